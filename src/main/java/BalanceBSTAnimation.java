import java.awt.Graphics2D;

/**
 *  This class animates the balancing of a tree at a node by running a
 *  partition animation on it.
 */
public class BalanceBSTAnimation extends AbstractAnimation implements AnimationListener
{
    /**
     * This is created only in the BEGIN branch. The PLAY, REWIND and PAUSE branches dereference
     * it, so BEGIN must run first.
     */
    PartitionBSTAnimation currentPartition;

    /**
     * This holds the progress of the last partition event and is forwarded as the progress of
     * every event this animation fires.
     */
    private double currentLocation = 0;

    /**
     *  This variable indicates the node to be used in the printed descriptions.
     *  This should not use the current location print unless the static message
     *  methods are being used to print to a JPanel.
     */
    private BSTTree node;

    private BSTTree replacingNode;

    /**
     *  This constructor takes the node, the starting command and the step time.
     */
    public BalanceBSTAnimation(BSTTree node, String startingCommand, int step)
    {
        // The status is already BEGIN from the super constructor. The step time uses the default
        // conversion of 400.
        setNode(node);
        setStartingCommand(startingCommand);
        setStepTime(step);
    }

    public BalanceBSTAnimation(BSTTree node)
    {
        this(node, PLAY, DEFAULT_STEP);
    }

    public BSTTree getNode()
    {
        return this.node;
    }

    public BSTTree getReplacingNode()
    {
        return this.replacingNode;
    }

    public void setNode(BSTTree node)
    {
        this.node = node;
    }

    public void setReplacingNode(BSTTree node)
    {
        this.replacingNode = node;
    }



    /**
     *  This method will animate the balance by driving the partition animation.
     *  The graphics must be made before this method is accessed and
     *  should determine the correct section to display drawing in.
     */
    public void drawAnimation(Graphics2D g2, String start)
    {
        setStartingCommand(start);

        // FINISH is handled first. It forces the partition to finish, or, if none was ever made,
        // computes the replacing node directly, then balances at it. The FINISH report further
        // down still runs afterwards.
        if (getStatus().equals(FINISH))
        {
            if (currentPartition != null)
            {
                currentPartition.setStatus(FINISH);
                currentPartition.drawAnimation(g2, FINISH);
            }
            else
            {
                // Integer division picks the middle rank, so size 7 gives 3.
                setReplacingNode((BSTTree) getNode().getHead().selectTreeType(getNode(), getNode().size()/2));
            }

            if (getReplacingNode() == null)
            {
                // No event is fired and no balance is done when no replacing node is found.
                System.out.println("NULL");
                return;
            }

            getNode().getHead().balanceTreeType(getReplacingNode());
        }

        if (getStatus().equals(BEGIN))
        {
            animationAction();
            messageAction(("Begin Balance of " + getNode().getKey().toString()));

            // BEGIN runs once, and the next call goes to the starting command's branch.
            setStatus(this.getStartingCommand());

            currentPartition = (PartitionBSTAnimation) getNode().getHead().makePartitionAnimation(getNode(), getNode().size()/2);

            // This uses the same rank as the partition, so the FINISH report can name the node.
            setReplacingNode((BSTTree) getNode().getHead().selectTreeType(getNode(), getNode().size()/2));
            // The listener is registered before the first draw so events from the first frame are
            // relayed.
            currentPartition.addAnimationListener(this);
            currentPartition.drawAnimation(g2, getStatus());
            return;
        }

        if (getStatus().equals(STEP))
        {
            // STEP resolves to the starting command and falls into that branch in the same call.
            setStatus(this.getStartingCommand());
        }

        if (getStatus().equals(PLAY))
        {
            // Speed and the step flag are pushed to the child every frame, so changes made here
            // apply mid-run.
            currentPartition.setStepTime(getStepTime());
            currentPartition.setStep(getStep());
            currentPartition.setStatus(PLAY);
            currentPartition.drawAnimation(g2, PLAY);
            messageAction(PLAY);
            // The report below runs in this same call. The balance at the top of the method runs
            // on the next call that still finds FINISH.
            if (currentPartition.getStatus().equals(FINISH))
            {
                setStatus(FINISH);
            }
        }

        if (getStatus().equals(REWIND))
        {
            currentPartition.setStepTime(getStepTime());
            currentPartition.setStep(getStep());
            currentPartition.setStatus(REWIND);
            currentPartition.drawAnimation(g2, REWIND);
            messageAction(REWIND);
        }

        if (getStatus().equals(PAUSE))
        {
            currentPartition.setStatus(PAUSE);
            currentPartition.drawAnimation(g2, PAUSE);
            messageAction(PAUSE);
        }

        // STOP returns before the closing animationAction, so no status event is fired for it.
        if (getStatus().equals(Animation.STOP))
        {
            messageAction(STOP);
            return;
        }

        if (getStatus().equals(FINISH))
        {
            messageAction(FINISH);

            messageAction("*--------Balance of " + getNode().getKey().toString() + "--------*\n" +
                          "Replaced by " + getReplacingNode().getKey().toString());

            animationAction();
            messageAction(REDRAW);
            return;
        }

        animationAction();
    }

    protected void animationAction(String status, String description)
    {
        // Every event, messages included, carries the balance id and the partition's last
        // progress.
        super.animationAction(AnimationEvent.BALANCE_BST_ANIMATION, status, description, this.currentLocation);
    }

    public void animationEventPerformed(AnimationEvent e)
    {
        // Progress is cached before the status tests. Only messages and STEP are relayed, and
        // other statuses are ignored.
        this.currentLocation = e.getProgress();

        if (e.getStatus().equals(Animation.ANIMATION_MESSAGE))
        {
            messageAction(e.getAnimationDescription());
        }
        if (e.getStatus().equals(Animation.STEP))
        {
            animationAction(STEP, null);
        }
    }
}
