import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.ListIterator;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

/**
 * The panel that draws one animated tree head, frame after frame.
 * This handles nearly all panel message and control functions: the window calls its commands,
 * a click on a node offers the actions on that node, and the head's messages and the panel's own
 * reports go on to the panel's listeners (the window's message area).
 */
public class BSTTreeJPanel extends JPanel implements TreeMessageListener
{
    /**
     *  Time between two frames, in milliseconds.
     */
    public static final int FRAME_TIME = 20;

    /**
     *  The id of the TreeMessageEvents that the panel sends.
     */
    public static final int PANEL_MESSAGE = 5002;

    /**
     *  The head of the tree drawn and commanded by this panel.
     */
    private BSTTreeHead tree;

    /**
     *  The TreeMessageListeners that get the panel's messages.
     */
    private LinkedList listeners = new LinkedList();

    /**
     *  Constructs a panel with an animating BST head, and starts the frame timer.
     */
    public BSTTreeJPanel()
    {
        setBackground(Color.white);
        setTree(new BSTTreeHead(2));
        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                showNodeMenu(e.getX(), e.getY());
            }
        });
        new Timer(FRAME_TIME, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                repaint();
            }
        }).start();
    }

/*****************************************************************************
 * Tree and messages
 ****************************************************************************/

    /**
     *  Replaces the tree head of this panel; the panel listens to the new head's messages.
     */
    public void setTree(BSTTreeHead newTree)
    {
        if (tree != null)
        {
            tree.removeTreeMessageListener(this);
        }
        tree = newTree;
        tree.addTreeMessageListener(this);
        repaint();
    }

    /**
     *  Returns the tree head of this panel.
     */
    public BSTTreeHead getTree()
    {
        return tree;
    }

    /**
     *  Adds a listener to the panel's messages.
     */
    public void addTreeMessageListener(TreeMessageListener listener)
    {
        listeners.add(listener);
    }

    /**
     *  A message of the head: "Redraw" lays the tree out again, the other status words of an
     *  animation are not shown, and every other message goes on to the panel's listeners.
     */
    public void treeMessageEventPerformed(TreeMessageEvent e)
    {
        String message = e.getMessage();
        if (message == null)
        {
            return;
        }
        if (message.equals(Animation.REDRAW))
        {
            redraw();
            return;
        }
        if (message.equals(Animation.PLAY) || message.equals(Animation.PAUSE) ||
            message.equals(Animation.STOP) || message.equals(Animation.REWIND) ||
            message.equals(Animation.FINISH) || message.equals(Animation.STEP) ||
            message.equals(Animation.BEGIN))
        {
            return;
        }
        messageAction(Animation.ANIMATION_MESSAGE, message);
    }

    /**
     *  Sends a message of the given type (e.g. "Error Message") to the panel's listeners.
     */
    protected void messageAction(String type, String message)
    {
        TreeMessageEvent event = new TreeMessageEvent(this, PANEL_MESSAGE, message, type);
        ListIterator i = listeners.listIterator(0);
        while (i.hasNext())
        {
            ((TreeMessageListener)i.next()).treeMessageEventPerformed(event);
        }
    }

    /**
     *  Sends a mistake of the user to the panel's listeners.
     */
    protected void errorMessage(String message)
    {
        messageAction("Error Message", message);
    }

/*****************************************************************************
 * Drawing
 ****************************************************************************/

    /**
     *  Draws a frame: lays the tree out, draws it, and draws its animations.
     */
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        makeTree(g2);
        tree.DrawTree(g2);
        tree.AnimateTree(g2);
    }

    /**
     *  Lays the tree out over the whole panel.
     */
    protected void makeTree(Graphics2D g2)
    {
        g2.setClip(0, 0, getWidth(), getHeight());
        g2.setBackground(getBackground());
        tree.MakeTree(g2);
    }

    /**
     *  Lays the tree out now, so that an animation made next starts from the tree as it stands.
     *  Before the panel is shown there is no Graphics, and the first frame lays it out.
     */
    public void redraw()
    {
        Graphics2D g2 = (Graphics2D)getGraphics();
        if (g2 == null)
        {
            return;
        }
        makeTree(g2);
        g2.dispose();
    }

