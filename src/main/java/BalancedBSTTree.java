/**
 *  This class changes the insert node method to also balance the head node.
 */

public class BalancedBSTTree extends BSTTree
{
/*****************************************************************************
 * Constructors
 ****************************************************************************/
    public BalancedBSTTree()
    {
        // Type 0 is the default.
        this(0);
    }

    public BalancedBSTTree(int type)
    {
        super(type);
    }

/*****************************************************************************
 * Overriden Tree Insert Methods
 ****************************************************************************/
    /**
     *  Inserts the node as a BST does and then balances this node if the
     *  sizes of its children differ by at least the balance difference.
     */
    protected void insert(BSTTree node, int depth) throws ClassCastException
    {
        //Check if the two sides of the tree are not equal and balance if needed.
        super.insert(node, depth);
        // The check runs after insertion, so the new node counts. With a difference of 5, child
        // sizes 6 and 1 trigger a balance. The head must be a BalancedBSTTreeHead, or the cast
        // throws.
        if  ( (!this.isEmpty()) &&
              (Math.abs(this.getLeftTree().size() - this.getRightTree().size()) >= ((BalancedBSTTreeHead) this.getHead()).getBalanceDifference()))
        {
            // The balance happens at once only when nothing is pending. Otherwise it is queued at
            // the front, ahead of earlier waiting actions.
            if ( ((BalancedBSTTreeHead) this.getHead()).getWaitingList().isEmpty())
            {
                ((BalancedBSTTreeHead) this.getHead()).balance(this);
            }
            else
            {
                ((BalancedBSTTreeHead) this.getHead()).getWaitingList().addFirst("Balance Node", this);
            }
        }
    }

    /**
     *  Searches as a BST does and then balances this node if the
     *  sizes of its children differ by at least the balance difference.
     */
    protected Tree search(Comparable key) throws ClassCastException
    {
        // The balance check applies to this node, not to the node found, and runs after the search
        // returns.
        Tree node = super.search(key);

        //Check if the two sides of the tree are not equal and balance if needed.

        if  ( (!this.isEmpty()) &&
              (Math.abs(this.getLeftTree().size() - this.getRightTree().size()) >= ((BalancedBSTTreeHead) this.getHead()).getBalanceDifference()))
        {

            if ( ((BalancedBSTTreeHead) this.getHead()).getWaitingList().isEmpty())
            {
                ((BalancedBSTTreeHead) this.getHead()).balance(this);
            }
            else
            {
                ((BalancedBSTTreeHead) this.getHead()).getWaitingList().addFirst("Balance Node", this);
            }
        }

        return node;
    }
}
