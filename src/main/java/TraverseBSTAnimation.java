/**
 *  This class animates a traversal of a tree. An animator, drawn as the next node in the animator
 *  schemes, travels from a start above the first node to each node added in turn, a message with
 *  each key it visits, and the whole order is reported at the end. It travels the nodes as a
 *  search travels its path; its visits change no settings.
 */
public class TraverseBSTAnimation extends SearchBSTAnimation
{
    /**
     *  This constructor takes the head's traversal animator settings, the starting command and the
     *  step time in milliseconds.
     */
    public TraverseBSTAnimation(NodeSettings animatorNode, KeySettings animatorKey, String startingCommand, int step)
    {
        super(null, null, animatorNode, animatorKey, startingCommand, step);
    }

    /**
     *  Returns whether there is a node to visit: a traversal of an empty tree has none.
     */
    protected boolean begin()
    {
        return !getNodeMovements().isEmpty();
    }

    /**
     *  Visits the node reached: a message with its key.
     */
    protected void visit(BSTTree node)
    {
        messageAction("Visit " + node.getKey().toString());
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
     *  Returns the report of the order of the nodes.
     */
    protected String getReport()
    {
        StringBuffer order = new StringBuffer("*--------Traversal--------*\n Order:");
        for (int i = 1; i < getNodeMovements().size(); i++)
        {
            order.append(" ").append(((BSTTree) getNodeMovements().get(i)).getKey().toString());
        }
        return order.toString();
    }

    /**
     *  Fires the event with the traversal id and the location over the number of positions as
     *  progress.
     */
    protected void animationAction(String status, String description)
    {
        super.animationAction(AnimationEvent.TRAVERSE_BST_ANIMATION, status, description,
                              getCurrentLocation() / getMovements().size());
    }
}
