import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Paint;
import java.awt.Stroke;

/**
 * Generates a NodeSettings for use with drawing trees. Displays the various schemes and maintains
 * the settings of a node and of its left and right links. Strokes are in pixels, because the
 * outline and the links are drawn on the untransformed graphics. The node schemes are dark so that
 * the light default key stays readable on them, except "White", which suits the "Black" key.
 */
public class NodeSettings implements Cloneable
{
    /*
     * FIELDS
     */
    public static final BasicStroke nodeDefaultStroke = new BasicStroke(1f);

    public static final BasicStroke linkDefaultStroke = new BasicStroke(1f);

    public static final Color nodeDefaultColor = new Color(30, 60, 120);   // default fill color

    public static final Color nodeOutlineDefaultColor = Color.black;       // default border color

    public static final Color linkDefaultColor = Color.black;              // default link color

    public static final int nodeRuleDefault = AlphaComposite.SRC_OVER;     // default composite rule

    public static final float nodeAlphaDefault = 1.0f;                     // default alpha

    /**
     * Alpha 0.8 draws at 80% opacity, used by the animator scheme.
     */
    public static final float nodeAlphaAnimateDefault = 0.8f;              // animate alpha

    /**
     * Alpha 0.6 draws at 60% opacity, used by the ghost scheme.
     */
    public static final float nodeAlphaGhostDefault = 0.6f;                // ghost alpha

    public static final AlphaComposite nodeCompositeDefault =
                                  AlphaComposite.getInstance(nodeRuleDefault, nodeAlphaDefault);

    public static final AlphaComposite nodeCompositeAnimateDefault =
                                  AlphaComposite.getInstance(nodeRuleDefault, nodeAlphaAnimateDefault);

    public static final AlphaComposite nodeCompositeGhostDefault =
                                  AlphaComposite.getInstance(nodeRuleDefault, nodeAlphaGhostDefault);

    public final static String DEFAULT_SCHEME = "Default",
                               ERASE = "Erase",
                               BLACK_SCHEME = "Black",
                               GHOST_SCHEME = "Ghost",
                               WHITE_SCHEME = "White",
                               CHRISTMAS_SCHEME = "Christmas",
                               ANIMATION_SCHEME_1 = "Animation 1",
                               ANIMATOR_SCHEME_1 = "Animator 1",
                               ROTATION_SCHEME_1 = "Rotation 1";

    public static final String original = "Original"; // initial setting name

    private String settingName = original;

    private Paint nodeFillPaint = nodeDefaultColor;

    private Stroke nodeOutlineStroke = nodeDefaultStroke;

    /**
     * The width is stored apart from the stroke because the Stroke interface exposes no width.
     */
    private float nodeOutlineStrokeWidth = nodeDefaultStroke.getLineWidth();

    private Paint nodeOutlinePaint = nodeOutlineDefaultColor;

    private Composite nodeComposite = nodeCompositeDefault;

    private Stroke leftLinkStroke = linkDefaultStroke;

    private Paint leftLinkPaint = linkDefaultColor;

    private Composite leftLinkComposite = nodeCompositeDefault;

    private Stroke rightLinkStroke = linkDefaultStroke;

    private Paint rightLinkPaint = linkDefaultColor;

    private Composite rightLinkComposite = nodeCompositeDefault;

    /**
     * Constructs a NodeSettings with the default scheme.
     */
    public NodeSettings() { setScheme(DEFAULT_SCHEME); }

    /**
     * Constructs a NodeSettings with the given scheme.
     *
     * @param scheme the scheme name
     */
    public NodeSettings(String scheme) { setScheme(scheme); }

    /**
     * Returns a new NodeSettings with the given scheme. An unknown scheme name leaves the default
     * values in place but is still recorded as the setting name.
     *
     * @param scheme the scheme name
     * @return the new NodeSettings
     */
    public static NodeSettings getScheme(String scheme)
    {
        NodeSettings nodeScheme = new NodeSettings();
        nodeScheme.setScheme(scheme);
        return nodeScheme;
    }

    /**
     * Returns the scheme names, for a colour-scheme menu. Each name matches a branch in setScheme.
     *
     * @return a new array of the scheme names
     */
    public static String[] getList()
    {
        return new String[] {DEFAULT_SCHEME, BLACK_SCHEME, WHITE_SCHEME, GHOST_SCHEME,
                   CHRISTMAS_SCHEME, ERASE, ANIMATION_SCHEME_1, ANIMATOR_SCHEME_1, ROTATION_SCHEME_1};
    }

