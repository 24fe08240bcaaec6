import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 *  This class animates the removal of a node: first its left and right links are shown in two
 *  paints, then the node goes and the node that replaces it moves into its place, with the
 *  subtree that follows it. At the end the head's removeTreeType removes the node.
 */
public class DeleteBSTAnimation extends AbstractAnimation
{
    private BSTTree node;

    private PaintSettings leftLinkPaint;

    private PaintSettings rightLinkPaint;

    /**
     *  The node drawn with its links in the two paints, the first step; made at "Begin".
     */
    private MovingBSTTreeAnimation linkTrees;

    /**
     *  The node going and its replacement moving into its place, the second step.
     */
    private MovingBSTTreeAnimation movingTrees;

    /**
     *  The step drawn now, linkTrees or movingTrees; null until "Begin".
     */
    private MovingBSTTreeAnimation currentTrees;

    /**
     *  True once the node is removed and "Finish" is fired, so that it happens once.
     */
    private boolean finished = false;

    /**
     *  This constructor takes the node to remove, the paints of its left and right links, the
     *  starting command and the step time.
     */
    public DeleteBSTAnimation(BSTTree node, PaintSettings leftLinkPaint, PaintSettings rightLinkPaint,
                              String startingCommand, int step)
    {
        this.node = node;
        this.leftLinkPaint = leftLinkPaint;
        this.rightLinkPaint = rightLinkPaint;
        setStartingCommand(startingCommand);
        setStepTime(step);
    }

    /**
     *  This method animates the removal in the given status (see the Animation state machine).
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
            finish();
            return;
        }
        if (currentTrees == null)
        {
            makeMovingTrees();
        }
        if (getStatus().equals(STOP))
        {
            return;
        }
        boolean rewinding = getStatus().equals(REWIND);
        RotationBSTAnimation.drawMovingTrees(this, currentTrees, g2);
        if (getStatus().equals(PLAY) && currentTrees.getCurrentLocation() >= 1.0)
        {
            if (currentTrees == movingTrees)
            {
                finish();
                return;
            }
            // The links are shown: the nodes of the second step are drawn by it from now on.
            currentTrees = movingTrees;
            RotationBSTAnimation.setNodesAnimating(movingTrees, this, AnimationEvent.DELETE_BST_ANIMATION, true);
            animationAction(STEP, null);
        }
        if (rewinding && getStatus().equals(PAUSE) && currentTrees == movingTrees)
        {
            // Rewound to the start of the second step: on to the end of the first one.
            currentTrees = linkTrees;
            RotationBSTAnimation.setNodesAnimating(movingTrees, this, AnimationEvent.DELETE_BST_ANIMATION, false);
            RotationBSTAnimation.setNodesAnimating(linkTrees, this, AnimationEvent.DELETE_BST_ANIMATION, true);
            setStatus(REWIND);
        }
        animationAction();
    }

    /**
     *  Makes the moving trees of both steps from the layout drawn now, and says what happens.
     */
    private void makeMovingTrees()
    {
        BSTTree left = node.getLeftTree();
        BSTTree right = node.getRightTree();
        messageAction("*-----Removal of " + node.getKey() + "-----*");
        linkTrees = new MovingBSTTreeAnimation();
        MovingBSTTree linkTree = RotationBSTAnimation.addMovingTree(linkTrees, node, null, MovingBSTTree.NULL_MOVEMENT,
                                                                    null, null);
        NodeSettings linkSettings = (NodeSettings) node.getSettings().clone();
        linkSettings.setLeftLinkPaint(leftLinkPaint.getPaint());
        linkSettings.setRightLinkPaint(rightLinkPaint.getPaint());
        linkTree.setNodeSettings(linkSettings);

        movingTrees = new MovingBSTTreeAnimation();
        MovingBSTTree goingTree = new MovingBSTTree(node);
        // The node goes by shrinking to its centre.
        AffineTransform end = (AffineTransform) goingTree.getStartTransform().clone();
        end.translate(0.5, 0.5);
        end.scale(0.01, 0.01);
        goingTree.setEndTransform(end);
        movingTrees.add(goingTree, node);
        MovingBSTTree movingReplacement = null;
        if (left.isEmpty() && right.isEmpty())
        {
            messageAction(node.getKey() + " is a leaf: it goes");
        }
        else if (left.isEmpty() || right.isEmpty())
        {
            BSTTree child = left.isEmpty() ? right : left;
            messageAction(node.getKey() + " has one child: " + child.getKey() + " takes its place");
            movingReplacement = RotationBSTAnimation.addMovingSubtree(movingTrees, child, null,
                                                                      MovingBSTTree.NULL_MOVEMENT, null, null);
        }
        else
        {
            // The head's remove joins the subtrees under the smallest key on the right.
            BSTTree successor = right.select(0);
            messageAction(node.getKey() + " has two children: " + successor.getKey()
                          + ", the smallest key on its right, takes its place");
            movingReplacement = RotationBSTAnimation.addMovingTree(movingTrees, successor, null,
                                                                   MovingBSTTree.NULL_MOVEMENT, null, null);
            movingReplacement.setLeftTree(left);
            if (successor == right)
            {
                RotationBSTAnimation.addMovingSubtree(movingTrees, successor.getRightTree(), movingReplacement,
                                                      MovingBSTTree.FOLLOW_PARENT_RIGHT, null, null);
            }
            else
            {
                movingReplacement.setRightTree(right);
                // The successor's right subtree rises to the successor's place.
                RotationBSTAnimation.addMovingSubtree(movingTrees, successor.getRightTree(), null,
                                                      MovingBSTTree.UP_LEFT, null, null);
            }
        }
        if (movingReplacement != null)
        {
            movingReplacement.setEndTransform(node.getCurrentTransform());
            movingReplacement.setEndLevel(node.getLevel());
        }
        currentTrees = linkTrees;
        RotationBSTAnimation.setNodesAnimating(linkTrees, this, AnimationEvent.DELETE_BST_ANIMATION, true);
    }

    /**
     *  Removes the node, draws the nodes in place again and fires "Finish", once.
     */
    private void finish()
    {
        if (finished)
        {
            return;
        }
        finished = true;
        if (currentTrees != null)
        {
            RotationBSTAnimation.setNodesAnimating(movingTrees, this, AnimationEvent.DELETE_BST_ANIMATION, false);
            RotationBSTAnimation.setNodesAnimating(linkTrees, this, AnimationEvent.DELETE_BST_ANIMATION, false);
        }
        node.getHead().removeTreeType(node);
        messageAction(REDRAW);
        setStatus(FINISH);
        animationAction();
    }

    protected void animationAction(String status, String description)
    {
        super.animationAction(AnimationEvent.DELETE_BST_ANIMATION, status, description,
                              currentTrees == null ? 0 : currentTrees.getCurrentLocation());
    }
}
