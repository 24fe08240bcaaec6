/*
 * Checks that an animation's step time reads back each whole millisecond from 0 to 2000, and that
 * a status set on an animating head reaches its running animator, with FINISH ending the animation
 * within one frame.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Tests the speed and status controls that the tree head hands to its animations.
 */
public class AnimationControlTest
{
    @Test
    public void stepTimeReadsBackTheMillisecondsSet()
    {
        // The empty body overrides nothing, so only the base class's own step-time code runs.
        AbstractAnimation animation = new AbstractAnimation()
        {
        };
        for (int milliseconds = 0; milliseconds <= 2000; milliseconds++)
        {
            animation.setStepTime(milliseconds);
            assertEquals(milliseconds, animation.getStepTime());
        }
    }

    @Test
    public void treeStatusReachesTheRunningAnimation()
    {
        BSTTreeHead head = BSTTreeHeadTest.tree(new BSTTreeHead(), new int[] {5, 3, 8});
        // Type 2 makes the head animate the search queued next.
        head.setTreeType(2);
        Graphics2D g2 = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).createGraphics();
        g2.setClip(0, 0, 800, 600);
        head.search(Integer.valueOf(3));
        head.MakeTree(g2);
        head.AnimateTree(g2);
        head.setTreeStatus(Animation.PAUSE);
        assertEquals(Animation.PAUSE, head.getTreeAnimator().getStatus());
        head.setTreeStatus(Animation.FINISH);
        head.AnimateTree(g2);
        assertEquals(false, head.isTreeAnimating());
    }
}
