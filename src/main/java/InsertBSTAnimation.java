import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.text.NumberFormat;
import java.util.LinkedList;

/**
 *  This class animates the insertion of a node into a binary search tree. The new node, drawn in
 *  the animator schemes, travels from a start above the root down its search path, a comparison
 *  counted at each node, and takes its place at the end of the path.
 */
public class InsertBSTAnimation extends AbstractAnimation
{
    /**
     *  The two path positions around the current location, set on every frame that draws.
     */
    protected int nextNodeIndex, previousNodeIndex;

    /**
     *  The comparisons made so far, one for each path node reached.
     */
    protected int comparisonCount;

    /**
     *  The size of the tree the node is inserted into, used for the average and worst case report.
     */
    protected int insertionSize;

    private BSTTree insertNode;

    private NodeSettings animatorScheme;

    private KeySettings keyAnimatorScheme;

    /**
     *  The positions of the animator: index 0 is the start above the root, then each node of the
     *  path, and last the new node's place.
     */
    private AffineTransformList movements;

    /**
     *  The node at each position of the movements, null at the start.
     */
    private LinkedList nodeMovements;

    private double currentLocation = 0;

    private double previousLocation = 0;

    /**
     *  This constructor takes the node inserted, the head's insert settings, the starting command
     *  and the step time in milliseconds. The left and right settings are not used: only the new
     *  node is drawn by this animation.
     */
    public InsertBSTAnimation(BSTTree node, NodeSettings left, NodeSettings right, NodeSettings animator,
                              KeySettings animatorKey, String startingCommand, int step)
    {
        if (animator == null)
        {
            animator = new NodeSettings();
        }
        if (animatorKey == null)
        {
            animatorKey = new KeySettings();
        }
        insertNode = node;
        animatorScheme = animator;
        keyAnimatorScheme = animatorKey;
        movements = new AffineTransformList();
        nodeMovements = new LinkedList();
        // The head links the node in after this constructor, so this is the size before the insert.
        insertionSize = node.getHead().size();
        setStartingCommand(startingCommand);
        setStepTime(step);
    }

    /**
     *  Returns the node being inserted.
     */
    public BSTTree getInsertNode()
    {
        return insertNode;
    }

    /**
     *  Returns the node settings the new node is drawn with while it travels.
     */
    public NodeSettings getAnimatorScheme()
    {
        return animatorScheme;
    }

    /**
     *  Returns the key settings the new node's key is drawn with while it travels.
     */
    public KeySettings getKeyAnimatorScheme()
    {
        return keyAnimatorScheme;
    }

    /**
     *  Returns the positions of the animator.
     */
    public AffineTransformList getMovements()
    {
        return movements;
    }

    /**
     *  Returns the node at each position of the movements, null where there is none.
     */
    public LinkedList getNodeMovements()
    {
        return nodeMovements;
    }

    public double getCurrentLocation()
    {
        return currentLocation;
    }

    public double getPreviousLocation()
    {
        return previousLocation;
    }

    public void setCurrentLocation(double location)
    {
        currentLocation = location;
    }

    public void setPreviousLocation(double location)
    {
        previousLocation = location;
    }

    /**
     *  Appends a node and its position to the movements. The first node added also puts the start
     *  position above it at index 0.
     */
    public void add(BSTTree node)
    {
        if (nodeMovements.isEmpty())
        {
            nodeMovements.add(null);
            nodeMovements.add(node);
            movements.add(resetPosition(0));
            movements.add(resetPosition(1));
            return;
        }
        nodeMovements.add(node);
        movements.add(resetPosition(nodeMovements.size() - 1));
    }

