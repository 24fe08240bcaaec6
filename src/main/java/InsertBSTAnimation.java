/**
 *  This class animates the insertion of a node into a binary search tree. The new node, drawn in
 *  the animator schemes, travels from a start above the root down its search path, a comparison
 *  counted at each node, and takes its place at the end of the path. It travels the path as a
 *  search for the new key does, and leaves the path nodes in their settings.
 */
public class InsertBSTAnimation extends SearchBSTAnimation
{
    /**
     *  The comparisons made so far, one for each path node reached.
     */
    protected int comparisonCount;

    /**
     *  The size of the tree the node is inserted into, used for the average and worst case report.
     */
    protected int insertionSize;

    private BSTTree insertNode;

    /**
     *  This constructor takes the node inserted, the head's insert settings, the starting command
     *  and the step time in milliseconds. The left and right settings are not used: only the new
     *  node is drawn by this animation.
     */
    public InsertBSTAnimation(BSTTree node, NodeSettings left, NodeSettings right, NodeSettings animator,
                              KeySettings animatorKey, String startingCommand, int step)
    {
        super(null, null, (animator == null) ? new NodeSettings() : animator,
              (animatorKey == null) ? new KeySettings() : animatorKey, startingCommand, step);
        insertNode = node;
        // The head links the node in after this constructor, so this is the size before the insert.
        insertionSize = node.getHead().size();
    }

    /**
     *  Returns the node being inserted.
     */
    public BSTTree getInsertNode()
    {
        return insertNode;
    }

    /**
     *  Gives the new node back its node and key settings.
     */
    protected void restore()
    {
        getInsertNode().restoreSettings();
        ((DrawableKey) getInsertNode().getValue()).restoreSettings();
    }

    /**
     *  Sends the begin message of the insertion, unless the node was refused.
     */
    protected boolean begin()
    {
        // A key already in the tree was refused, so the node was never linked in.
        if (!getInsertNode().inTree())
        {
            return false;
        }
        messageAction("Begin Insertion of " + getInsertNode().getKey().toString());
        return true;
    }

    /**
     *  Counts the comparison with the path node reached.
     */
    protected void visit(BSTTree node)
    {
        comparisonCount++;
    }

    /**
     *  Takes back the comparison with the path node passed going back.
     */
    protected void leave(BSTTree node)
    {
        comparisonCount--;
    }

    /**
     *  Returns the node drawn as the animator: the new node.
     */
    protected BSTTree getAnimator(int index)
    {
        return getInsertNode();
    }

    /**
     *  Ends the animation as Play would: the node is drawn in place by the tree, the report is
     *  sent and "Finish" is fired.
     */
    protected void finish()
    {
        // The node learns the animation is over and is drawn in place by the tree again.
        getInsertNode().animationEventPerformed(new AnimationEvent(this, AnimationEvent.INSERT_BST_ANIMATION, FINISH));
        if (!getInsertNode().inTree())
        {
            messageAction(getInsertNode().getKey().toString() + " is already in the tree.");
            animationAction();
            return;
        }
        // Every node of the path, between the start and the new node's place, was compared.
        comparisonCount = getMovements().size() - 2;
        messageAction(REDRAW);
        super.finish();
    }

    /**
     *  Returns the report of the insertion: the comparisons and the head's average and worst case.
     */
    protected String getReport()
    {
        return "*--------Insertion of " + getInsertNode().getKey().toString() + "--------*"
               + "\n Comparisons: " + comparisonCount
               + "\n Average Insertion: " + format(getInsertNode().getHead().averageInsertion(insertionSize))
               + "\n Worst Case Insertion: " + format(getInsertNode().getHead().worstCaseInsertion(insertionSize));
    }

    /**
     *  Fires the event with the insert id and the location over the number of positions as progress.
     */
    protected void animationAction(String status, String description)
    {
        super.animationAction(AnimationEvent.INSERT_BST_ANIMATION, status, description,
                              getCurrentLocation() / getMovements().size());
    }
}
