import java.awt.Graphics2D;

/**
 *  This interface is the head of a tree that can be drawn.
 *  The tree is laid out with MakeTree and then drawn with DrawTree.
 */

public interface DrawingTreeHead extends TreeHead
{
    /**
     *  This method lays the tree out in the clip bounds of the graphics.
     */
    public void MakeTree(Graphics2D g2);

    /**
     *  This method draws the tree as it was last laid out.
     */
    public void DrawTree(Graphics2D g2);

    /**
     *  This method returns the node drawn at the point, or null if there is none.
     */
    public DrawingTree findNode(double x, double y);
}
