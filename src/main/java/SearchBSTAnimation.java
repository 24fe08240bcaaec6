import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.text.NumberFormat;
import java.util.LinkedList;

/**
 *  This class animates the search for a key in a binary search tree. An animator holding the key
 *  travels from a start above the root down the search path, a comparison counted at each node.
 *  The nodes it leaves to its left and to its right take the left and right settings while it runs.
 *  The other animations along a path (selection, traversal, insertion) travel their path with this
 *  class, and change what is done at each node, what is drawn and what is reported.
 */
public class SearchBSTAnimation extends AbstractAnimation
{
    /**
     *  The two path positions around the current location, set on every frame that draws.
     */
    protected int nextNodeIndex, previousNodeIndex;

    private Comparable key;

    private BSTTreeHead head;

    private NodeSettings leftSettings;

    private NodeSettings rightSettings;

    private NodeSettings animatorScheme;

    private KeySettings keyAnimatorScheme;

    /**
     *  A node outside the tree holding the key, drawn in the animator schemes.
     */
    private BSTTree animator;

    /**
     *  The positions of the animator: index 0 is the start above the first node, then each node of
     *  the path.
     */
    private AffineTransformList movements;

    /**
     *  The node at each position of the movements, null at the start.
     */
    private LinkedList nodeMovements;

    private double currentLocation = 0;

    private double previousLocation = 0;

    /**
     *  The size of the tree searched, used for the average and worst case report.
     */
    private int searchSize;

    /**
     *  This constructor takes the key, the head of the tree searched, the head's search settings,
     *  the starting command and the step time in milliseconds.
     */
    public SearchBSTAnimation(Comparable key, BSTTreeHead head, NodeSettings left, NodeSettings right,
                              NodeSettings animatorNode, KeySettings animatorKey, String startingCommand, int step)
    {
        this(left, right, animatorNode, animatorKey, startingCommand, step);
        this.key = key;
        this.head = head;
        animator = new BSTTree(head.getTreeType());
        animator.setNode(key, new DrawingKey(key));
        searchSize = head.size();
    }

    /**
     *  This constructor, for an animation along a path that has no key at the start, takes the
     *  settings of the nodes left to the left and to the right, the animator schemes, the starting
     *  command and the step time in milliseconds.
     */
    protected SearchBSTAnimation(NodeSettings left, NodeSettings right, NodeSettings animatorNode,
                                 KeySettings animatorKey, String startingCommand, int step)
    {
        leftSettings = left;
        rightSettings = right;
        animatorScheme = animatorNode;
        keyAnimatorScheme = animatorKey;
        movements = new AffineTransformList();
        nodeMovements = new LinkedList();
        setStartingCommand(startingCommand);
        setStepTime(step);
    }

    /**
     *  Returns the node settings the animator is drawn with while it travels.
     */
    public NodeSettings getAnimatorScheme()
    {
        return animatorScheme;
    }

    /**
     *  Returns the key settings the animator's key is drawn with while it travels.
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
     *  Appends a node of the path and its position to the movements. The first node added also
     *  puts the start position above it at index 0.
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
     *  layout changes while the animation runs. Index 0 is the first node's position moved up by
     *  one section height.
     */
    protected AffineTransform resetPosition(int index)
    {
        if (index == 0)
        {
            BSTTree first = (BSTTree) nodeMovements.get(1);
            AffineTransform start = AffineTransform.getTranslateInstance(0, -first.getHead().getSectionHeight());
            start.concatenate(first.getCurrentTransform());
            return start;
        }
        return ((BSTTree) nodeMovements.get(index)).getCurrentTransform();
    }

    /**
     *  This method animates the path by the status: the animator travels along the path, a step
     *  at each node, and the report is sent at the last node.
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
            currentLocation = 0;
            previousLocation = 0;
            animationAction();
            if (!begin())
            {
                setStatus(FINISH);
                finish();
                return;
            }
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
            previousLocation = currentLocation;
            if (getStep())
            {
                currentLocation = Math.floor(currentLocation) + 1;
            }
            else
            {
                currentLocation = currentLocation + getStepSize();
            }
            // Each path node reached is visited, and is a step.
            for (int i = (int) Math.floor(previousLocation) + 1; i <= Math.floor(currentLocation) && i < movements.size(); i++)
            {
                visit((BSTTree) nodeMovements.get(i));
                setStatus(STEP);
            }
            // The last node ends the path.
            if (currentLocation >= movements.size() - 1)
            {
                setStatus(FINISH);
                finish();
                return;
            }
            drawAnimator(g2);
        }

        if (getStatus().equals(REWIND))
        {
            messageAction(REWIND);
            previousLocation = currentLocation;
            if (getStep())
            {
                currentLocation = Math.ceil(currentLocation) - 1;
            }
            else
            {
                currentLocation = currentLocation - getStepSize();
            }
            // Every path node passed going back is left, and is a step.
            for (int i = (int) Math.floor(previousLocation); i > Math.floor(currentLocation) && i > 0; i--)
            {
                leave((BSTTree) nodeMovements.get(i));
                setStatus(STEP);
            }
            if (currentLocation <= 0)
            {
                currentLocation = 0;
                setStatus(PAUSE);
                drawAnimator(g2);
                animationAction();
                return;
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
     *  Sends the begin message, and returns whether there is a path to travel (else the animation
     *  finishes at once).
     */
    protected boolean begin()
    {
        messageAction("Begin Search for " + key.toString());
        return true;
    }

