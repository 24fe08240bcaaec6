import java.awt.Graphics2D;

/**
 *  This interface controls the animation for other node classes.
 *  All Trees that implement the AnimatingTree interface should
 *  ensure that their animating commands are controlled by this class.
 */

public interface AnimatingTreeHead extends DrawingTreeHead
{
    /**
     *  This method adds an animator to the tree it references.
     *  @Param animator is the animator given from this tree's objects pool.
     */
    public void addTreeAnimator(Animation animator);

    /**
     *  This method retrieves whichever animator has been added.
     *  @return the Animation for this tree's head.
     */
    public Animation getTreeAnimator();

    /**
     * Each tree head keeps a single animator, added, read and removed through these methods.
     */
    public boolean isTreeAnimating();

    /**
     * The capitalised name is part of the contract, so implementers must match it exactly.
     */
    public void AnimateTree(Graphics2D g2);

    public void removeTreeAnimation();

    /**
     * Jump step and step pause are separate flags, each with its own getter.
     */
    public void setJumpStep(boolean step);

    public boolean isJumpStep();

    public void setStepPause(boolean pause);

    public boolean isStepPause();

    public void play();

    public void stop();

    public void rewind();

    public void pause();



    /**
     *  This method will copy the string status of the current tree's animation.
     */
    public String getTreeStatus();

    public void setTreeStatus(String status);

    /**
     * This takes an int, while a single Animation sets its timing in milliseconds through
     * setStepTime.
     */
    public void setTreeAnimationsStepSize(int size);

    public int getTreeAnimationStepSize();

    public String getTreeStatusMessage();
}
