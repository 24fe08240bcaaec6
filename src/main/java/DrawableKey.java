import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * A key that can draw itself inside a node. It keeps current KeySettings, used for drawing, and
 * saved KeySettings, so an animation can restyle the key for a while and then put it back.
 */
public interface DrawableKey
{
    /**
     * Sets the settings permanently: both the current and the saved settings.
     *
     * @param k the KeySettings
     */
    public void setSettings(KeySettings k);

    /**
     * Sets the current settings only, leaving the saved settings alone.
     *
     * @param k the KeySettings
     */
    public void setKeySettings(KeySettings k);

    /**
     * Returns the current settings.
     *
     * @return the current KeySettings
     */
    public KeySettings getSettings();

    /**
     * Saves the current settings.
     */
    public void saveSettings();

    /**
     * Makes the saved settings current again.
     */
    public void restoreSettings();

    /**
     * Returns a copy of the key whose settings can be changed without touching this key's.
     *
     * @return the copy
     */
    public Object clone();

    /**
     * Draws the key centred in the unit square mapped by the transform, scaled to fit inside the
     * node's ellipse (x 0.25..0.75 of that square), with the current settings.
     *
     * @param g2 the graphics to draw on
     * @param a the transform mapping the unit square to the node's box in pixels
     */
    public void drawKey(Graphics2D g2, AffineTransform a);
}