    /**
     *  Returns the key the path nodes are compared with.
     */
    protected Comparable getSearchKey()
    {
        return key;
    }

    /**
     *  Compares the path node reached with the key and gives it the left settings when its key is
     *  smaller than the key searched, the right settings when it is larger.
     */
    protected void visit(BSTTree node)
    {
        int compare = node.getKey().compareTo(getSearchKey());
        if (compare == 0)
        {
            return;
        }
        node.saveSettings();
        if (compare < 0)
        {
            node.setNodeSettings(leftSettings);
        }
        else
        {
            node.setNodeSettings(rightSettings);
        }
    }

    /**
     *  Gives the path node passed going back its settings back.
     */
    protected void leave(BSTTree node)
    {
        node.restoreSettings();
    }

    /**
     *  Returns the node drawn as the animator on its way to the position at the index: the node
     *  holding the key searched.
     */
    protected BSTTree getAnimator(int index)
    {
        return animator;
    }

    /**
     *  Draws the animator in the animator schemes between the two positions around the current
     *  location.
     */
    private void drawAnimator(Graphics2D g2)
    {
        previousNodeIndex = (int) Math.floor(currentLocation);
        nextNodeIndex = (int) Math.ceil(currentLocation);
        movements.set(previousNodeIndex, resetPosition(previousNodeIndex));
        movements.set(nextNodeIndex, resetPosition(nextNodeIndex));
        BSTTree node = getAnimator(nextNodeIndex);
        NodeSettings nodeSettings = node.getSettings();
        KeySettings keySettings = ((DrawableKey) node.getValue()).getSettings();
        node.setNodeSettings(animatorScheme);
        ((DrawableKey) node.getValue()).setKeySettings(keyAnimatorScheme);
        node.drawNode(g2, movements.getTransformStep(currentLocation));
        node.setNodeSettings(nodeSettings);
        ((DrawableKey) node.getValue()).setKeySettings(keySettings);
    }

    /**
     *  Ends the animation as Play would: the path nodes get their settings back, the report is
     *  sent and "Finish" is fired.
     */
    protected void finish()
    {
        for (int i = 1; i < nodeMovements.size(); i++)
        {
            ((BSTTree) nodeMovements.get(i)).restoreSettings();
        }
        currentLocation = Math.max(movements.size() - 1, 0);
        messageAction(FINISH);
        messageAction(getReport());
        animationAction();
    }

    /**
     *  Returns the report sent at the end: whether the key was found, the comparisons (one for
     *  each path node) and the head's average and worst case for a hit or for a miss.
     */
    protected String getReport()
    {
        int comparisons = nodeMovements.size() - 1;
        if (((BSTTree) nodeMovements.getLast()).getKey().compareTo(key) == 0)
        {
            return "*--------Search for " + key.toString() + "--------*"
                   + "\n Search Hit: " + key.toString() + " found"
                   + "\n Comparisons: " + comparisons
                   + "\n Average Search Hit: " + format(head.averageSearchHit(searchSize))
                   + "\n Worst Case Search Hit: " + format(head.worstCaseSearchHit(searchSize));
        }
        return "*--------Search for " + key.toString() + "--------*"
               + "\n Search Miss: " + key.toString() + " not found"
               + "\n Comparisons: " + comparisons
               + "\n Average Search Miss: " + format(head.averageSearchMiss(searchSize))
               + "\n Worst Case Search Miss: " + format(head.worstCaseSearchMiss(searchSize));
    }

    /**
     *  Returns the statistic with at most 3 fraction digits.
     */
    protected String format(double statistic)
    {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(3);
        return formatter.format(statistic);
    }

    /**
     *  Fires the event with the search id and the location over the number of positions as progress.
     */
    protected void animationAction(String status, String description)
    {
        super.animationAction(AnimationEvent.SEARCH_BST_ANIMATION, status, description,
                              currentLocation / movements.size());
    }
}
