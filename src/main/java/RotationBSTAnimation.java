import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.LinkedList;

/**
 *  This class animates a single rotation: the child rises to its parent's place, the parent goes
 *  down to the other side, the middle subtree crosses over and the outer subtrees follow their
 *  roots. The nodes in motion are drawn by MovingBSTTrees, not in place, and the tree is rotated
 *  at the end.
 */
public class RotationBSTAnimation extends AbstractAnimation
{
    /**
     *  The rotation type of the left child rotating up; 2 is the right child.
     */
    private static final int LEFT_CHILD_UP = 1;

    private BSTTree parent;

    private BSTTree child;

    private int rotationType;

    private NodeSettings rootSettings;

    private NodeSettings childSettings;

    private NodeSettings descendantSettings;

    private KeySettings keySettings;

    /**
     *  The nodes in motion, made at "Begin"; null until then.
     */
    private MovingBSTTreeAnimation movingTrees;

    /**
     *  True once the tree is rotated and "Finish" is fired, so that it happens once.
     */
    private boolean finished = false;

    /**
     *  This constructor takes the parent, its child that rotates up, the rotation type (1 the left
     *  child, 2 the right child), the node schemes in motion of the parent, the child and the
     *  descendants, the original node scheme, the key scheme in motion, the original key scheme,
     *  the starting command and the step time. The original schemes are not needed: only copies
     *  of the nodes are drawn in the schemes in motion, so the nodes keep their own.
     */
    public RotationBSTAnimation(BSTTree parent, BSTTree child, int rotationType, NodeSettings rootSettings,
                                NodeSettings childSettings, NodeSettings descendantSettings,
                                NodeSettings originalSettings, KeySettings animatorKeySettings,
                                KeySettings originalKeySettings, String startingCommand, int step)
    {
        this.parent = parent;
        this.child = child;
        this.rotationType = rotationType;
        this.rootSettings = rootSettings;
        this.childSettings = childSettings;
        this.descendantSettings = descendantSettings;
        this.keySettings = animatorKeySettings;
        setStartingCommand(startingCommand);
        setStepTime(step);
    }

    /**
     *  This method animates the rotation in the given status (see the Animation state machine).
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
        if (movingTrees == null)
        {
            makeMovingTrees(g2);
            messageAction("Rotate " + child.getKey() + " up over " + parent.getKey());
        }
        if (getStatus().equals(STOP))
        {
            return;
        }
        drawMovingTrees(this, movingTrees, g2);
        if (getStatus().equals(PLAY) && movingTrees.getCurrentLocation() >= 1.0)
        {
            finish();
            return;
        }
        animationAction();
    }

    /**
     *  Makes the nodes in motion from the layout drawn now; the nodes themselves are then not
     *  drawn in place.
     */
    private void makeMovingTrees(Graphics2D g2)
    {
        BSTTree outer, inner, parentOuter;
        int childMove, parentMove, outerFollow, parentFollow;
        double crossing = g2.getClipBounds().getWidth() / Math.pow(2, parent.getLevel() + 1);
        if (rotationType == LEFT_CHILD_UP)
        {
            outer = child.getLeftTree();
            inner = child.getRightTree();
            parentOuter = parent.getRightTree();
            childMove = MovingBSTTree.UP_RIGHT;
            parentMove = MovingBSTTree.DOWN_RIGHT;
            outerFollow = MovingBSTTree.FOLLOW_PARENT_LEFT;
            parentFollow = MovingBSTTree.FOLLOW_PARENT_RIGHT;
        }
        else
        {
            outer = child.getRightTree();
            inner = child.getLeftTree();
            parentOuter = parent.getLeftTree();
            childMove = MovingBSTTree.UP_LEFT;
            parentMove = MovingBSTTree.DOWN_LEFT;
            outerFollow = MovingBSTTree.FOLLOW_PARENT_RIGHT;
            parentFollow = MovingBSTTree.FOLLOW_PARENT_LEFT;
            crossing = -crossing;
        }
        movingTrees = new MovingBSTTreeAnimation(rootSettings, keySettings);
        MovingBSTTree movingChild = addMovingTree(movingTrees, child, null, childMove, childSettings, keySettings);
        MovingBSTTree movingParent = addMovingTree(movingTrees, parent, null, parentMove, rootSettings, keySettings);
        addMovingSubtree(movingTrees, outer, movingChild, outerFollow, descendantSettings, keySettings);
        addMovingSubtree(movingTrees, parentOuter, movingParent, parentFollow, descendantSettings, keySettings);
        // The middle subtree keeps its level and crosses from the child's side to the parent's.
        MovingBSTTree movingInner = addMovingSubtree(movingTrees, inner, null, MovingBSTTree.NULL_MOVEMENT,
                                                     descendantSettings, keySettings);
        if (movingInner != null)
        {
            AffineTransform end = (AffineTransform) movingInner.getStartTransform().clone();
            end.translate(crossing / end.getScaleX(), 0);
            movingInner.setEndTransform(end);
        }
        setNodesAnimating(movingTrees, this, AnimationEvent.ROTATION_BST_ANIMATION, true);
    }

