import java.awt.Graphics2D;
import java.util.LinkedList;

/**
 *  This class animates the partition of a subtree at a rank: the node of that rank rotates up,
 *  one animated rotation at a time, until it stands where the subtree's root stood.
 */
public class PartitionBSTAnimation extends AbstractAnimation implements AnimationListener
{
    /**
     *  The root of the subtree to partition.
     */
    private BSTTree node;

    private int rank;

    /**
     *  The nodes still to rotate up, in order; null until the first frame.
     */
    private LinkedList rotations;

    /**
     *  The rotation drawn now, or null between two rotations.
     */
    private RotationBSTAnimation currentRotation;

    /**
     *  True once the rotations are done and "Finish" is fired, so that it happens once.
     */
    private boolean finished = false;

    /**
     *  This constructor takes the root of the subtree, the rank, the starting command and the
     *  step time.
     */
    public PartitionBSTAnimation(BSTTree node, int rank, String startingCommand, int step)
    {
        this.node = node;
        this.rank = rank;
        setStartingCommand(startingCommand);
        setStepTime(step);
    }

    protected BSTTree getNode()
    {
        return node;
    }

    /**
     *  Returns the nodes to rotate up, in order, from the tree as it stands, and says so.
     */
    protected LinkedList makeRotations()
    {
        BSTTree rankNode = node.select(rank);
        messageAction("*-----Partition of " + node.getKey() + " at rank " + rank + "-----*");
        messageAction("Rotate " + rankNode.getKey() + ", of rank " + rank + ", up to the place of " + node.getKey());
        LinkedList nodes = new LinkedList();
        for (int level = node.getLevel(); level < rankNode.getLevel(); level++)
        {
            nodes.add(rankNode);
        }
        return nodes;
    }

    /**
     *  This method animates the rotations one after the other in the given status.
     */
    public void drawAnimation(Graphics2D g2, String start)
    {
        setStartingCommand(start);
        if (getStatus().equals(BEGIN) || getStatus().equals(STEP))
        {
            setStatus(getStartingCommand());
        }
        if (getStatus().equals(FINISH))
        {
            finish(g2);
            return;
        }
        if (rotations == null)
        {
            rotations = makeRotations();
        }
        if (currentRotation == null && getStatus().equals(PLAY))
        {
            if (rotations.isEmpty())
            {
                finish(g2);
                return;
            }
            // Made now, after the last rotation, so it starts from the tree laid out again.
            currentRotation = (RotationBSTAnimation) node.getHead().makeRotationAnimation((BSTTree) rotations.removeFirst());
            currentRotation.addAnimationListener(this);
        }
        if (currentRotation != null)
        {
            currentRotation.setStepTime(getStepTime());
            currentRotation.setStep(getStep());
            currentRotation.setStatus(getStatus());
            currentRotation.drawAnimation(g2, getStatus());
            if (currentRotation.getStatus().equals(FINISH))
            {
                currentRotation = null;
                if (rotations.isEmpty())
                {
                    finish(g2);
                    return;
                }
                animationAction(STEP, null);
            }
            else if (currentRotation.getStatus().equals(PAUSE))
            {
                // The rotation is rewound to its start.
                setStatus(PAUSE);
            }
        }
        else if (getStatus().equals(REWIND))
        {
            messageAction("Cannot Rewind : Beginning of Rotation");
            setStatus(PAUSE);
        }
        animationAction();
    }

    /**
     *  Ends the rotation drawn now, does the rest at once and fires "Finish", once.
     */
    private void finish(Graphics2D g2)
    {
        if (finished)
        {
            // A driver such as BalanceBSTAnimation may have set it playing again.
            setStatus(FINISH);
            return;
        }
        finished = true;
        if (rotations == null)
        {
            rotations = makeRotations();
        }
        if (currentRotation != null)
        {
            currentRotation.setStatus(FINISH);
            currentRotation.drawAnimation(g2, FINISH);
            currentRotation = null;
        }
        while (!rotations.isEmpty())
        {
            node.getHead().rotateUpTreeType((BSTTree) rotations.removeFirst());
        }
        messageAction(REDRAW);
        setStatus(FINISH);
        animationAction();
    }

    protected void animationAction(String status, String description)
    {
        super.animationAction(AnimationEvent.PARTITION_BST_ANIMATION, status, description, 0);
    }

    /**
     *  Relays the messages and steps of the rotations.
     */
    public void animationEventPerformed(AnimationEvent e)
    {
        if (e.getStatus().equals(ANIMATION_MESSAGE))
        {
            messageAction(e.getAnimationDescription());
        }
        if (e.getStatus().equals(STEP))
        {
            animationAction(STEP, null);
        }
    }
}
