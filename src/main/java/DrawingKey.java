import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * A DrawableKey that shows an object's string, such as an Integer key, as filled and outlined
 * text in the current KeySettings.
 */
public class DrawingKey implements DrawableKey, Cloneable
{
    /**
     * The share of the ellipse's width and of the box's height the text may take, so the text
     * stays inside the ellipse.
     */
    private static final double FIT_WIDTH = 0.7, FIT_HEIGHT = 0.6;

    private Object key;

    private KeySettings settings;

    private KeySettings savedSettings;

    /**
     * Constructs a DrawingKey showing the given key, in the default KeySettings.
     *
     * @param key the key shown
     */
    public DrawingKey(Object key)
    {
        this.key = key;
        settings = new KeySettings();
        savedSettings = new KeySettings();
    }

    /**
     * Sets the current and the saved settings to copies of the given settings.
     *
     * @param k the KeySettings
     */
    public void setSettings(KeySettings k)
    {
        settings = (KeySettings)k.clone();
        savedSettings = (KeySettings)k.clone();
    }

    /**
     * Sets the current settings only; the given object is used as it is.
     *
     * @param k the KeySettings
     */
    public void setKeySettings(KeySettings k) { settings = k; }

    /**
     * Returns the current settings.
     *
     * @return the current KeySettings
     */
    public KeySettings getSettings() { return settings; }

    /**
     * Saves a copy of the current settings.
     */
    public void saveSettings() { savedSettings = (KeySettings)settings.clone(); }

    /**
     * Makes a copy of the saved settings current.
     */
    public void restoreSettings() { settings = (KeySettings)savedSettings.clone(); }

    /**
     * Returns a copy of this key with copies of its settings; the key object itself is shared.
     *
     * @return the copy
     */
    public Object clone()
    {
        try
        {
            DrawingKey copy = (DrawingKey)super.clone();
            copy.settings = (KeySettings)settings.clone();
            copy.savedSettings = (KeySettings)savedSettings.clone();
            return copy;
        }
        catch (CloneNotSupportedException e) { throw new InternalError(); }
    }

    /**
     * Draws the key's string as a glyph outline, filled with the fill paint and edged with the
     * outline stroke and paint in the font's own units, so the edge scales with the text. The
     * graphics' paint, stroke and composite are left as they were.
     *
     * @param g2 the graphics to draw on
     * @param a the transform mapping the unit square to the node's box in pixels
     */
    public void drawKey(Graphics2D g2, AffineTransform a)
    {
        Shape text = settings.getFont().createGlyphVector(g2.getFontRenderContext(),
                toString()).getOutline();
        Rectangle2D bounds = text.getBounds2D();
        if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0)
        {
            // Nothing visible to draw, e.g. a blank string.
            return;
        }
        // The pixel scale that fits the text, keeping its proportions.
        double scale = Math.min(FIT_WIDTH * 0.5 * a.getScaleX() / bounds.getWidth(),
                FIT_HEIGHT * a.getScaleY() / bounds.getHeight());
        AffineTransform place = new AffineTransform(a);
        place.translate(0.5, 0.5);
        place.scale(scale / a.getScaleX(), scale / a.getScaleY());
        place.translate(-bounds.getCenterX(), -bounds.getCenterY());

        Graphics2D g = (Graphics2D)g2.create();
        g.setComposite(settings.getKeyComposite());
        g.setPaint(settings.getKeyFillPaint());
        g.fill(place.createTransformedShape(text));
        g.setPaint(settings.getKeyOutlinePaint());
        g.fill(place.createTransformedShape(settings.getKeyOutlineStroke().createStrokedShape(text)));
        g.dispose();
    }

    /**
     * Returns the key's string.
     *
     * @return the string of the key shown
     */
    public String toString() { return key.toString(); }
}
