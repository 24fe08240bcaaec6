/*
 * Drives animated path operations (insert, search, selection, traversal) on a head built as type
 * 2, drawing frames until each animation ends, and checks the messages the head sends its
 * listeners. setUp plays the five setup inserts to their end before adding the listener, so each
 * test sees only its own messages; reports start with "*", and count and last match messages by
 * prefix.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import org.junit.Before;
import org.junit.Test;

/**
 * The animations along a path (insert, search, selection, traversal), driven through an animating
 * BSTTreeHead drawn on an image, as the panel draws it every frame.
 */
public class PathAnimationTest
{
    private BSTTreeHead head;

    private Graphics2D g2;

    private LinkedList messages;

    /**
     *  An animating tree of 50, 30, 70, 20, 40 laid out, with its messages collected.
     */
    @Before
    public void setUp()
    {
        g2 = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).createGraphics();
        g2.setClip(0, 0, 800, 600);
        // Type 2 from construction, so even the setup inserts animate and must be played out by
        // frames.
        head = new BSTTreeHead(2);
        // The tree is 50 over 30 and 70, 30 over 20 and 40.
        int[] keys = {50, 30, 70, 20, 40};
        for (int i = 0; i < keys.length; i++)
        {
            insert(keys[i]);
        }
        frames(10000);
        messages = new LinkedList();
        head.addTreeMessageListener(new TreeMessageListener()
        {
            public void treeMessageEventPerformed(TreeMessageEvent e)
            {
                messages.add(e.getMessage());
            }
        });
    }

    private void insert(int key)
    {
        head.insert(Integer.valueOf(key), new DrawingKey(Integer.valueOf(key)));
    }

    /**
     *  Draws up to max frames while the tree animates, and returns the number drawn.
     */
    private int frames(int max)
    {
        int n = 0;
        while (head.isTreeAnimating() && n < max)
        {
            head.MakeTree(g2);
            head.DrawTree(g2);
            head.AnimateTree(g2);
            n++;
        }
        return n;
    }

    private int count(String message)
    {
        int n = 0;
        for (int i = 0; i < messages.size(); i++)
        {
            if (((String) messages.get(i)).startsWith(message))
            {
                n++;
            }
        }
        return n;
    }

    private String last(String start)
    {
        // Searching backwards returns the newest match.
        for (int i = messages.size() - 1; i >= 0; i--)
        {
            if (((String) messages.get(i)).startsWith(start))
            {
                return (String) messages.get(i);
            }
        }
        return null;
    }

    @Test
    public void insertTravelsThePathAndTakesItsPlace()
    {
        insert(45);
        BSTTree node = (BSTTree) head.searchTreeType(Integer.valueOf(45));
        assertTrue(node.isNodeAnimating());
        frames(10000);
        // When the path is played the node stops animating and sits as the right child of 40.
        assertFalse(node.isNodeAnimating());
        assertEquals(40, ((Integer) node.getParentTree().getKey()).intValue());
        // 45 is compared with 50, 30 and 40: three comparisons.
        assertEquals("*--------Insertion of 45--------*\n Comparisons: 3\n Average Insertion: 3.219\n Worst Case Insertion: 5",
                     last("*"));
        // Exactly one FINISH message for the one insert.
        assertEquals(1, count(Animation.FINISH));
    }

    @Test
    public void insertOfAKeyInTheTreeIsRefused()
    {
        insert(40);
        frames(10000);
        assertEquals(5, head.size());
        assertEquals("40 is already in the tree.", last("40"));
        // A refused key gets its own message and no report.
        assertNull(last("*"));
    }

    @Test
    public void searchHitReportsTheComparisons()
    {
        head.search(Integer.valueOf(40));
        frames(10000);
        assertEquals("*--------Search for 40--------*\n Search Hit: 40 found\n Comparisons: 3\n Average Search Hit: 3.219\n Worst Case Search Hit: 5",
                     last("*"));
    }

    @Test
    public void searchMissGivesTheNodesTheirSettingsBack()
    {
        // 65 is compared with 50 and 70, two comparisons, before a miss.
        head.search(Integer.valueOf(65));
        BSTTree root = (BSTTree) head.getChild();
        NodeSettings settings = root.getSettings();
        frames(30);
        // Mid-search the root holds another settings object, and at the end the very same one it
        // had before, compared by identity.
        assertTrue(root.getSettings() != settings);
        frames(10000);
        assertTrue(root.getSettings() == settings);
        assertTrue(last("*").startsWith("*--------Search for 65--------*\n Search Miss: 65 not found\n Comparisons: 2\n Average Search Miss"));
    }

    @Test
    public void selectionNamesTheKeyOfTheRank()
    {
        // In key order 20 30 40 50 70, rank 3 is 50.
        head.select(head.getChild(), 3);
        frames(10000);
        assertEquals("*--------Selection of rank 3--------*\n The key of rank 3 is 50", last("*"));
    }

    @Test
    public void traversalVisitsEachNodeAndReportsTheOrder()
    {
        // Code 2 is inorder: one Visit message per node, 70 last.
        head.traverse(2);
        frames(10000);
        assertEquals(5, count("Visit "));
        assertEquals("Visit 70", last("Visit "));
        assertEquals("*--------Traversal--------*\n Order: 20 30 40 50 70", last("*--------Traversal"));
    }

    @Test
    public void rewindGoesBackToTheStartAndPauses()
    {
        insert(45);
        frames(60);
        // Rewound after 60 frames, the insert runs back and pauses within 100 frames; replayed, it
        // still reports three comparisons, counting none twice.
        head.rewind();
        frames(100);
        assertEquals(Animation.PAUSE, head.getTreeAnimator().getStatus());
        head.play();
        frames(10000);
        assertTrue(last("*").startsWith("*--------Insertion of 45--------*\n Comparisons: 3\n"));
    }

    @Test
    public void jumpModeMovesANodeAFrame()
    {
        head.search(Integer.valueOf(40));
        frames(1);
        // With jump steps on, the rest of the search takes one frame per node of the path 50 30
        // 40.
        head.setJumpStep(true);
        head.play();
        assertEquals(3, frames(10000));
        assertTrue(last("*").startsWith("*--------Search for 40--------*\n Search Hit: 40 found\n Comparisons: 3\n"));
    }

    @Test
    public void stepModePausesAtEachComparison()
    {
        head.setStepPause(true);
        head.search(Integer.valueOf(40));
        frames(1);
        head.play();
        frames(40);
        // Step mode pauses at a comparison, so within 40 frames the search sits paused and has not
        // finished.
        assertEquals(Animation.PAUSE, head.getTreeAnimator().getStatus());
        assertEquals(0, count(Animation.FINISH));
    }

    @Test
    public void finishJumpsToTheEndAtOnce()
    {
        insert(45);
        head.setTreeStatus(Animation.FINISH);
        // The first frame begins the animation with the tree status, the second finishes it.
        assertEquals(2, frames(10000));
        assertFalse(((BSTTree) head.searchTreeType(Integer.valueOf(45))).isNodeAnimating());
        assertTrue(last("*").startsWith("*--------Insertion of 45--------*\n Comparisons: 3\n"));
        // Finishing at once still reports FINISH a single time.
        assertEquals(1, count(Animation.FINISH));
    }

    @Test
    public void secondInsertJoinsTheFirst()
    {
        insert(45);
        frames(10);
        insert(10);
        frames(1);
        // One frame after the second insert both have begun; both play to their reports and size
        // 7.
        assertEquals(2, count("Begin Insertion"));
        frames(10000);
        assertEquals(7, head.size());
        assertEquals(2, count("*--------Insertion"));
    }

    @Test
    public void searchWaitsForTheInsert()
    {
        insert(45);
        // A search asked for while the insert animates returns null and waits: its Begin message
        // follows the insert's report, and it finds 45 after four comparisons.
        assertNull(head.search(Integer.valueOf(45)));
        frames(10000);
        assertTrue(messages.indexOf(last("*--------Insertion of 45")) < messages.indexOf(last("Begin Search for 45")));
        assertTrue(last("*--------Search").startsWith("*--------Search for 45--------*\n Search Hit: 45 found\n Comparisons: 4\n"));
    }
}