    /**
     *  Returns the position at the index taken again from its node's current transform, since the
     *  layout changes while the animation runs. Index 0 is the root's position moved up by one
     *  section height.
     */
    protected AffineTransform resetPosition(int index)
    {
        if (index == 0)
        {
            BSTTree root = (BSTTree) nodeMovements.get(1);
            AffineTransform start = AffineTransform.getTranslateInstance(0, -root.getHead().getSectionHeight());
            start.concatenate(root.getCurrentTransform());
            return start;
        }
        return ((BSTTree) nodeMovements.get(index)).getCurrentTransform();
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
     *  This method animates the insertion by the status: the new node travels down the path,
     *  one comparison at each node, and is restored at its place at the end.
     */
    public void drawAnimation(Graphics2D g2, String startingStatus)
    {
        setStartingCommand(startingStatus);

        if (getStatus().equals(FINISH))
        {
            finish();
            return;
        }

        if (getStatus().equals(BEGIN))
        {
            setCurrentLocation(0);
            setPreviousLocation(0);
            // A key already in the tree was refused, so the node was never linked in.
            if (!getInsertNode().inTree())
            {
                setStatus(FINISH);
                finish();
                return;
            }
            getInsertNode().saveSettings();
            getInsertNode().setNodeSettings(getAnimatorScheme());
            ((DrawableKey) getInsertNode().getValue()).saveSettings();
            ((DrawableKey) getInsertNode().getValue()).setKeySettings(getKeyAnimatorScheme());
            animationAction();
            messageAction("Begin Insertion of " + getInsertNode().getKey().toString());
            setStatus(getStartingCommand());
            return;
        }

        if (getStatus().equals(STEP))
        {
            setStatus(getStartingCommand());
        }

        if (getStatus().equals(PLAY))
        {
            messageAction(PLAY);
            setPreviousLocation(getCurrentLocation());
            if (getStep())
            {
                setCurrentLocation(Math.floor(getCurrentLocation()) + 1);
            }
            else
            {
                setCurrentLocation(getCurrentLocation() + getStepSize());
            }
            // The last position is the new node's place.
            if (getCurrentLocation() >= getMovements().size() - 1)
            {
                setStatus(FINISH);
                finish();
                return;
            }
            // Reaching the next path node is a comparison and a step.
            if (Math.floor(getCurrentLocation()) > Math.floor(getPreviousLocation()))
            {
                comparisonCount++;
                setStatus(STEP);
            }
            drawAnimator(g2);
        }

        if (getStatus().equals(REWIND))
        {
            messageAction(REWIND);
            setPreviousLocation(getCurrentLocation());
            if (getStep())
            {
                setCurrentLocation(Math.ceil(getCurrentLocation()) - 1);
            }
            else
            {
                setCurrentLocation(getCurrentLocation() - getStepSize());
            }
            if (getCurrentLocation() <= 0)
            {
                setCurrentLocation(0);
                comparisonCount = 0;
                setStatus(PAUSE);
                drawAnimator(g2);
                animationAction();
                return;
            }
            // Going back past a path node takes its comparison back.
            if (Math.floor(getCurrentLocation()) < Math.floor(getPreviousLocation()))
            {
                comparisonCount--;
                setStatus(STEP);
            }
            drawAnimator(g2);
        }

        if (getStatus().equals(PAUSE))
        {
            drawAnimator(g2);
            messageAction(PAUSE);
        }

        if (getStatus().equals(STOP))
        {
            messageAction(STOP);
        }

        animationAction();
    }

    /**
     *  Draws the new node between the two path positions around the current location.
     */
    private void drawAnimator(Graphics2D g2)
    {
        previousNodeIndex = (int) Math.floor(getCurrentLocation());
        nextNodeIndex = (int) Math.ceil(getCurrentLocation());
        getMovements().set(previousNodeIndex, resetPosition(previousNodeIndex));
        getMovements().set(nextNodeIndex, resetPosition(nextNodeIndex));
        getInsertNode().drawNode(g2, getMovements().getTransformStep(getCurrentLocation()));
    }

    /**
     *  Ends the animation as Play would: the node is restored and drawn in place by the tree, the
     *  report is sent and "Finish" is fired.
     */
    private void finish()
    {
        restore();
        // The node learns the animation is over and is drawn in place by the tree again.
        getInsertNode().animationEventPerformed(new AnimationEvent(this, AnimationEvent.INSERT_BST_ANIMATION, FINISH));
        if (!getInsertNode().inTree())
        {
            messageAction(getInsertNode().getKey().toString() + " is already in the tree.");
            animationAction();
            return;
        }
        setCurrentLocation(getMovements().size() - 1);
        // Every node of the path, between the start and the new node's place, was compared.
        comparisonCount = getMovements().size() - 2;
        messageAction(REDRAW);
        messageAction(FINISH);
        // Statistics show at most 3 fraction digits.
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(3);
        messageAction("*--------Insertion of " + getInsertNode().getKey().toString() + "--------*"
                      + "\n Comparisons: " + comparisonCount
                      + "\n Average Insertion: " + formatter.format(getInsertNode().getHead().averageInsertion(insertionSize))
                      + "\n Worst Case Insertion: " + formatter.format(getInsertNode().getHead().worstCaseInsertion(insertionSize)));
        animationAction();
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
