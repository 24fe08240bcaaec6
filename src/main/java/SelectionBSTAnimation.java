import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.LinkedList;

/**
 *  This class animates the selection of the key of a rank in a subtree. An animator, drawn as the
 *  next node of the path in the animator schemes, travels from a start above the subtree's root
 *  down the selection path to the node selected. The nodes it leaves to its left and to its right
 *  take the left and right settings while it runs.
 */
public class SelectionBSTAnimation extends AbstractAnimation
{
    /**
     *  The rank selected, 0 for the smallest key of the subtree.
     */
    private int rank;

    private NodeSettings leftSettings;

    private NodeSettings rightSettings;

    private NodeSettings animatorScheme;

    private KeySettings keyAnimatorScheme;

    /**
     *  The positions of the animator: index 0 is the start above the subtree's root, then each node
     *  of the path, the last being the node selected.
     */
    private AffineTransformList movements;

    /**
     *  The node at each position of the movements, null at the start.
     */
    private LinkedList nodeMovements;

    private double currentLocation = 0;

    private double previousLocation = 0;

    /**
     *  This constructor takes the rank, the head's selection settings, the starting command and the
     *  step time in milliseconds.
     */
    public SelectionBSTAnimation(int i, NodeSettings left, NodeSettings right, NodeSettings animatorNode,
                                 KeySettings animatorKey, String startingCommand, int step)
    {
        rank = i;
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
     *  Appends a node of the selection path and its position to the movements. The first node added
     *  also puts the start position above it at index 0.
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
     *  the subtree root's position moved up by one section height.
     */
    private AffineTransform resetPosition(int index)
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
     *  Returns the node selected, the last of the path.
     */
    private BSTTree getSelectedNode()
    {
        return (BSTTree) nodeMovements.getLast();
    }

    /**
     *  This method animates the selection by the status: the animator travels down the path, a
     *  step at each node, and the key selected is reported at the last node.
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
            messageAction("Begin Selection of rank " + rank);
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
            // The node selected ends the selection.
            if (currentLocation >= movements.size() - 1)
            {
                setStatus(FINISH);
                finish();
                return;
            }
            // Each path node reached is left to one side, and is a step.
            for (int i = (int) Math.floor(previousLocation) + 1; i <= Math.floor(currentLocation); i++)
            {
                BSTTree node = (BSTTree) nodeMovements.get(i);
                node.saveSettings();
                if (node.getKey().compareTo(getSelectedNode().getKey()) < 0)
                {
                    node.setNodeSettings(leftSettings);
                }
                else
                {
                    node.setNodeSettings(rightSettings);
                }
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
            // Every path node passed going back gets its settings back.
            for (int i = (int) Math.floor(previousLocation); i > Math.floor(currentLocation) && i > 0; i--)
            {
                ((BSTTree) nodeMovements.get(i)).restoreSettings();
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
     *  Draws the animator between the two positions around the current location, with the look of
     *  the node it goes to in the animator schemes.
     */
    private void drawAnimator(Graphics2D g2)
    {
        int previousIndex = (int) Math.floor(currentLocation);
        int nextIndex = (int) Math.ceil(currentLocation);
        movements.set(previousIndex, resetPosition(previousIndex));
        movements.set(nextIndex, resetPosition(nextIndex));
        BSTTree node = (BSTTree) nodeMovements.get(Math.max(nextIndex, 1));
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
    private void finish()
    {
        for (int i = 1; i < nodeMovements.size(); i++)
        {
            ((BSTTree) nodeMovements.get(i)).restoreSettings();
        }
        currentLocation = movements.size() - 1;
        messageAction(FINISH);
        messageAction("*--------Selection of rank " + rank + "--------*"
                      + "\n The key of rank " + rank + " is " + getSelectedNode().getKey().toString());
        animationAction();
    }

    /**
     *  Fires the event with the selection id and the location over the number of positions as
     *  progress.
     */
    protected void animationAction(String status, String description)
    {
        super.animationAction(AnimationEvent.SELECTION_BST_ANIMATION, status, description,
                              currentLocation / movements.size());
    }
}
