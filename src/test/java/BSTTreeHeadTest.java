/*
 * Exercises the dictionary operations of BSTTreeHead and BalancedBSTTreeHead on trees built by
 * insert, comparing results by key or by traversal strings. The static helpers are shared with the
 * animation tests: tree builds a head in insertion order, keys renders a node list, and check with
 * assertValid walks the whole tree asserting order, parent links, levels and sizes. Ranks count
 * from 0 in key order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.LinkedList;

import org.junit.Test;

/**
 * Tests the dictionary operations of the tree heads of type 0 and 1, as a caller uses them.
 */
public class BSTTreeHeadTest
{
    /**
     * Makes a head of the given type holding the keys, inserted in order.
     */
    static BSTTreeHead tree(BSTTreeHead head, int[] keys)
    {
        // Keys go in array order, so the array fixes the shape; ascending keys give a chain of
        // right children.
        for (int i = 0; i < keys.length; i++)
        {
            head.insert(Integer.valueOf(keys[i]), new DrawingKey(Integer.valueOf(keys[i])));
        }
        return head;
    }

    /**
     * Returns the keys of a node list as a string, such as "4 2 6".
     */
    static String keys(LinkedList nodes)
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < nodes.size(); i++)
        {
            text.append(i == 0 ? "" : " ").append(((BSTTree) nodes.get(i)).getKey());
        }
        return text.toString();
    }

    /**
     * Checks order, parent links, sizes and levels of the subtree; returns its size.
     */
    static int check(BSTTree node, BSTTree parent, int level, Comparable low, Comparable high)
    {
        if (node.isEmpty())
        {
            return 0;
        }
        assertSame(parent, node.getParentTree());
        assertEquals(level, node.getLevel());
        // low and high are open bounds narrowed on the way down: going left makes this key the new
        // high, going right the new low, and null means unbounded.
        assertTrue(low == null || low.compareTo(node.getKey()) < 0);
        assertTrue(high == null || high.compareTo(node.getKey()) > 0);
        int size = 1 + check(node.getLeftTree(), node, level + 1, low, node.getKey())
                + check(node.getRightTree(), node, level + 1, node.getKey(), high);
        assertEquals(size, node.size());
        return size;
    }

    /**
     * Checks that the head holds a valid binary search tree of the given size.
     */
    static void assertValid(BSTTreeHead head, int size)
    {
        // The root's parent must be the head itself, and the root's level is 1.
        assertEquals(size, check((BSTTree) head.getChild(), head, 1, null, null));
    }

    static BSTTree node(BSTTreeHead head, int key)
    {
        return (BSTTree) head.search(Integer.valueOf(key));
    }

    @Test
    public void insertsKeysAndRefusesADuplicate()
    {
        BSTTreeHead head = tree(new BSTTreeHead(), new int[] {5, 3, 8, 1, 4});
        assertFalse(head.insert(Integer.valueOf(3), new DrawingKey(Integer.valueOf(3))));
        assertValid(head, 5);
        // 5 is at level 1, 3 and 8 at level 2, 1 and 4 at level 3.
        assertEquals(3, head.getTreeLevel());
    }

    @Test
    public void searchFindsAHitAndOnAMissTheLastNodeCompared()
    {
        BSTTreeHead head = tree(new BSTTreeHead(), new int[] {5, 3, 8, 1, 4});
        assertEquals(Integer.valueOf(4), node(head, 4).getKey());
        // A miss on 9 compares 5, then 8, then finds 8's right child empty, so 8 is returned.
        assertEquals(Integer.valueOf(8), node(head, 9).getKey());
        assertFalse(head.remove(Integer.valueOf(9)));
    }

    @Test
    public void selectAndPartitionByRank()
    {
        BSTTreeHead head = tree(new BSTTreeHead(), new int[] {5, 3, 8, 1, 4, 7, 9});
        // In key order 1 3 4 5 7 8 9, rank 4 is 7 and rank 7 is past the end.
        assertEquals(Integer.valueOf(7), ((BSTTree) head.select(head.getChild(), 4)).getKey());
        assertNull(head.select(head.getChild(), 7));
        head.partition(head.getChild(), 4);
        assertEquals(Integer.valueOf(7), ((BSTTree) head.getChild()).getKey());
        assertValid(head, 7);
        // Ranks run from 0 to size()-1, as in select.
        assertNull(head.partition(head.getChild(), 7));
        assertEquals(Integer.valueOf(7), ((BSTTree) head.getChild()).getKey());
    }

    @Test
    public void balanceMakesAChainOfSevenThreeLevelsDeep()
    {
        BSTTreeHead head = tree(new BSTTreeHead(), new int[] {1, 2, 3, 4, 5, 6, 7});
        head.balanceTree();
        assertValid(head, 7);
        assertEquals(3, head.getTreeLevel());
        assertEquals("4 2 1 3 6 5 7", keys(head.traverse(1)));
    }

    @Test
    public void removeJoinsTheSubtreesAndTheLastKeyLeavesAnEmptyTree()
    {
        BSTTreeHead head = tree(new BSTTreeHead(), new int[] {5, 3, 8, 1, 4, 7, 9});
        // 5 has two children; the test expects 7, the smallest key of the right subtree 8 7 9, to
        // take its place.
        assertTrue(head.remove(Integer.valueOf(5)));
        assertEquals(Integer.valueOf(7), ((BSTTree) head.getChild()).getKey());
        assertValid(head, 6);
        assertTrue(head.remove(Integer.valueOf(1)));
        assertTrue(head.remove(Integer.valueOf(8)));
        assertValid(head, 4);
        int[] rest = {3, 4, 7, 9};
        for (int i = 0; i < rest.length; i++)
        {
            assertTrue(head.remove(Integer.valueOf(rest[i])));
        }
        // Emptying the tree leaves a head that still accepts an insert.
        assertTrue(head.isTreeEmpty());
        assertEquals(0, head.size());
        assertTrue(head.insert(Integer.valueOf(2), new DrawingKey(Integer.valueOf(2))));
    }

    @Test
    public void rotationsLiftTheNode()
    {
        BSTTreeHead head = tree(new BSTTreeHead(), new int[] {5, 3, 8, 1, 4, 7, 9});
        // 3 rises over root 5, and 5 takes 3's old right subtree 4 as its left child.
        head.rotateUp(node(head, 3));
        assertEquals("3 1 5 4 8 7 9", keys(head.traverse(1)));
        head.rotateUp(node(head, 5));
        assertEquals("5 3 1 4 8 7 9", keys(head.traverse(1)));
        head.rotateUp(node(head, 5));
        assertEquals("5 3 1 4 8 7 9", keys(head.traverse(1)));
        assertValid(head, 7);
    }

    @Test
    public void doubleRotationsOfZigZagAndZigZig()
    {
        BSTTreeHead head = tree(new BSTTreeHead(), new int[] {5, 3, 8, 1, 4, 7, 9});
        // 4 is the right child of a left child, a zig-zag: it ends with 3 on its left and 5 on its
        // right.
        head.rotateUpDouble(node(head, 4));
        assertEquals("4 3 1 5 8 7 9", keys(head.traverse(1)));
        head = tree(new BSTTreeHead(), new int[] {5, 3, 8, 1, 4, 7, 9});
        // 1 is a zig-zig node: the expected 1 3 5 means 3 is rotated over 5 before 1 over 3;
        // lifting 1 twice would give 1 5 3.
        head.rotateUpDouble(node(head, 1));
        assertEquals("1 3 5 4 8 7 9", keys(head.traverse(1)));
        assertValid(head, 7);
    }

    @Test
    public void rotateToTopAndSplayBringTheNodeToTheRoot()
    {
        BSTTreeHead head = tree(new BSTTreeHead(), new int[] {5, 3, 8, 1, 4, 7, 9, 6});
        // 6 sits under 7 under 8; single rotations lift it a level at a time, so 8 ends with 7 on
        // its left.
        head.rotateToTop(node(head, 6));
        assertEquals("6 5 3 1 4 8 7 9", keys(head.traverse(1)));
        head = tree(new BSTTreeHead(), new int[] {5, 3, 8, 1, 4, 7, 9, 6});
        head.splay(node(head, 6));
        assertEquals("6 5 3 1 4 8 7 9", keys(head.traverse(1)));
        head.splay(node(head, 4));
        assertEquals(Integer.valueOf(4), ((BSTTree) head.getChild()).getKey());
        assertValid(head, 8);
    }

    @Test
    public void traversalsInTheirOrders()
    {
        BSTTreeHead head = tree(new BSTTreeHead(), new int[] {5, 3, 8, 1, 4, 7});
        assertEquals("5 3 1 4 8 7", keys(head.traverse(1)));
        assertEquals("1 3 4 5 7 8", keys(head.traverse(2)));
        assertEquals("1 4 3 7 8 5", keys(head.traverse(3)));
        assertEquals("5 3 8 1 4 7", keys(head.traverse(4)));
    }

    @Test
    public void balancedHeadRebalancesOnInsertAndSearchOnceChildrenDifferByFive()
    {
        BalancedBSTTreeHead head = (BalancedBSTTreeHead) tree(new BalancedBSTTreeHead(), new int[] {1, 2, 3, 4, 5});
        // Five ascending keys form a chain with 0 keys left of the root and 4 right, a difference
        // under five, so the root stays 1.
        assertEquals(Integer.valueOf(1), ((BSTTree) head.getChild()).getKey());
        tree(head, new int[] {6});
        // The sixth key makes the difference 5; the new root 4 is rank 3 of the six keys.
        assertEquals(Integer.valueOf(4), ((BSTTree) head.getChild()).getKey());
        assertValid(head, 6);
        // A search checks the nodes of its path too.
        head = (BalancedBSTTreeHead) tree(new BalancedBSTTreeHead(), new int[] {1, 2, 3, 4, 5});
        // Lowering the limit to 4 makes the existing chain qualify, so the search's path
        // rebalances it, leaving 3, the middle of five keys, at the root.
        head.setBalanceDifference(4);
        head.search(Integer.valueOf(5));
        assertEquals(Integer.valueOf(3), ((BSTTree) head.getChild()).getKey());
        assertValid(head, 5);
    }

    @Test
    public void averagesAreTwoLnN()
    {
        BSTTreeHead head = new BSTTreeHead();
        // 2 ln 1000 is about 13.82, so each average must lie within 0.05 of 13.8.
        assertEquals(13.8, head.averageInsertion(1000), 0.05);
        assertEquals(13.8, head.averageSearchHit(1000), 0.05);
        assertEquals(13.8, head.averageSearchMiss(1000), 0.05);
    }

    @Test
    public void drawingTreeIsDrawnAndFindsTheNodeAtAPoint()
    {
        // Type 1 is a drawing head: MakeTree lays the nodes out in the clip.
        BSTTreeHead head = tree(new BSTTreeHead(1), new int[] {5, 3, 8});
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();
        g2.setClip(0, 0, 800, 600);
        head.MakeTree(g2);
        head.DrawTree(g2);
        BSTTree three = node(head, 3);
        // Translation and scale are read as the node box's corner and size, giving its centre.
        double x = three.getCurrentTransform().getTranslateX() + three.getCurrentTransform().getScaleX() / 2;
        double y = three.getCurrentTransform().getTranslateY() + three.getCurrentTransform().getScaleY() / 2;
        assertSame(three, head.findNode(x, y));
        // The bottom-left corner pixel holds background, unlike the node centre, and findNode
        // finds nothing there.
        assertTrue(image.getRGB((int) x, (int) y) != image.getRGB(1, 599));
        assertNull(head.findNode(1, 599));
    }
}