/*****************************************************************************
 * Commands
 ****************************************************************************/

    /**
     *  Reads whole number keys separated by spaces; tells the mistake and returns null when the
     *  text is empty or holds a word that is not a whole number.
     */
    protected LinkedList parseKeys(String keys)
    {
        LinkedList list = new LinkedList();
        if (keys == null || keys.trim().length() == 0)
        {
            errorMessage("Enter a key: a whole number, or several separated by spaces.");
            return null;
        }
        String[] words = keys.trim().split("\\s+");
        for (int i = 0; i < words.length; i++)
        {
            try
            {
                list.add(Integer.valueOf(words[i]));
            }
            catch (NumberFormatException e)
            {
                errorMessage("\"" + words[i] + "\" is not a whole number key.");
                return null;
            }
        }
        return list;
    }

    /**
     *  True when the key is in the tree now.
     */
    protected boolean contains(Integer key)
    {
        if (tree.isTreeEmpty())
        {
            return false;
        }
        return ((BSTTree)tree.searchTreeType(key)).getKey().equals(key);
    }

    /**
     *  Tells the user that the tree is empty when it is; returns whether it is.
     */
    protected boolean emptyTree()
    {
        if (tree.isTreeEmpty())
        {
            errorMessage("The tree is empty.");
            return true;
        }
        return false;
    }

    /**
     *  Inserts each key of the text; a key already in the tree is refused with a message.
     */
    public void insertCommand(String keys)
    {
        LinkedList list = parseKeys(keys);
        if (list == null)
        {
            return;
        }
        for (int i = 0; i < list.size(); i++)
        {
            Integer key = (Integer)list.get(i);
            if (contains(key) || list.indexOf(key) < i)
            {
                errorMessage("Key " + key + " is already in the tree.");
                continue;
            }
            redraw();
            tree.insert(key, new DrawingKey(key));
        }
    }

    /**
     *  Searches each key of the text.
     */
    public void searchCommand(String keys)
    {
        LinkedList list = parseKeys(keys);
        if (list == null || emptyTree())
        {
            return;
        }
        for (int i = 0; i < list.size(); i++)
        {
            redraw();
            tree.search((Integer)list.get(i));
        }
    }

    /**
     *  Removes each key of the text; a key not in the tree is told.
     */
    public void removeCommand(String keys)
    {
        LinkedList list = parseKeys(keys);
        if (list == null || emptyTree())
        {
            return;
        }
        for (int i = 0; i < list.size(); i++)
        {
            Integer key = (Integer)list.get(i);
            if (!contains(key))
            {
                errorMessage("Key " + key + " is not in the tree.");
                continue;
            }
            redraw();
            tree.remove(key);
        }
    }

    /**
     *  Balances the subtree of the given node (the whole tree for its root).
     */
    public void balanceCommand(Tree node)
    {
        if (node == null || node.isEmpty())
        {
            errorMessage("The tree is empty.");
            return;
        }
        redraw();
        tree.balance(node);
    }

    /**
     *  Traverses the tree: 1 preorder, 2 inorder, 3 postorder, 4 level order.
     */
    public void traverseCommand(int method)
    {
        if (emptyTree())
        {
            return;
        }
        redraw();
        tree.traverse(method);
    }

    /**
     *  Changes the layout between the binary and the sectional display.
     */
    public void changeDisplayCommand()
    {
        if (emptyTree())
        {
            return;
        }
        redraw();
        tree.changeDisplay();
    }

    /**
     *  Clears the tree.
     */
    public void clearCommand()
    {
        tree.clear();
        messageAction(Animation.ANIMATION_MESSAGE, "The tree is cleared.");
        repaint();
    }

    /**
     *  Shows the tree kind's description (the head class's TREE_INFORMATION) and its status.
     */
    public void informationCommand()
    {
        String information;
        try
        {
            information = (String)tree.getClass().getField("TREE_INFORMATION").get(null);
        }
        catch (Exception e)
        {
            information = BSTTreeHead.TREE_INFORMATION;
        }
        messageAction(Animation.ANIMATION_MESSAGE, information + "\n" + tree.getTreeStatusMessage());
    }