    /**
     *  Rotates the tree, draws the nodes in place again and fires "Finish", once.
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
            setNodesAnimating(movingTrees, this, AnimationEvent.ROTATION_BST_ANIMATION, false);
        }
        child.getHead().rotateUpTreeType(child);
        messageAction(REDRAW);
        setStatus(FINISH);
        animationAction();
    }

    protected void animationAction(String status, String description)
    {
        super.animationAction(AnimationEvent.ROTATION_BST_ANIMATION, status, description,
                              movingTrees == null ? 0 : movingTrees.getCurrentLocation());
    }

    /**
     *  Adds to the animation a moving tree for the node, of the class drawing the node's links
     *  (MovingRedBlackTree for a red-black tree), with the node's children so that it draws its
     *  links as the node does, moving as given, in the given schemes (its node's when null).
     *  @return the moving tree
     */
    static MovingBSTTree addMovingTree(MovingBSTTreeAnimation animation, BSTTree node, MovingBSTTree movingParent,
                                       int movePosition, NodeSettings nodeSettings, KeySettings keySettings)
    {
        MovingBSTTree movingTree;
        if (node instanceof RedBlackTree)
        {
            movingTree = new MovingRedBlackTree(node, movingParent);
        }
        else
        {
            movingTree = new MovingBSTTree(node, movingParent);
        }
        movingTree.setMovePosition(movePosition);
        movingTree.setLeftTree(node.getLeftTree());
        movingTree.setRightTree(node.getRightTree());
        if (nodeSettings != null)
        {
            movingTree.setNodeSettings(nodeSettings);
            ((DrawableKey) movingTree.getValue()).setKeySettings(keySettings);
        }
        animation.add(movingTree, node);
        return movingTree;
    }

    /**
     *  Adds moving trees for a whole subtree, its root moving as given and every node below it
     *  following its parent.
     *  @return the moving tree of the subtree's root, or null for an empty subtree
     */
    static MovingBSTTree addMovingSubtree(MovingBSTTreeAnimation animation, BSTTree node, MovingBSTTree movingParent,
                                          int movePosition, NodeSettings nodeSettings, KeySettings keySettings)
    {
        if (node.isEmpty())
        {
            return null;
        }
        MovingBSTTree movingTree = addMovingTree(animation, node, movingParent, movePosition, nodeSettings, keySettings);
        addMovingSubtree(animation, node.getLeftTree(), movingTree, MovingBSTTree.FOLLOW_PARENT_LEFT,
                         nodeSettings, keySettings);
        addMovingSubtree(animation, node.getRightTree(), movingTree, MovingBSTTree.FOLLOW_PARENT_RIGHT,
                         nodeSettings, keySettings);
        return movingTree;
    }

    /**
     *  Makes the nodes of the moving trees drawn by the animator (animating true), or drawn in
     *  place again by sending them the animator's "Finish" event (animating false).
     */
    static void setNodesAnimating(MovingBSTTreeAnimation animation, Animation animator, int id, boolean animating)
    {
        LinkedList nodes = animation.getNodes();
        for (int i = 0; i < nodes.size(); i++)
        {
            BSTTree node = (BSTTree) nodes.get(i);
            if (animating)
            {
                node.addAnimator(animator);
            }
            else
            {
                node.animationEventPerformed(new AnimationEvent(animator, id, FINISH));
            }
        }
    }

    /**
     *  Draws one frame of the moving trees in the driver's status, step time and step mode.
     *  Rewound to their start they are drawn there and the driver pauses.
     */
    static void drawMovingTrees(Animation driver, MovingBSTTreeAnimation animation, Graphics2D g2)
    {
        animation.setStepTime(driver.getStepTime());
        animation.setStep(driver.getStep());
        animation.setStatus(driver.getStatus());
        animation.drawAnimation(g2, driver.getStatus());
        if (driver.getStatus().equals(REWIND) && animation.getCurrentLocation() <= 0.0)
        {
            driver.setStatus(PAUSE);
            if (animation.getStatus().equals(STOP))
            {
                // Rewinding past the start stops the moving trees without drawing them.
                animation.setStatus(PAUSE);
                animation.drawAnimation(g2, PAUSE);
            }
        }
    }
}
