import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.LinkedList;

/**
 *  This class animates a traversal of a tree. An animator, drawn as the next node in the animator
 *  schemes, travels from a start above the first node to each node added in turn, a message with
 *  each key it visits, and the whole order is reported at the end.
 */
public class TraverseBSTAnimation extends AbstractAnimation
{
    private NodeSettings animatorScheme;

    private KeySettings keyAnimatorScheme;

    /**
     *  The positions of the animator: index 0 is the start above the first node, then each node in
     *  the order visited.
     */
    private AffineTransformList movements;

    /**
     *  The node at each position of the movements, null at the start.
     */
    private LinkedList nodeMovements;

    private double currentLocation = 0;

    private double previousLocation = 0;

    /**
     *  This constructor takes the head's traversal animator settings, the starting command and the
     *  step time in milliseconds.
     */
    public TraverseBSTAnimation(NodeSettings animatorNode, KeySettings animatorKey, String startingCommand, int step)
    {
        animatorScheme = animatorNode;
        keyAnimatorScheme = animatorKey;
        movements = new AffineTransformList();
        nodeMovements = new LinkedList();
        setStartingCommand(startingCommand);
        setStepTime(step);
    }

    /**
     *  Appends the next node visited and its position to the movements. The first node added also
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
     *  Returns the position at the index taken again from its node's current transform. Index 0 is
     *  the first node's position moved up by one section height.
     */
    private AffineTransform resetPosition(int index)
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
     *  This method animates the traversal by the status: the animator travels from node to node,
     *  a message and a step at each, and the order is reported after the last.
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
            // A traversal of an empty tree has nothing to visit.
            if (nodeMovements.isEmpty())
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
            // Each node reached is visited, and is a step.
            for (int i = (int) Math.floor(previousLocation) + 1; i <= Math.floor(currentLocation) && i < movements.size(); i++)
            {
                messageAction("Visit " + ((BSTTree) nodeMovements.get(i)).getKey().toString());
                setStatus(STEP);
            }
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
            if (currentLocation <= 0)
            {
                currentLocation = 0;
                setStatus(PAUSE);
                drawAnimator(g2);
                animationAction();
                return;
            }
            if (Math.floor(currentLocation) < Math.floor(previousLocation))
            {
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
     *  Ends the animation as Play would: the order of the nodes is reported and "Finish" is fired.
     */
    private void finish()
    {
        currentLocation = Math.max(movements.size() - 1, 0);
        StringBuffer order = new StringBuffer("*--------Traversal--------*\n Order:");
        for (int i = 1; i < nodeMovements.size(); i++)
        {
            order.append(" ").append(((BSTTree) nodeMovements.get(i)).getKey().toString());
        }
        messageAction(FINISH);
        messageAction(order.toString());
        animationAction();
    }

    /**
     *  Fires the event with the traversal id and the location over the number of positions as
     *  progress.
     */
    protected void animationAction(String status, String description)
    {
        super.animationAction(AnimationEvent.TRAVERSE_BST_ANIMATION, status, description,
                              currentLocation / movements.size());
    }
}
