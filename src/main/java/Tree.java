/**
 *  This interface is the base of every tree node in this package.
 *  A tree knows whether it holds a key and how many nodes it holds.
 */

public interface Tree
{
    /**
     *  This method returns true if the tree holds no key.
     */
    public boolean isEmpty();

    /**
     *  This method returns the number of nodes in the tree.
     */
    public int size();
}