/*****************************************************************************
 * Commands on a node
 ****************************************************************************/

    /**
     *  Rotates the node up once; the root cannot.
     */
    public void rotateUpCommand(BSTTree node)
    {
        if (node.getLevel() < 2)
        {
            errorMessage("The root cannot be rotated up.");
            return;
        }
        redraw();
        tree.rotateUp(node);
    }

    /**
     *  Rotates the node up twice in a double rotation; it needs a grandparent.
     */
    public void rotateUpDoubleCommand(BSTTree node)
    {
        if (node.getLevel() < 3)
        {
            errorMessage("A double rotation needs a node with a grandparent.");
            return;
        }
        redraw();
        tree.rotateUpDouble(node);
    }

    /**
     *  Rotates the node up to the root, one rotation after another.
     */
    public void rotateToTopCommand(BSTTree node)
    {
        if (node.getLevel() < 2)
        {
            errorMessage("Key " + node.getKey() + " is already the root.");
            return;
        }
        redraw();
        tree.rotateToTop(node);
    }

    /**
     *  Splays the node to the root.
     */
    public void splayCommand(BSTTree node)
    {
        if (node.getLevel() < 2)
        {
            errorMessage("Key " + node.getKey() + " is already the root.");
            return;
        }
        redraw();
        tree.splay(node);
    }

    /**
     *  Removes the node.
     */
    public void removeNodeCommand(BSTTree node)
    {
        redraw();
        tree.remove(node);
    }

    /**
     *  Selects the k-th smallest key (from 0) of the node's subtree.
     */
    public void selectCommand(BSTTree node, int k)
    {
        if (k < 0 || k >= node.size())
        {
            errorMessage("k must be from 0 to " + (node.size() - 1) + ".");
            return;
        }
        redraw();
        tree.select(node, k);
    }

    /**
     *  Partitions the node's subtree at rank k (from 0).
     */
    public void partitionCommand(BSTTree node, int k)
    {
        if (k < 0 || k >= node.size())
        {
            errorMessage("k must be from 0 to " + (node.size() - 1) + ".");
            return;
        }
        redraw();
        tree.partition(node, k);
    }

    /**
     *  Asks for k with a dialog; returns null when it is cancelled or is not a whole number.
     */
    protected Integer askRank(String action, BSTTree node)
    {
        String answer = JOptionPane.showInputDialog(this, action + " in the subtree of " + node.getKey() +
                        ": rank k (0 to " + (node.size() - 1) + ")");
        if (answer == null)
        {
            return null;
        }
        try
        {
            return Integer.valueOf(answer.trim());
        }
        catch (NumberFormatException e)
        {
            errorMessage("\"" + answer + "\" is not a whole number.");
            return null;
        }
    }

    /**
     *  Offers the actions on the node under the point, if there is one.
     */
    protected void showNodeMenu(int x, int y)
    {
        final BSTTree node = (BSTTree)tree.findNode(x, y);
        if (node == null)
        {
            return;
        }
        JPopupMenu menu = new JPopupMenu("Key " + node.getKey());
        String[] names = {"Rotate Up", "Double Rotate", "Rotate To Top", "Splay", "Remove", "Balance",
                          "Select", "Partition"};
        for (int i = 0; i < names.length; i++)
        {
            JMenuItem item = new JMenuItem(names[i]);
            item.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    nodeAction(e.getActionCommand(), node);
                }
            });
            menu.add(item);
        }
        menu.show(this, x, y);
    }

    /**
     *  Runs the named action of the node menu on the node.
     */
    protected void nodeAction(String action, BSTTree node)
    {
        if (!node.inTree())
        {
            errorMessage("That node is no longer in the tree.");
            return;
        }
        if (action.equals("Rotate Up")) rotateUpCommand(node);
        if (action.equals("Double Rotate")) rotateUpDoubleCommand(node);
        if (action.equals("Rotate To Top")) rotateToTopCommand(node);
        if (action.equals("Splay")) splayCommand(node);
        if (action.equals("Remove")) removeNodeCommand(node);
        if (action.equals("Balance")) balanceCommand(node);
        if (action.equals("Select") || action.equals("Partition"))
        {
            Integer k = askRank(action, node);
            if (k == null)
            {
                return;
            }
            if (action.equals("Select")) selectCommand(node, k.intValue());
            else partitionCommand(node, k.intValue());
        }
    }
}
