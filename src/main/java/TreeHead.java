/**
 *  This interface is the head of a tree. The head holds the root of the
 *  tree as its child and keeps the level of the tree.
 */

public interface TreeHead
{
    /**
     *  This method returns true if the head holds no root.
     */
    public boolean isTreeEmpty();

    /**
     *  This method returns the root of the tree, or null if the tree is empty.
     */
    public Tree getChild();

    /**
     *  This method sets the root of the tree.
     */
    public void setChild(Tree newChild);

    /**
     *  This method returns the number of levels in the tree.
     */
    public int getTreeLevel();
}
