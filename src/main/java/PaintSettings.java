import java.awt.Color;
import java.awt.Paint;

/**
 * Holds one Paint chosen by scheme name, for links and lines drawn by the trees and animations.
 * Also keeps the shared colors used by the other settings classes.
 */
public class PaintSettings implements Cloneable
{
    /*
     * FIELDS
     */
    public static final Color lightWhite = new Color(245, 245, 240);   // off-white key fill

    public static final Color lighterGray = new Color(220, 220, 220);  // pale gray edge

    public static final Color ghostlyGray = new Color(190, 190, 200);  // pale bluish gray

    public static final Color aqua = new Color(127, 255, 212);         // aquamarine

    public static final Color grayGreen = new Color(96, 128, 96);      // dull green

    public final static String BLACK_SCHEME = "Black",
                               RED_SCHEME = "Red",
                               BLUE_SCHEME = "Blue";

    private Paint paint = Color.black;

    /**
     * Constructs a PaintSettings with the black scheme.
     */
    public PaintSettings() { setScheme(BLACK_SCHEME); }

    /**
     * Constructs a PaintSettings with the given scheme.
     *
     * @param scheme the scheme name
     */
    public PaintSettings(String scheme) { setScheme(scheme); }

    /**
     * Returns a new PaintSettings with the given scheme. An unknown name gives black.
     *
     * @param scheme the scheme name
     * @return the new PaintSettings
     */
    public static PaintSettings getScheme(String scheme)
    {
        return new PaintSettings(scheme);
    }

    /**
     * Loads the paint of the given scheme; an unknown name leaves the paint unchanged.
     *
     * @param scheme the scheme name
     */
    public void setScheme(String scheme)
    {
        if (scheme.equals(BLACK_SCHEME))
        {
            setPaint(Color.black);
        }
        if (scheme.equals(RED_SCHEME))
        {
            setPaint(Color.red);
        }
        if (scheme.equals(BLUE_SCHEME))
        {
            setPaint(Color.blue);
        }
    }

    /**
     * Returns a copy of this PaintSettings.
     *
     * @return the copy
     */
    public Object clone()
    {
        try
        {
            // Shallow copy; the paint is shared, which is harmless while setters only replace it.
            return super.clone();
        }
        catch (CloneNotSupportedException e) { throw new InternalError(); }
    }

    /**
     * Sets the paint.
     *
     * @param p the paint
     */
    public void setPaint(Paint p) { this.paint = p; }

    /**
     * Returns the paint.
     *
     * @return the paint
     */
    public Paint getPaint() { return paint; }
}
