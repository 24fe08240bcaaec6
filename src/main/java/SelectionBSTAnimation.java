/**
 *  This class animates the selection of the key of a rank in a subtree. An animator, drawn as the
 *  next node of the path in the animator schemes, travels from a start above the subtree's root
 *  down the selection path to the node selected. The nodes it leaves to its left and to its right
 *  take the left and right settings while it runs. The selection path is the search path of the
 *  key selected, so this is a search for that key; its events carry the selection id, which is
 *  the search id.
 */
public class SelectionBSTAnimation extends SearchBSTAnimation
{
    /**
     *  The rank selected, 0 for the smallest key of the subtree.
     */
    private int rank;

    /**
     *  This constructor takes the rank, the head's selection settings, the starting command and the
     *  step time in milliseconds.
     */
    public SelectionBSTAnimation(int i, NodeSettings left, NodeSettings right, NodeSettings animatorNode,
                                 KeySettings animatorKey, String startingCommand, int step)
    {
        super(left, right, animatorNode, animatorKey, startingCommand, step);
        rank = i;
    }

    /**
     *  Returns the node selected, the last of the path.
     */
    private BSTTree getSelectedNode()
    {
        return (BSTTree) getNodeMovements().getLast();
    }

    /**
     *  Sends the begin message of the selection.
     */
    protected boolean begin()
    {
        messageAction("Begin Selection of rank " + rank);
        return true;
    }

    /**
     *  Returns the key of the node selected, which the path nodes are compared with.
     */
    protected Comparable getSearchKey()
    {
        return getSelectedNode().getKey();
    }

    /**
     *  Returns the node drawn as the animator on its way to the position at the index: the node at
     *  that position.
     */
    protected BSTTree getAnimator(int index)
    {
        return (BSTTree) getNodeMovements().get(Math.max(index, 1));
    }

    /**
     *  Returns the report that names the key of the rank.
     */
    protected String getReport()
    {
        return "*--------Selection of rank " + rank + "--------*"
               + "\n The key of rank " + rank + " is " + getSelectedNode().getKey().toString();
    }
}
