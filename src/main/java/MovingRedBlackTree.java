import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * MovingRedBlackTree is a MovingBSTTree.  Main additions are the addition of
 * a RedBlackTree as a Node and Link setting.  This class is used more from
 * the RedBlackTree to distinguish the links.
 */
public class MovingRedBlackTree extends MovingBSTTree {
	/* -------- Current Node -------- */
	protected RedBlackTree node = null;

	/**
	 * Constructs an empty MovingRedBlackTree from an existing RedBlackTree. The parent 
	 * is set to null and it inherits the tree settings of currentTree.
	 * @param currentTree RedBlackTree where to grab the settings and other info from
	 */
	public MovingRedBlackTree(BSTTree currentTree) {
		this(currentTree, null);
	}

	/**
	 * Constructs an empty MovingRedBlackTree from an existing RedBlackTree. MovingRedBlackTree
	 * is set with parent movingTree and it inherits the tree settings of
	 * currentTree.
	 * @param currentTree RedBlackTree where to grab the settings and other info from
	 * @param movingTree MovingRedBlackTree that is the node's parent
	 */
	public MovingRedBlackTree(BSTTree currentTree, MovingBSTTree movingTree) {
		super(currentTree, movingTree);
	}

	/**
	 * Sets the original node that the MovingRedBlackTree is emulating.
	 * @param currentNode RedBlackTree the tree that is being moved
	 */
	public void setNode(RedBlackTree currentNode) {
		node = currentNode;
		setNode(node.getKey(), (DrawableKey)((DrawableKey)node.getValue()).clone());
	}

	/**
	 * Draws the RedBlackTree Right Link.
	 * @param g2 Graphics2D the current graphics used
	 * @param sectionHeight double length of the link used, regardless
	 * of the size of the tree.
	 */
	protected void drawRightLink(Graphics2D g2, double sectionHeight, AffineTransform currentTransform, double drawingLevel, double power2) {
		// Requires a clip on g2, because the link spans a fraction of the clip width.
		Rectangle2D rectangle2D = g2.getClipBounds();
		// Starts three quarters across the node at half its height, and ends width / power2 right
		// of the node's center at y = sectionHeight * drawingLevel; for section height 60 at level
		// 2 that is y 120.
		Line2D.Double link = new Line2D.Double(
				currentTransform.getTranslateX() + 3*currentTransform.getScaleX()/4,
				currentTransform.getTranslateY() + currentTransform.getScaleY()/2,
				currentTransform.getTranslateX() + currentTransform.getScaleX()/2 + rectangle2D.getWidth()/power2,
				sectionHeight*drawingLevel);		
		// The empty check comes first, so isRedLink is only called on a non-empty subtree. The red
		// stroke and paint are used only when the right subtree has a red link.
		if ((getNode().getRightTree().isEmpty()) || 
				(!((RedBlackTree)getNode().getRightTree()).isRedLink())) {
			g2.setStroke(getSettings().getRightLinkStroke());
			g2.setPaint(getSettings().getRightLinkPaint());
		} else {
			g2.setStroke(((RedBlackTree)getNode()).getRedLinkStroke());
			g2.setPaint(((RedBlackTree)getNode()).getRedLinkPaint().getPaint());
		}
		g2.setComposite(getSettings().getRightLinkComposite());
		g2.draw(link);
	}

	/**
	 * Draws the RedBlackTree Left Link.
	 * @param g2 Graphics2D the current graphics used
	 * @param sectionHeight double length of the link used, regardless
	 * of the size of the tree.
	 */
	protected void drawLeftLink(Graphics2D g2, double sectionHeight, AffineTransform currentTransform, double drawingLevel, double power2) {
		Rectangle2D rectangle2D = g2.getClipBounds();
		// Starts a quarter across the node and ends width / power2 left of its center.
		Line2D.Double link = new Line2D.Double(
				currentTransform.getTranslateX() + currentTransform.getScaleX()/4,
				currentTransform.getTranslateY() + currentTransform.getScaleY()/2,
				currentTransform.getTranslateX() + currentTransform.getScaleX()/2 - rectangle2D.getWidth()/power2,
				sectionHeight*drawingLevel);				
		// The same order applies for the left subtree: empty check first, and red styling only for
		// a non-empty subtree with a red link.
		if ((getNode().getLeftTree().isEmpty()) || 
				(!((RedBlackTree)getNode().getLeftTree()).isRedLink())) {
			g2.setStroke(getSettings().getLeftLinkStroke());
			g2.setPaint(getSettings().getLeftLinkPaint());
		} else {
			g2.setStroke(((RedBlackTree)getNode()).getRedLinkStroke());
			g2.setPaint(((RedBlackTree)getNode()).getRedLinkPaint().getPaint());
		}
		g2.setComposite(getSettings().getLeftLinkComposite());
		g2.draw(link);
	}
}