    /**
     * Returns the name of the scheme last loaded.
     *
     * @return the setting name
     */
    public String getSettingName() { return settingName; }

    /**
     * Sets the setting name.
     *
     * @param name the setting name
     */
    public void setSettingName(String name) { settingName = name; }

    /**
     * Loads the given scheme into the current settings, using white as the erase color.
     *
     * @param scheme the scheme name
     */
    public void setScheme(String scheme)
    {
        setScheme(scheme, Color.white);
    }

    /**
     * Loads the given scheme into the current settings. The name is recorded before matching, and
     * a name matching no scheme changes nothing else.
     *
     * @param scheme the scheme name
     * @param eraseColor the color of every part in the erase scheme
     */
    public void setScheme(String scheme, Color eraseColor)
    {
        setSettingName(scheme);
        // Dark blue with a black edge and black links
        if (scheme.equals(DEFAULT_SCHEME))
        {
            setNodeFillPaint(nodeDefaultColor);
            setNodeOutlineStroke(new BasicStroke(1f));
            setNodeOutlinePaint(nodeOutlineDefaultColor);
            setNodeComposite(nodeCompositeDefault);
            setLinks(new BasicStroke(1f), linkDefaultColor, nodeCompositeDefault);
        }
        // Black with a dark gray edge
        if (scheme.equals(BLACK_SCHEME))
        {
            setNodeFillPaint(Color.black);
            setNodeOutlineStroke(new BasicStroke(1f));
            setNodeOutlinePaint(Color.darkGray);
            setNodeComposite(nodeCompositeDefault);
            setLinks(new BasicStroke(1f), Color.black, nodeCompositeDefault);
        }
        // White with a black edge, for dark keys
        if (scheme.equals(WHITE_SCHEME))
        {
            setNodeFillPaint(Color.white);
            setNodeOutlineStroke(new BasicStroke(1f));
            setNodeOutlinePaint(Color.black);
            setNodeComposite(nodeCompositeDefault);
            setLinks(new BasicStroke(1f), Color.gray, nodeCompositeDefault);
        }
        // See-through slate with pale edges and links
        if (scheme.equals(GHOST_SCHEME))
        {
            setNodeFillPaint(new Color(60, 60, 80));
            setNodeOutlineStroke(new BasicStroke(1f));
            setNodeOutlinePaint(PaintSettings.ghostlyGray);
            setNodeComposite(nodeCompositeGhostDefault);
            setLinks(new BasicStroke(1f), PaintSettings.ghostlyGray, nodeCompositeGhostDefault);
        }
        // Red with a green edge and green links
        if (scheme.equals(CHRISTMAS_SCHEME))
        {
            setNodeFillPaint(new Color(178, 34, 34));
            setNodeOutlineStroke(new BasicStroke(2f));
            setNodeOutlinePaint(new Color(0, 128, 0));
            setNodeComposite(nodeCompositeDefault);
            setLinks(new BasicStroke(2f), new Color(0, 128, 0), nodeCompositeDefault);
        }
        // Erase the node and its links (so the user can't see them)
        if (scheme.equals(ERASE))
        {
            // The wide strokes also cover the anti-aliased edges of what was drawn before.
            setNodeFillPaint(eraseColor);
            setNodeOutlineStroke(new BasicStroke(3f));
            setNodeOutlinePaint(eraseColor);
            setNodeComposite(nodeCompositeDefault);
            setLinks(new BasicStroke(3f), eraseColor, nodeCompositeDefault);
        }
        // Dark green, for the nodes beside a search path
        if (scheme.equals(ANIMATION_SCHEME_1))
        {
            setNodeFillPaint(new Color(0, 100, 0));
            setNodeOutlineStroke(new BasicStroke(1f));
            setNodeOutlinePaint(Color.black);
            setNodeComposite(nodeCompositeDefault);
            setLinks(new BasicStroke(1f), linkDefaultColor, nodeCompositeDefault);
        }
        // Translucent red with a thick edge, for the moving animator node
        if (scheme.equals(ANIMATOR_SCHEME_1))
        {
            setNodeFillPaint(new Color(200, 0, 0));
            setNodeOutlineStroke(new BasicStroke(2f));
            setNodeOutlinePaint(new Color(120, 0, 0));
            setNodeComposite(nodeCompositeAnimateDefault);
            setLinks(new BasicStroke(1f), linkDefaultColor, nodeCompositeAnimateDefault);
        }
        // Purple with thicker links, for the nodes in a rotation
        if (scheme.equals(ROTATION_SCHEME_1))
        {
            setNodeFillPaint(new Color(102, 0, 153));
            setNodeOutlineStroke(new BasicStroke(1f));
            setNodeOutlinePaint(Color.black);
            setNodeComposite(nodeCompositeDefault);
            setLinks(new BasicStroke(2f), new Color(102, 0, 153), nodeCompositeDefault);
        }
    }

