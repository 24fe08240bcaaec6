import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.text.NumberFormat;
import java.util.LinkedList;

/**
 *  This class animates the search for a key in a binary search tree. An animator holding the key
 *  travels from a start above the root down the search path, a comparison counted at each node.
 *  The nodes it leaves to its left and to its right take the left and right settings while it runs.
 */
public class SearchBSTAnimation extends AbstractAnimation
{
    private Comparable key;

    private BSTTreeHead head;

    private NodeSettings leftSettings;

    private NodeSettings rightSettings;

    /**
     *  A node outside the tree holding the key, drawn in the animator schemes.
     */
    private BSTTree animator;

    /**
     *  The positions of the animator: index 0 is the start above the root, then each node compared.
     */
    private AffineTransformList movements;

    /**
     *  The node at each position of the movements, null at the start.
     */
    private LinkedList nodeMovements;

    private double currentLocation = 0;

    private double previousLocation = 0;

    private int comparisonCount = 0;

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
        this.key = key;
        this.head = head;
        leftSettings = left;
        rightSettings = right;
        animator = new BSTTree(head.getTreeType());
        animator.setHead(head);
        animator.setNode(key, new DrawingKey(key));
        animator.setSettings(animatorNode);
        ((DrawableKey) animator.getValue()).setSettings(animatorKey);
        movements = new AffineTransformList();
        nodeMovements = new LinkedList();
        searchSize = head.size();
        setStartingCommand(startingCommand);
        setStepTime(step);
    }

    /**
     *  Appends a node compared and its position to the movements. The first node added also puts
     *  the start position above it at index 0.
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
     *  Returns the position at the index taken again from its node's current transform. Index 0 is
     *  the root's position moved up by one section height.
     */
    private AffineTransform resetPosition(int index)
    {
        if (index == 0)
        {
            BSTTree root = (BSTTree) nodeMovements.get(1);
            AffineTransform start = AffineTransform.getTranslateInstance(0, -head.getSectionHeight());
            start.concatenate(root.getCurrentTransform());
            return start;
        }
        return ((BSTTree) nodeMovements.get(index)).getCurrentTransform();
    }

    /**
     *  This method animates the search by the status: the animator travels down the path, one
     *  comparison at each node, and the result is reported at the last node.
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
            messageAction("Begin Search for " + key.toString());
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
            // The last node compared ends the search.
            if (currentLocation >= movements.size() - 1)
            {
                setStatus(FINISH);
                finish();
                return;
            }
            // Each path node reached is a comparison and a step.
            for (int i = (int) Math.floor(previousLocation) + 1; i <= Math.floor(currentLocation); i++)
            {
                compare((BSTTree) nodeMovements.get(i));
                setStatus(STEP);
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
            // Every path node passed going back takes its comparison back and gets its settings back.
            for (int i = (int) Math.floor(previousLocation); i > Math.floor(currentLocation) && i > 0; i--)
            {
                ((BSTTree) nodeMovements.get(i)).restoreSettings();
                comparisonCount--;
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
     *  Counts the comparison with the node and gives it the left settings when its key is smaller
     *  than the key searched, the right settings when it is larger.
     */
    private void compare(BSTTree node)
    {
        comparisonCount++;
        int compare = node.getKey().compareTo(key);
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
     *  Draws the animator between the two positions around the current location.
     */
    private void drawAnimator(Graphics2D g2)
    {
        int previousIndex = (int) Math.floor(currentLocation);
        int nextIndex = (int) Math.ceil(currentLocation);
        movements.set(previousIndex, resetPosition(previousIndex));
        movements.set(nextIndex, resetPosition(nextIndex));
        animator.drawNode(g2, movements.getTransformStep(currentLocation));
    }

    /**
     *  Ends the animation as Play would: the path nodes get their settings back, the report is
     *  sent and "Finish" is fired.
     */
    private void finish()
    {
        for (int i = 1; i < nodeMovements.size(); i++)
        {
            ((BSTTree) nodeMovements.get(i)).restoreSettings();
        }
        currentLocation = movements.size() - 1;
        comparisonCount = nodeMovements.size() - 1;
        boolean found = ((BSTTree) nodeMovements.getLast()).getKey().compareTo(key) == 0;
        messageAction(FINISH);
        // Statistics show at most 3 fraction digits.
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(3);
        if (found)
        {
            messageAction("*--------Search for " + key.toString() + "--------*"
                          + "\n Search Hit: " + key.toString() + " found"
                          + "\n Comparisons: " + comparisonCount
                          + "\n Average Search Hit: " + formatter.format(head.averageSearchHit(searchSize))
                          + "\n Worst Case Search Hit: " + formatter.format(head.worstCaseSearchHit(searchSize)));
        }
        else
        {
            messageAction("*--------Search for " + key.toString() + "--------*"
                          + "\n Search Miss: " + key.toString() + " not found"
                          + "\n Comparisons: " + comparisonCount
                          + "\n Average Search Miss: " + formatter.format(head.averageSearchMiss(searchSize))
                          + "\n Worst Case Search Miss: " + formatter.format(head.worstCaseSearchMiss(searchSize)));
        }
        animationAction();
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
