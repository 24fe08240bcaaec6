/*
 * Runs each node-moving operation twice, on a plain head and on a head switched to type 2 whose
 * frames are drawn as the panel draws them until the animation ends. Both results must match in
 * preorder and the animated tree must stay valid; other tests look inside a running animation,
 * finish one at once, rewind it, or switch the display around it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The animations that move nodes (rotation, double rotation, removal, partition, balance, change
 * of display), driven through an animating BSTTreeHead drawn on an image as the panel draws it,
 * each compared with the same operation on a plain head.
 */
public class MovingAnimationTest
{
    /**
     * Shape: 50 at the root, 30 over 20 and 40, 40 over 35 and 45, 70 over 60 and 80.
     */
    private static final int[] KEYS = {50, 30, 70, 20, 40, 60, 80, 35, 45};

    private Graphics2D g2 = graphics();

    /**
     * An operation on a head, done on a plain head and on an animating one.
     */
    private interface Operation
    {
        void apply(BSTTreeHead head);
    }

    private static Graphics2D graphics()
    {
        Graphics2D g2 = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).createGraphics();
        g2.setClip(0, 0, 800, 600);
        return g2;
    }

    /**
     * An animating head holding the keys, built without animation.
     */
    private static BSTTreeHead animating(int[] keys)
    {
        BSTTreeHead head = BSTTreeHeadTest.tree(new BSTTreeHead(), keys);
        // Switching to type 2 after building means only the operation under test is animated.
        head.setTreeType(2);
        return head;
    }

    private static BSTTree node(BSTTreeHead head, int key)
    {
        // Lookups use searchTreeType, since a search on an animating head is itself animated and
        // can return null while another animation runs.
        return (BSTTree) head.searchTreeType(Integer.valueOf(key));
    }

    private static String preorder(BSTTreeHead head)
    {
        // An emptied tree gives an empty string, so the head left by removing the last key
        // compares equal.
        return head.isTreeEmpty() ? "" : BSTTreeHeadTest.keys(head.getPreorderTree());
    }

    /**
     * Draws one frame: layout, tree, animations.
     */
    private void frame(BSTTreeHead head)
    {
        head.MakeTree(g2);
        head.DrawTree(g2);
        head.AnimateTree(g2);
    }

    /**
     * Draws frames while the tree animates, and returns their number.
     */
    private int frames(BSTTreeHead head)
    {
        int n = 0;
        // The frame cap keeps an animation that never ends from hanging the test.
        while (head.isTreeAnimating() && n < 10000)
        {
            frame(head);
            n++;
        }
        return n;
    }

    /**
     * Plays the operation to its end on an animating head and checks that it was animated and
     * left the tree as the plain operation does.
     */
    private void assertPlaysAsPlain(int[] keys, Operation operation)
    {
        BSTTreeHead plain = BSTTreeHeadTest.tree(new BSTTreeHead(), keys);
        operation.apply(plain);
        BSTTreeHead head = animating(keys);
        operation.apply(head);
        // More than ten frames shows the operation played over time rather than applied at once.
        assertTrue(frames(head) > 10);
        assertEquals(preorder(plain), preorder(head));
        if (!plain.isTreeEmpty())
        {
            BSTTreeHeadTest.assertValid(head, plain.size());
        }
    }

    @Test
    public void rotationMovesTheNodesAndRotatesAtTheEnd()
    {
        BSTTreeHead head = animating(KEYS);
        BSTTree child = node(head, 30);
        head.rotateUp(child);
        frame(head);
        // After one frame the node moves but the links are unchanged: 30's parent is still the
        // root, and only at the end does 30 become the root.
        assertTrue(child.isNodeAnimating());
        assertSame(head.getChild(), child.getParentTree());
        frames(head);
        assertSame(child, head.getChild());
        assertFalse(child.isNodeAnimating());
        assertPlaysAsPlain(KEYS, h -> h.rotateUp(node(h, 70)));
    }

    @Test
    public void doubleRotationOfAZigZagAndAZigZigNode()
    {
        assertPlaysAsPlain(KEYS, h -> h.rotateUpDouble(node(h, 40)));
        // 40 is a zig-zag node (right child of a left child), 20 a zig-zig node.
        assertPlaysAsPlain(KEYS, h -> h.rotateUpDouble(node(h, 20)));
    }

    @Test
    public void rotateToTop()
    {
        assertPlaysAsPlain(KEYS, h -> h.rotateToTop(node(h, 45)));
    }

    @Test
    public void splay()
    {
        assertPlaysAsPlain(KEYS, h -> h.splay(node(h, 35)));
    }

    @Test
    public void removeALeafANodeWithOneOrTwoChildrenAndTheLastKey()
    {
        // 35 and 60 are leaves, 30 has two children, and the one-key tree is emptied.
        assertPlaysAsPlain(KEYS, h -> h.remove(Integer.valueOf(35)));
        assertPlaysAsPlain(KEYS, h -> h.remove(Integer.valueOf(60)));
        assertPlaysAsPlain(KEYS, h -> h.remove(Integer.valueOf(30)));
        assertPlaysAsPlain(new int[] {5}, h -> h.remove(Integer.valueOf(5)));
    }

    @Test
    public void partitionASubtreeAtARank()
    {
        // Rank 2 of the whole tree is 35, in key order 20 30 35.
        assertPlaysAsPlain(KEYS, h -> h.partition(h.getChild(), 2));
    }

    @Test
    public void balanceAChainOfSevenKeysIntoThreeLevels()
    {
        BSTTreeHead head = animating(new int[] {1, 2, 3, 4, 5, 6, 7});
        head.balanceTree();
        frames(head);
        assertEquals("4 2 1 3 6 5 7", preorder(head));
        assertEquals(3, head.getTreeLevel());
        // A balanced tree needs no rotation: the balance still ends.
        head.balanceTree();
        frames(head);
        assertFalse(head.isTreeAnimating());
        assertEquals("4 2 1 3 6 5 7", preorder(head));
    }

    @Test
    public void changeTheDisplayBothWays()
    {
        BSTTreeHead head = animating(KEYS);
        head.changeDisplay();
        frame(head);
        assertTrue(node(head, 50).isNodeAnimating());
        // While the switch animates the display still reads binary; it becomes sectional at the
        // end, and the second switch goes back.
        assertEquals(BSTTreeHead.BINARY_DISPLAY, head.getDisplay());
        frames(head);
        assertEquals(BSTTreeHead.SECTIONAL_DISPLAY, head.getDisplay());
        head.changeDisplay();
        frames(head);
        assertEquals(BSTTreeHead.BINARY_DISPLAY, head.getDisplay());
        assertFalse(node(head, 50).isNodeAnimating());
    }

    @Test
    public void finishedAtOnceTheRotationIsDoneAndReportedOnce()
    {
        BSTTreeHead head = animating(KEYS);
        Animation rotation = head.makeRotationAnimation(node(head, 30));
        final int[] finishes = {0};
        rotation.addAnimationListener(e -> finishes[0] += Animation.FINISH.equals(e.getStatus()) ? 1 : 0);
        rotation.drawAnimation(g2, Animation.PLAY);
        rotation.setStatus(Animation.FINISH);
        // One PLAY frame, then FINISH set and drawn twice: the rotation is applied and its finish
        // reported once, not once per frame.
        rotation.drawAnimation(g2, Animation.FINISH);
        rotation.drawAnimation(g2, Animation.FINISH);
        assertEquals(1, finishes[0]);
        // 30 rotated over 50: 50 takes 30's old right subtree 40 35 45 as its left.
        assertEquals("30 20 50 40 35 45 70 60 80", preorder(head));
        assertFalse(node(head, 50).isNodeAnimating());
    }

    @Test
    public void aRotationRewoundToItsStartPauses()
    {
        BSTTreeHead head = animating(KEYS);
        head.rotateUp(node(head, 30));
        for (int i = 0; i < 5; i++)
        {
            frame(head);
        }
        // Rewound after five frames, the rotation runs back to the start within ten frames and
        // pauses there, so the root stays 50 until play resumes.
        head.rewind();
        for (int i = 0; i < 10; i++)
        {
            frame(head);
        }
        assertEquals(Animation.PAUSE, head.getTreeAnimator().getStatus());
        assertEquals(50, ((BSTTree) head.getChild()).getKey());
        head.play();
        frames(head);
        assertEquals(30, ((BSTTree) head.getChild()).getKey());
    }

    @Test
    public void aRotationInTheSectionalDisplayRunsBetweenTwoSwitches()
    {
        BSTTreeHead head = animating(KEYS);
        head.changeDisplay();
        frames(head);
        head.rotateUp(node(head, 30));
        // The display leaves sectional before the rotation is applied, with the root still 50, and
        // is sectional again once everything ends.
        for (int n = 0; head.getDisplay() == BSTTreeHead.SECTIONAL_DISPLAY && n < 1000; n++)
        {
            frame(head);
        }
        assertEquals(50, ((BSTTree) head.getChild()).getKey());
        frames(head);
        assertEquals(30, ((BSTTree) head.getChild()).getKey());
        assertEquals(BSTTreeHead.SECTIONAL_DISPLAY, head.getDisplay());
    }
}
