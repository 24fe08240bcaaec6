import java.awt.Graphics2D;
import java.util.LinkedList;

/**
 *  This class animates the change between the binary and the sectional display: every node
 *  moves from its place in the current display to its place in the other one, and at the end
 *  the head shows the new display.
 */
public class DisplayChangeAnimation extends AbstractAnimation
{
    private BSTTreeHead head;

    private int newDisplay;

    private NodeSettings nodeSettings;

    private KeySettings keySettings;

    /**
     *  The nodes in motion, made at "Begin"; null until then.
     */
    private MovingBSTTreeAnimation movingTrees;

    /**
     *  True once the head shows the new display and "Finish" is fired, so that it happens once.
     */
    private boolean finished = false;

    /**
     *  This constructor takes the head, the display to change to, the node and key schemes of
     *  the nodes in motion, the starting command and the step time.
     */
    public DisplayChangeAnimation(BSTTreeHead head, int newDisplay, NodeSettings nodeSettings,
                                  KeySettings keySettings, String startingCommand, int step)
    {
        this.head = head;
        this.newDisplay = newDisplay;
        this.nodeSettings = nodeSettings;
        this.keySettings = keySettings;
        setStartingCommand(startingCommand);
        setStepTime(step);
    }

    /**
     *  This method animates the change of display in the given status (see the Animation state
     *  machine).
     */
    public void drawAnimation(Graphics2D g2, String start)
    {
        setStartingCommand(start);
        if (getStatus().equals(BEGIN) || getStatus().equals(STEP))
        {
            setStatus(getStartingCommand());
        }
        if (movingTrees == null && !getStatus().equals(FINISH))
        {
            makeMovingTrees(g2);
        }
        if (getStatus().equals(FINISH) || movingTrees.isEmpty())
        {
            finish();
            return;
        }
        if (getStatus().equals(STOP))
        {
            return;
        }
        RotationBSTAnimation.drawMovingTrees(this, movingTrees, g2);
        if (getStatus().equals(PLAY) && movingTrees.getCurrentLocation() >= 1.0)
        {
            finish();
            return;
        }
        animationAction();
    }

    /**
     *  Makes a moving tree for every node, from its place in the current display to its place in
     *  the new one, read by laying the tree out in the new display and back.
     */
    private void makeMovingTrees(Graphics2D g2)
    {
        movingTrees = new MovingBSTTreeAnimation();
        if (head.isTreeEmpty())
        {
            return;
        }
        messageAction("Change to the " + (newDisplay == BSTTreeHead.BINARY_DISPLAY ? "binary" : "sectional")
                      + " display");
        LinkedList nodes = head.getInorderTree();
        for (int i = 0; i < nodes.size(); i++)
        {
            BSTTree node = (BSTTree) nodes.get(i);
            MovingBSTTree movingTree = new MovingBSTTree(node);
            movingTree.setNodeSettings(nodeSettings);
            ((DrawableKey) movingTree.getValue()).setKeySettings(keySettings);
            movingTrees.add(movingTree, node);
        }
        RotationBSTAnimation.setNodesAnimating(movingTrees, this, AnimationEvent.DISPLAY_CHANGE_ANIMATION, true);
        int oldDisplay = head.getDisplay();
        head.setDisplay(newDisplay);
        head.MakeTree(g2);
        LinkedList moving = movingTrees.getMovingNodes();
        for (int i = 0; i < nodes.size(); i++)
        {
            ((MovingBSTTree) moving.get(i)).setEndTransform(((BSTTree) nodes.get(i)).getCurrentTransform());
        }
        head.setDisplay(oldDisplay);
        head.MakeTree(g2);
    }

    /**
     *  Shows the new display, draws the nodes in place again and fires "Finish", once.
     */
    private void finish()
    {
        if (finished)
        {
            return;
        }
        finished = true;
        if (movingTrees != null)
        {
            RotationBSTAnimation.setNodesAnimating(movingTrees, this, AnimationEvent.DISPLAY_CHANGE_ANIMATION, false);
        }
        head.setDisplay(newDisplay);
        messageAction(REDRAW);
        setStatus(FINISH);
        animationAction();
    }

    protected void animationAction(String status, String description)
    {
        super.animationAction(AnimationEvent.DISPLAY_CHANGE_ANIMATION, status, description,
                              movingTrees == null ? 0 : movingTrees.getCurrentLocation());
    }
}
