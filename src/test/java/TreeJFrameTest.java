import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.LinkedList;
import org.junit.Test;

/**
 * The start of the program and the panel's message handling. The start opens the real window, so
 * it needs a display (.ci/run runs the tests under xvfb-run).
 */
public class TreeJFrameTest
{
    /**
     *  The window holds a BST, a balanced BST and a red-black tree panel, each on its animating
     *  head, and a shown panel inserts keys typed as the key field gives them.
     */
    @Test
    public void startJoinsThePanelsAndTheirHeads()
    {
        TreeJFrame frame = new TreeJFrame();
        frame.setVisible(true);
        BSTTreeJPanel[] panels = frame.getPanels();
        assertEquals(3, panels.length);
        assertEquals(BSTTreeHead.class, panels[0].getTree().getClass());
        assertTrue(panels[1] instanceof BalancedBSTTreeJPanel);
        assertTrue(panels[1].getTree() instanceof BalancedBSTTreeHead);
        assertTrue(panels[2].getTree() instanceof RedBlackTreeHead);
        for (int i = 0; i < panels.length; i++)
        {
            assertTrue(panels[i].getTree().isAnimatingBSTTree());
        }
        assertTrue(frame.getCurrentPanel() == panels[0]);
        panels[0].insertCommand(" 5 3  8 ");
        assertEquals(3, panels[0].getTree().size());
        frame.dispose();
    }

    /**
     *  The head's messages reach the panel's listeners, except "Redraw" and the animation status
     *  words; the user's mistakes, a duplicate key and the balanced panel's refusal are told,
     *  not thrown.
     */
    @Test
    public void panelPassesMessagesOnAndTellsMistakes()
    {
        final LinkedList messages = new LinkedList();
        TreeMessageListener listener = new TreeMessageListener()
        {
            public void treeMessageEventPerformed(TreeMessageEvent e)
            {
                messages.add(e.getMessage());
            }
        };
        BSTTreeJPanel panel = new BSTTreeJPanel();
        panel.addTreeMessageListener(listener);
        panel.getTree().messageAction(Animation.REDRAW);
        panel.getTree().messageAction(Animation.PLAY);
        panel.getTree().messageAction(Animation.FINISH);
        panel.getTree().messageAction("Found 5");
        panel.insertCommand("5 x");
        panel.insertCommand("");
        panel.searchCommand("5");
        assertEquals(0, panel.getTree().size());
        panel.insertCommand("5 5");
        assertEquals(1, panel.getTree().size());
        BalancedBSTTreeJPanel balanced = new BalancedBSTTreeJPanel();
        balanced.addTreeMessageListener(listener);
        balanced.balanceCommand(balanced.getTree().getChild());
        assertEquals(6, messages.size());
        assertEquals("Found 5", messages.get(0));
        assertEquals("\"x\" is not a whole number key.", messages.get(1));
        assertTrue(((String)messages.get(2)).startsWith("Enter a key"));
        assertEquals("The tree is empty.", messages.get(3));
        assertEquals("Key 5 is already in the tree.", messages.get(4));
        assertTrue(((String)messages.get(5)).startsWith("Balanced BST trees are already"));
    }

    /**
     *  The window's colour schemes apply to every node and key, the information names the tree
     *  kind and its status, and Clear empties the tree.
     */
    @Test
    public void schemesInformationAndClearFromTheWindow()
    {
        TreeJFrame frame = new TreeJFrame();
        BSTTreeJPanel panel = frame.getCurrentPanel();
        final LinkedList messages = new LinkedList();
        panel.addTreeMessageListener(new TreeMessageListener()
        {
            public void treeMessageEventPerformed(TreeMessageEvent e)
            {
                messages.add(e.getMessage());
            }
        });
        panel.insertCommand("5 3 8");
        frame.actionPerformed(new ActionEvent(frame, 0, "Node Black"));
        frame.actionPerformed(new ActionEvent(frame, 0, "Key White"));
        LinkedList nodes = panel.getTree().getInorderTree();
        for (int i = 0; i < nodes.size(); i++)
        {
            BSTTree node = (BSTTree) nodes.get(i);
            assertEquals("Black", node.getSettings().getSettingName());
            assertEquals("White", ((DrawableKey) node.getValue()).getSettings().getSettingName());
        }
        frame.actionPerformed(new ActionEvent(frame, 0, "Information"));
        String information = (String) messages.getLast();
        assertTrue(information.startsWith(BSTTreeHead.TREE_INFORMATION));
        assertTrue(information.endsWith("Tree Size = 3\nTree Level = 2"));
        frame.actionPerformed(new ActionEvent(frame, 0, "Clear"));
        assertTrue(panel.getTree().isTreeEmpty());
        frame.dispose();
    }
}