    /**
     * Sets both links to the same stroke, paint and composite.
     */
    private void setLinks(Stroke stroke, Paint paint, Composite composite)
    {
        setLeftLinkStroke(stroke);
        setLeftLinkPaint(paint);
        setLeftLinkComposite(composite);
        setRightLinkStroke(stroke);
        setRightLinkPaint(paint);
        setRightLinkComposite(composite);
    }

    /**
     * Returns a copy of this NodeSettings.
     *
     * @return the copy
     */
    public Object clone()
    {
        try
        {
            // Shallow copy. Paints, strokes and composites are shared with the original, which
            // is harmless while setters only replace references.
            return super.clone();
        }
        catch (CloneNotSupportedException e) { throw new InternalError(); }
    }

    /** @param nodeFillColor the node's fill paint */
    public void setNodeFillPaint(Paint nodeFillColor) { this.nodeFillPaint = nodeFillColor; }

    /**
     * Sets the node's outline stroke with its width.
     *
     * @param nodeStroke the outline stroke
     * @param nodeStrokeWidth the width of the stroke, in pixels
     */
    public void setNodeOutlineStroke(Stroke nodeStroke, float nodeStrokeWidth)
    {
        this.nodeOutlineStroke = nodeStroke;
        this.nodeOutlineStrokeWidth = nodeStrokeWidth;
    }

    /**
     * Sets the node's outline stroke, taking the width from it.
     *
     * @param nodeStroke the outline stroke
     */
    public void setNodeOutlineStroke(BasicStroke nodeStroke)
    {
        setNodeOutlineStroke(nodeStroke, nodeStroke.getLineWidth());
    }

    /** @param color the node's outline paint */
    public void setNodeOutlinePaint(Paint color) { this.nodeOutlinePaint = color; }

    /** @param composite the node's composite */
    public void setNodeComposite(Composite composite) { this.nodeComposite = composite; }

    /** @param stroke the left link's stroke */
    public void setLeftLinkStroke(Stroke stroke) { this.leftLinkStroke = stroke; }

    /** @param paint the left link's paint */
    public void setLeftLinkPaint(Paint paint) { this.leftLinkPaint = paint; }

    /** @param composite the left link's composite */
    public void setLeftLinkComposite(Composite composite) { this.leftLinkComposite = composite; }

    /** @param stroke the right link's stroke */
    public void setRightLinkStroke(Stroke stroke) { this.rightLinkStroke = stroke; }

    /** @param paint the right link's paint */
    public void setRightLinkPaint(Paint paint) { this.rightLinkPaint = paint; }

    /** @param composite the right link's composite */
    public void setRightLinkComposite(Composite composite) { this.rightLinkComposite = composite; }

    /** @return the node's fill paint */
    public Paint getNodeFillPaint() { return nodeFillPaint; }

    /** @return the node's outline stroke */
    public Stroke getNodeOutlineStroke() { return nodeOutlineStroke; }

    /** @return the width of the node's outline stroke, in pixels */
    public float getNodeOutlineStrokeWidth() { return nodeOutlineStrokeWidth; }

    /** @return the node's outline paint */
    public Paint getNodeOutlinePaint() { return nodeOutlinePaint; }

    /** @return the node's composite */
    public Composite getNodeComposite() { return nodeComposite; }

    /** @return the left link's stroke */
    public Stroke getLeftLinkStroke() { return leftLinkStroke; }

    /** @return the left link's paint */
    public Paint getLeftLinkPaint() { return leftLinkPaint; }

    /** @return the left link's composite */
    public Composite getLeftLinkComposite() { return leftLinkComposite; }

    /** @return the right link's stroke */
    public Stroke getRightLinkStroke() { return rightLinkStroke; }

    /** @return the right link's paint */
    public Paint getRightLinkPaint() { return rightLinkPaint; }

    /** @return the right link's composite */
    public Composite getRightLinkComposite() { return rightLinkComposite; }
}
