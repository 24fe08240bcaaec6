/**
 * This is an extension of the original BST JPanel for the animated Balanced BST trees.
 * This handles nearly all panel message and control functions.
 */
public class BalancedBSTTreeJPanel extends BSTTreeJPanel
{
/*****************************************************************************
 * Constructors
 ****************************************************************************/
    public BalancedBSTTreeJPanel()
    {
        // The panel always works on a balanced head, so the inherited commands act on it.
        setTree(new BalancedBSTTreeHead(2));
    }

/*****************************************************************************
 * Panel Operations
 ****************************************************************************/

    protected void makeBalanceErrorMessage()
    {
        messageAction("Error Message", "Balanced BST trees are already\nbalanced(Hence the name).");
    }

    /**
     * A manual balance is refused with a message, and the tree is not changed.
     */
    public void balanceCommand(Tree tree)
    {
        makeBalanceErrorMessage();
    }
}
