import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * A node of a red-black tree. Each node carries the colour of the link from its parent to it;
 * a red link joins the node to its parent inside one 2-3-4 node. Red links are drawn with the
 * red stroke and paint.
 */
public class RedBlackTree extends BSTTree
{
    /**
     * The stroke of a red link, wider than a black link so the red shows.
     */
    private static final Stroke RED_LINK_STROKE = new BasicStroke(3.0f);

    /**
     * True when the link from the parent to this node is red. New and empty nodes are black.
     */
    private boolean redLink = false;

    /**
     * Constructs a plain red-black node (type 0).
     */
    public RedBlackTree()
    {
        this(0);
    }

    /**
     * Constructs a red-black node of the given tree type.
     *
     * @param type 0 plain, 1 drawing, 2 animating
     */
    public RedBlackTree(int type)
    {
        super(type);
    }

    /**
     * Returns whether the link from the parent to this node is red.
     *
     * @return true for a red link, false for a black one
     */
    public boolean isRedLink()
    {
        return redLink;
    }

    /**
     * Sets the colour of the link from the parent to this node.
     *
     * @param red true for a red link, false for a black one
     */
    public void setRedLink(boolean red)
    {
        redLink = red;
    }

    /**
     * Returns the stroke used to draw a red link.
     *
     * @return the red link stroke
     */
    public Stroke getRedLinkStroke()
    {
        return RED_LINK_STROKE;
    }

    /**
     * Returns the paint used to draw a red link.
     *
     * @return a new PaintSettings of the red scheme
     */
    public PaintSettings getRedLinkPaint()
    {
        return PaintSettings.getScheme(PaintSettings.RED_SCHEME);
    }

    /**
     * Draws the link to the left child, in red when the child's link is red.
     *
     * @param g2 the graphics, with a clip
     * @param sectionHeight the height of one level
     * @param currentTransform the transform of this node
     * @param drawingLevel the drawing level of this node
     * @param power2 2 to the power of drawingLevel + 1
     */
    protected void drawLeftLink(Graphics2D g2, double sectionHeight, AffineTransform currentTransform, double drawingLevel, double power2)
    {
        if (getLeftTree().isEmpty() || !((RedBlackTree) getLeftTree()).isRedLink())
        {
            super.drawLeftLink(g2, sectionHeight, currentTransform, drawingLevel, power2);
            return;
        }
        g2.setStroke(getRedLinkStroke());
        g2.setPaint(getRedLinkPaint().getPaint());
        g2.setComposite(getSettings().getLeftLinkComposite());
        g2.draw(leftLink(g2, sectionHeight, currentTransform, drawingLevel, power2));
    }

    /**
     * Draws the link to the right child, in red when the child's link is red.
     *
     * @param g2 the graphics, with a clip
     * @param sectionHeight the height of one level
     * @param currentTransform the transform of this node
     * @param drawingLevel the drawing level of this node
     * @param power2 2 to the power of drawingLevel + 1
     */
    protected void drawRightLink(Graphics2D g2, double sectionHeight, AffineTransform currentTransform, double drawingLevel, double power2)
    {
        if (getRightTree().isEmpty() || !((RedBlackTree) getRightTree()).isRedLink())
        {
            super.drawRightLink(g2, sectionHeight, currentTransform, drawingLevel, power2);
            return;
        }
        g2.setStroke(getRedLinkStroke());
        g2.setPaint(getRedLinkPaint().getPaint());
        g2.setComposite(getSettings().getRightLinkComposite());
        g2.draw(rightLink(g2, sectionHeight, currentTransform, drawingLevel, power2));
    }
}
