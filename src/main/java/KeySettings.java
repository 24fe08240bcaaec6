import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Stroke;

/**
 * Generates a KeySettings for use with DrawingKeys. Displays the various schemes and maintains the
 * DrawingKey settings. The outline stroke width is kept alongside the stroke itself.
 */



public class KeySettings implements Cloneable
{
    /*
     * FIELDS
     */
    public static final BasicStroke keyDefaultStroke = new BasicStroke(.05f); 

    public static final Color keyOutlineDefaultColor = Color.black;        // default border color

    public static final Color keyDefaultColor = PaintSettings.lightWhite;  // default fill color

    public static final int keyRuleDefault = AlphaComposite.SRC_OVER;      // default composite rule

    public static final float keyAlphaDefault = 1.0f;                      // default alpha

    /**
     * Alpha 0.8 draws at 80% opacity, used by the animator and ghost schemes.
     */
    public static final float keyAlphaAnimateDefault = 0.8f;               // animate alpha

    public static final Font fontDefault = new Font("Serif", Font.PLAIN, 10);

    /**
     * SRC_OVER at alpha 1.0 draws fully opaque.
     */
    public static final AlphaComposite keyCompositeDefault =
                                  AlphaComposite.getInstance(keyRuleDefault, keyAlphaDefault);

    public static final AlphaComposite keyCompositeAnimateDefault =
                                  AlphaComposite.getInstance(keyRuleDefault, keyAlphaAnimateDefault);

    public final static String DEFAULT_SCHEME = "Default",
                               DEFAULT_SCHEME_2 = "Default 2",
                               ERASE = "Erase",
                               BLACK_SCHEME = "Black",
                               GHOST_SCHEME = "Ghost",
                               WHITE_SCHEME = "White",
                               CHRISTMAS_SCHEME = "Christmas",
                               ANIMATOR_SCHEME_1 = "Animator 1",
                               ANIMATOR_SCHEME_2 = "Animator 2",
                               ANIMATOR_SCHEME_3 = "Animator 3",
                               ANIMATOR_SCHEME_4 = "Animator 4";

    public static final String original = "Original"; // initial setting name

    private String settingName = original;

    /**
     * A new KeySettings still ends up with "Times", because the constructors apply DEFAULT_SCHEME.
     */
    private Font font = fontDefault;

    private Paint keyFillPaint = keyDefaultColor;

    private Stroke keyOutlineStroke = keyDefaultStroke;

    /**
     * The width is stored apart from the stroke because the Stroke interface exposes no width.
     */
    private float keyOutlineStrokeWidth = keyDefaultStroke.getLineWidth();

    private Paint keyOutlinePaint = keyOutlineDefaultColor;

    private Composite keyComposite = keyCompositeDefault;

    public KeySettings() { setScheme(DEFAULT_SCHEME); }

    public KeySettings(String scheme) { setScheme(scheme); }

    public static KeySettings getScheme(String scheme)
    {
        KeySettings keyScheme = new KeySettings();
        // An unknown scheme name leaves the default values in place but is still recorded as the
        // setting name.
        keyScheme.setScheme(scheme);
        return keyScheme;
    }

    public static String[] getList()
    {
        // A new array is returned on every call. Each name here matches a branch in setScheme.
        return new String[] {DEFAULT_SCHEME, DEFAULT_SCHEME_2, BLACK_SCHEME, WHITE_SCHEME,
                   GHOST_SCHEME, CHRISTMAS_SCHEME, ERASE, ANIMATOR_SCHEME_1, ANIMATOR_SCHEME_2,
                   ANIMATOR_SCHEME_3, ANIMATOR_SCHEME_4};
    }

    public String getSettingName() { return settingName; }

    public void setSettingName(String name) { settingName = name; }

    /**-------------------------------------------------------------------------------------------
      The method loads the various combinations of the
      KeySettings into the current settings, using white as the erase color.
     --------------------------------------------------------------------------------------------*/
    public void setScheme(String scheme)
    {
        setScheme(scheme, Color.white);
    }

