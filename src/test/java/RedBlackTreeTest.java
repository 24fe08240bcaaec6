import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.TreeSet;
import org.junit.Test;

/**
 * Inserts into a red-black tree, driven through RedBlackTreeHead drawn on an image as the panel
 * draws it every frame: four-node splits, single and double rotations, red links.
 */
public class RedBlackTreeTest
{
    private BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);

    private RedBlackTreeHead head;

    private LinkedList messages = new LinkedList();

    /**
     *  Makes a head of the type and status that collects its messages.
     */
    private void makeHead(int type, String status)
    {
        head = new RedBlackTreeHead(type);
        head.setTreeStatus(status);
        head.addTreeMessageListener(new TreeMessageListener()
        {
            public void treeMessageEventPerformed(TreeMessageEvent e)
            {
                messages.add(e.getMessage());
            }
        });
    }

    /**
     *  Inserts the key and draws frames until the insert has played to its end.
     */
    private void insert(int key)
    {
        head.insert(Integer.valueOf(key), new DrawingKey(Integer.valueOf(key)));
        frames(10000);
        assertFalse(head.isTreeAnimating());
    }

    /**
     *  Draws up to max frames while the tree animates.
     */
    private void frames(int max)
    {
        for (int n = 0; head.isTreeAnimating() && n < max; n++)
        {
            head.AnimateTree(draw());
        }
    }

    private Graphics2D draw()
    {
        Graphics2D g2 = image.createGraphics();
        g2.setClip(0, 0, 800, 600);
        head.MakeTree(g2);
        head.DrawTree(g2);
        return g2;
    }

    private RedBlackTree node(int key)
    {
        return (RedBlackTree) head.searchTreeType(Integer.valueOf(key));
    }

    /**
     *  Returns the number of black nodes on every path from the node to an empty node, after
     *  checking the keys lie between low and high and no red node has a red child.
     */
    private int blackHeight(BSTTree tree, Comparable low, Comparable high, boolean red)
    {
        if (tree.isEmpty())
        {
            return 0;
        }
        assertTrue(low == null || low.compareTo(tree.getKey()) < 0);
        assertTrue(high == null || high.compareTo(tree.getKey()) > 0);
        boolean treeRed = tree != head.getChild() && ((RedBlackTree) tree).isRedLink();
        assertFalse("red node " + tree.getKey() + " under a red node", red && treeRed);
        int left = blackHeight(tree.getLeftTree(), low, tree.getKey(), treeRed);
        assertEquals(left, blackHeight(tree.getRightTree(), tree.getKey(), high, treeRed));
        return left + (treeRed ? 0 : 1);
    }

    /**
     *  Inserts 1 to 10 ascending, then keys in a mixed order, checking after every insert that the
     *  tree holds all keys and is a red-black tree (the root counting black).
     *  Each insert is played (PLAY) or finished at once (FINISH).
     */
    private void insertAndCheck(String status)
    {
        makeHead(2, status);
        int[] keys = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 25, 15, 30, 12, 14, 13, 28, 29, 11, 0};
        TreeSet inserted = new TreeSet();
        for (int i = 0; i < keys.length; i++)
        {
            insert(keys[i]);
            inserted.add(Integer.valueOf(keys[i]));
            assertEquals(inserted.size(), head.size());
            blackHeight((BSTTree) head.getChild(), null, null, false);
        }
    }

    /**
     *  Inserts 447 341 262 382 228 168 466 492 67 at the step time, starts the insertion of 31,
     *  and returns the comparisons of the reports of the first nine.
     */
    private String comparisonsAt(int stepTime)
    {
        makeHead(2, Animation.PLAY);
        head.setTreeAnimationsStepSize(stepTime);
        int[] keys = {447, 341, 262, 382, 228, 168, 466, 492, 67};
        for (int i = 0; i < keys.length; i++)
        {
            insert(keys[i]);
        }
        String counts = comparisons();
        head.insert(Integer.valueOf(31), new DrawingKey(Integer.valueOf(31)));
        return counts;
    }

    /**
     *  Returns the comparisons of the insertion reports written since the last call.
     */
    private String comparisons()
    {
        String counts = "";
        for (int i = 0; i < messages.size(); i++)
        {
            String message = (String) messages.get(i);
            if (message.startsWith("*--------Insertion"))
            {
                counts += message.substring(message.indexOf("Comparisons: ") + 13, message.indexOf("\n Average")) + " ";
            }
        }
        messages.clear();
        return counts;
    }

    @Test
    public void comparisonsDoNotDependOnTheSpeed()
    {
        assertEquals("1 2 2 2 3 2 3 3 ", comparisonsAt(16));
        frames(10000);
        assertEquals("4 ", comparisons());
        assertEquals("1 2 2 2 3 2 3 3 ", comparisonsAt(100));
        frames(10000);
        assertEquals("4 ", comparisons());
    }

    @Test
    public void rewindAndReplayCountNoComparisonTwice()
    {
        comparisonsAt(16);
        frames(80);
        head.rewind();
        frames(50);
        head.play();
        frames(10000);
        assertEquals("4 ", comparisons());
    }

    @Test
    public void insertsKeepARedBlackTree()
    {
        insertAndCheck(Animation.PLAY);
        assertTrue(messages.contains("Four-node split, by setting the parent red bit."));
        assertTrue(((String) messages.getLast()).startsWith("*--------Insertion of 0--------*"));
        // Red links are drawn in red.
        boolean red = false;
        draw();
        for (int x = 0; x < 800 && !red; x++)
        {
            for (int y = 0; y < 600 && !red; y++)
            {
                red = image.getRGB(x, y) == Color.red.getRGB();
            }
        }
        assertTrue(red);
        insertAndCheck(Animation.FINISH);
    }

    @Test
    public void blackLeftLinkInMotionIsDrawnWithTheLeftLinkSettings()
    {
        makeHead(2, Animation.PLAY);
        int[] keys = {10, 5, 15, 2};
        for (int i = 0; i < keys.length; i++)
        {
            insert(keys[i]);
        }
        Graphics2D g2 = draw();
        RedBlackTree ten = node(10);
        MovingRedBlackTree moving = new MovingRedBlackTree(ten);
        moving.getSettings().setLeftLinkPaint(Color.green);
        moving.getSettings().setRightLinkPaint(Color.blue);
        moving.drawLeftLink(g2, ten.getSectionHeight(), ten.getCurrentTransform(), ten.getDrawingLevel(), ten.getCurrentPower2());
        java.awt.geom.AffineTransform t = ten.getCurrentTransform();
        int x = (int) ((t.getTranslateX() + t.getScaleX() / 4 + t.getTranslateX() + t.getScaleX() / 2 - 800 / ten.getCurrentPower2()) / 2);
        int y = (int) ((t.getTranslateY() + t.getScaleY() / 2 + ten.getSectionHeight() * ten.getDrawingLevel()) / 2);
        boolean green = false;
        for (int dx = -2; dx <= 2; dx++)
        {
            for (int dy = -2; dy <= 2; dy++)
            {
                green = green || image.getRGB(x + dx, y + dy) == Color.green.getRGB();
            }
        }
        assertTrue(green);
    }

    @Test
    public void fourNodeOnThePathIsSplit()
    {
        makeHead(2, Animation.PLAY);
        insert(10);
        insert(5);
        insert(15);
        assertTrue(node(5).isRedLink() && node(15).isRedLink());
        insert(2);
        assertFalse(node(5).isRedLink() || node(15).isRedLink());
        assertTrue(node(2).isRedLink());
        assertTrue(messages.contains("Four-node split, by setting the parent red bit."));
    }

    @Test
    public void twoRedLinksInLineRotateOnce()
    {
        makeHead(2, Animation.PLAY);
        insert(1);
        insert(2);
        insert(3);
        assertEquals(Integer.valueOf(2), ((BSTTree) head.getChild()).getKey());
        assertFalse(node(2).isRedLink());
        assertTrue(node(1).isRedLink() && node(3).isRedLink());
        assertTrue(messages.contains("Rotate 2 up over 1"));
    }

    @Test
    public void twoRedLinksInAZigZagRotateTwice()
    {
        makeHead(2, Animation.PLAY);
        insert(1);
        insert(3);
        insert(2);
        assertEquals(Integer.valueOf(2), ((BSTTree) head.getChild()).getKey());
        assertFalse(node(2).isRedLink());
        assertTrue(node(1).isRedLink() && node(3).isRedLink());
        int first = messages.indexOf("Rotate 2 up over 3");
        assertTrue(first >= 0 && messages.indexOf("Rotate 2 up over 1") > first);
    }
}