    /**
     * The name is recorded before matching, so a null scheme fails only at the first equals call.
     * Branches are independent ifs compared case-sensitively, and a name matching none changes
     * nothing else.
     */
    public void setScheme(String scheme, Color eraseColor)
    {
        // used for knowing what transformation is being done, so that lazy updating will work.
        setSettingName(scheme);
        // Light with a thin gray edge
        if (scheme.equals(DEFAULT_SCHEME))
        {
            // Unlike DEFAULT_SCHEME_2, this scheme uses "Times" and a gray edge.
            setFont(new Font("Times", Font.PLAIN, 10));
            setKeyFillPaint(PaintSettings.lightWhite);
            setKeyOutlineStroke(new BasicStroke(.05f));
            setKeyOutlinePaint(PaintSettings.lighterGray);
            setKeyComposite(keyCompositeDefault);
        }
        // Light with a thin black edge
        if (scheme.equals(DEFAULT_SCHEME_2))
        {
            setFont(new Font("Serif", Font.PLAIN, 10));
            setKeyFillPaint(PaintSettings.lightWhite);
            setKeyOutlineStroke(new BasicStroke(.05f));
            setKeyOutlinePaint(keyOutlineDefaultColor);
            setKeyComposite(keyCompositeDefault);
        }
        // Light, Thin Gray Edge
        if (scheme.equals(WHITE_SCHEME))
        {
            setFont(new Font("Serif", Font.PLAIN, 10));
            setKeyFillPaint(PaintSettings.lightWhite);
            setKeyOutlineStroke(new BasicStroke(.05f));
            setKeyOutlinePaint(PaintSettings.lighterGray);
            setKeyComposite(keyCompositeDefault);
        }
        // Black with dark gray edge
        if (scheme.equals(BLACK_SCHEME))
        {
            setFont(new Font("Serif", Font.PLAIN, 10));
            setKeyFillPaint(Color.black);
            setKeyOutlineStroke(new BasicStroke(.05f));
            setKeyOutlinePaint(Color.darkGray);
            setKeyComposite(keyCompositeDefault);
        }
        // Christmas Scheme
        if (scheme.equals(CHRISTMAS_SCHEME))
        {
            setFont(new Font("Serif", Font.PLAIN, 10));
            setKeyFillPaint(Color.green);
            setKeyOutlineStroke(new BasicStroke(1f));
            setKeyOutlinePaint(Color.red);
            setKeyComposite(keyCompositeDefault);
        }
        // Ghost Scheme
        if (scheme.equals(GHOST_SCHEME))
        {
            setFont(new Font("Serif", Font.PLAIN, 10));
            setKeyFillPaint(PaintSettings.ghostlyGray);
            setKeyOutlineStroke(new BasicStroke(.05f));
            setKeyOutlinePaint(PaintSettings.lightWhite);
            // The ghost fill draws at the 0.8 animate alpha.
            setKeyComposite(keyCompositeAnimateDefault);
        }
        // Erase the Key (So the user can't see the Key)
        if (scheme.equals(ERASE))
        {
            // The font is left unchanged. Fill and outline both take eraseColor, and the 3-unit
            // outline is wider than any other scheme's.
            setKeyOutlineStroke(new BasicStroke(3f));
            setKeyFillPaint(eraseColor);
            setKeyOutlinePaint(eraseColor);
            setKeyComposite(keyCompositeDefault);
        }
        if (scheme.equals(ANIMATOR_SCHEME_1))
        {
            setFont(new Font("Times", Font.PLAIN, 10));
            setKeyFillPaint(Color.white);
            setKeyOutlineStroke(new BasicStroke(.05f));
            setKeyOutlinePaint(Color.white);
            setKeyComposite(keyCompositeAnimateDefault);
        }
        if (scheme.equals(ANIMATOR_SCHEME_2))
        {
            setFont(new Font("Times", Font.PLAIN, 10));
            setKeyFillPaint(PaintSettings.aqua);
            setKeyOutlineStroke(new BasicStroke(.05f));
            setKeyOutlinePaint(Color.blue);
            setKeyComposite(keyCompositeAnimateDefault);
        }
        if (scheme.equals(ANIMATOR_SCHEME_3))
        {
            setFont(new Font("Times", Font.PLAIN, 10));
            setKeyFillPaint(Color.green);
            setKeyOutlineStroke(new BasicStroke(.5f));
            setKeyOutlinePaint(PaintSettings.grayGreen);
            setKeyComposite(keyCompositeAnimateDefault);
        }
        if (scheme.equals(ANIMATOR_SCHEME_4))
        {
            setFont(new Font("Times", Font.PLAIN, 10));
            setKeyFillPaint(Color.orange);
            setKeyOutlineStroke(new BasicStroke(.05f));
            setKeyOutlinePaint(Color.white);
            setKeyComposite(keyCompositeAnimateDefault); 
        }
    }

    public Object clone()
    {
        try
        {
          // Shallow copy. Font, paints, stroke and composite are shared with the original, which
          // is harmless while setters only replace references.
          return super.clone();
        }
        catch (CloneNotSupportedException e) { throw new InternalError(); }
    }

    /**-------------------------------------------------------------------------------------------
      The method sets all the settings to the values of another KeySettings.
      
      1. setting the font of the key.
      2. setting the fill color.
      3. setting the outline stroke.
      4. setting the outline color.
      5. setting the composite.
     --------------------------------------------------------------------------------------------*/
    public void setAllSettings(KeySettings settings)
    {
        // The setting name is not copied.
        setFont(settings.getFont());
        setKeyFillPaint(settings.getKeyFillPaint());
        // The width is copied explicitly because the stored stroke need not be a BasicStroke.
        setKeyOutlineStroke(settings.getKeyOutlineStroke(), settings.getKeyOutlineStrokeWidth());
        setKeyOutlinePaint(settings.getKeyOutlinePaint());
        setKeyComposite(settings.getKeyComposite());
    }

    public void setFont(Font keyFont) { this.font = keyFont; }

    public void setKeyFillPaint(Paint keyFillColor) { this.keyFillPaint = keyFillColor; }

    public void setKeyOutlineStroke(Stroke keyStroke, float keyStrokeWidth)
    {
        this.keyOutlineStroke = keyStroke;
        this.keyOutlineStrokeWidth = keyStrokeWidth;
    }

    public void setKeyOutlineStroke(BasicStroke keyStroke)
    {
        this.keyOutlineStroke = keyStroke;
        // The width is taken from the BasicStroke, keeping the two fields consistent.
        this.keyOutlineStrokeWidth = keyStroke.getLineWidth();
    }

    public void setKeyOutlinePaint(Paint color) { this.keyOutlinePaint = color; }

    public void setKeyComposite(Composite composite) { this.keyComposite = composite; }

    public Font getFont() { return font; }

    public Paint getKeyFillPaint() { return keyFillPaint; }

    public Stroke getKeyOutlineStroke() { return keyOutlineStroke; }

    public float getKeyOutlineStrokeWidth() { return keyOutlineStrokeWidth; }

    public Paint getKeyOutlinePaint() { return keyOutlinePaint; }

    public Composite getKeyComposite() { return keyComposite; }


}
