/*
 * Builds the main window and routes each button, menu item, check box and Enter in the key field
 * to the panel of the selected tab, either as a panel command or as a call on that panel's head.
 * The constructor creates three panels, and each registers this frame as its message listener, so
 * reports from every tab land in the one shared message area. The speed slider sets the step size
 * on the heads of all panels. Step mode, jump steps, the colour schemes and the animation controls
 * act only on the head shown, and a tab change listener copies that head's two flags back into the
 * check boxes. The last node and key scheme names are kept in fields, so choosing one kind of
 * scheme reapplies the last choice of the other.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The main window: a tab for a BST, a balanced BST and a red-black tree, a key field with the
 * tree commands, the animation controls, the colour schemes, and a message area for the reports.
 */
public class TreeJFrame extends JFrame implements ActionListener, TreeMessageListener
{
    /**
     *  The tree panels, one per tab.
     */
    private BSTTreeJPanel[] panels;

    private JTabbedPane tabs = new JTabbedPane();

    private JTextField keyField = new JTextField(14);

    private JTextArea messageArea = new JTextArea(8, 70);

    private JCheckBox stepBox = new JCheckBox("Step mode");

    private JCheckBox jumpBox = new JCheckBox("Jump steps");

    /**
     * Ranges from 1 to 100 and starts at AbstractAnimation.DEFAULT_STEP; its value is passed
     * unchanged to every head as the animations' step size.
     */
    private JSlider speedSlider = new JSlider(1, 100, AbstractAnimation.DEFAULT_STEP);

    /**
     *  The node and key schemes last chosen.
     */
    private String nodeScheme = NodeSettings.DEFAULT_SCHEME, keyScheme = KeySettings.DEFAULT_SCHEME;

    /**
     *  Builds the window, with its panels and their heads.
     */
    public TreeJFrame()
    {
        super("BST animation");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // The red-black panel is built first so its tree can be replaced with a red-black head
        // before it joins the array and gets its tab.
        BSTTreeJPanel redBlack = new BSTTreeJPanel();
        redBlack.setTree(new RedBlackTreeHead(2));
        panels = new BSTTreeJPanel[] {new BSTTreeJPanel(), new BalancedBSTTreeJPanel(), redBlack};
        String[] titles = {"BST", "Balanced BST", "Red-Black Tree"};
        for (int i = 0; i < panels.length; i++)
        {
            // Messages from each panel reach treeMessageEventPerformed, including those sent while
            // the panel's tab is hidden.
            panels[i].addTreeMessageListener(this);
            tabs.addTab(titles[i], panels[i]);
        }
        // The step mode and jump steps boxes show and set the head of the tab shown.
        tabs.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                // Without this the boxes would keep the previous tab's state, and the next click
                // would set the new head from that stale value.
                stepBox.setSelected(getCurrentPanel().getTree().isStepPause());
                jumpBox.setSelected(getCurrentPanel().getTree().isJumpStep());
            }
        });

        JPanel keys = new JPanel(new FlowLayout(FlowLayout.LEFT));
        keys.add(new JLabel("Keys:"));
        keys.add(keyField);
        // Pressing Enter in the key field runs the same command as the Insert button.
        keyField.setActionCommand("Insert");
        keyField.addActionListener(this);
        String[] keyCommands = {"Insert", "Search", "Remove", "Balance", "Clear"};
        for (int i = 0; i < keyCommands.length; i++)
        {
            keys.add(button(keyCommands[i]));
        }
        JPanel animation = new JPanel(new FlowLayout(FlowLayout.LEFT));
        String[] controls = {"Play", "Pause", "Stop", "Rewind"};
        for (int i = 0; i < controls.length; i++)
        {
            animation.add(button(controls[i]));
        }
        animation.add(stepBox);
        // A check box's action command defaults to its text, which is what actionPerformed matches
        // for "Step mode" and "Jump steps".
        stepBox.addActionListener(this);
        animation.add(jumpBox);
        jumpBox.addActionListener(this);
        animation.add(new JLabel("Speed:"));
        animation.add(speedSlider);
        speedSlider.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                // Every panel gets the value, not only the one shown, so all tabs share one speed.
                for (int i = 0; i < panels.length; i++)
                {
                    panels[i].getTree().setTreeAnimationsStepSize(speedSlider.getValue());
                }
            }
        });

        JMenuBar bar = new JMenuBar();
        JMenu treeMenu = new JMenu("Tree");
        String[] treeCommands = {"Insert", "Search", "Remove", "Balance", "Preorder", "Inorder",
                                 "Postorder", "Level Order", "Change Display", "Clear", "Information"};
        for (int i = 0; i < treeCommands.length; i++)
        {
            // Each menu item's command is its own name, so the traversal entries exist only here
            // and have no buttons.
            treeMenu.add(menuItem(treeCommands[i], treeCommands[i]));
        }
        bar.add(treeMenu);
        JMenu animationMenu = new JMenu("Animation");
        for (int i = 0; i < controls.length; i++)
        {
            animationMenu.add(menuItem(controls[i], controls[i]));
        }
        bar.add(animationMenu);
        JMenu nodeMenu = new JMenu("Node Colours");
        String[] nodeList = NodeSettings.getList();
        for (int i = 0; i < nodeList.length; i++)
        {
            // The "Node " and "Key " prefixes tell scheme choices apart from tree commands;
            // actionPerformed strips them again.
            nodeMenu.add(menuItem(nodeList[i], "Node " + nodeList[i]));
        }
        bar.add(nodeMenu);
        JMenu keyMenu = new JMenu("Key Colours");
        String[] keyList = KeySettings.getList();
        for (int i = 0; i < keyList.length; i++)
        {
            keyMenu.add(menuItem(keyList[i], "Key " + keyList[i]));
        }
        bar.add(keyMenu);
        setJMenuBar(bar);

        messageArea.setEditable(false);
        // The two control rows sit at the top of the south panel, and the scrolling message area
        // fills the rest of it.
        JPanel rows = new JPanel(new GridLayout(2, 1));
        rows.add(keys);
        rows.add(animation);
        JPanel south = new JPanel(new BorderLayout());
        south.add(rows, BorderLayout.NORTH);
        south.add(new JScrollPane(messageArea), BorderLayout.CENTER);
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        setSize(1100, 800);
    }

    /**
     *  A button sending its name as the command.
     */
    private JButton button(String name)
    {
        JButton button = new JButton(name);
        button.addActionListener(this);
        return button;
    }

    /**
     *  A menu item sending the given command.
     */
    private JMenuItem menuItem(String name, String command)
    {
        JMenuItem item = new JMenuItem(name);
        item.setActionCommand(command);
        item.addActionListener(this);
        return item;
    }

    /**
     *  Returns the tree panels, in tab order.
     */
    public BSTTreeJPanel[] getPanels()
    {
        return panels;
    }

    /**
     *  Returns the panel of the tab shown.
     */
    public BSTTreeJPanel getCurrentPanel()
    {
        // The cast holds because every tab added in the constructor is a BSTTreeJPanel or a
        // subclass of it.
        return (BSTTreeJPanel)tabs.getSelectedComponent();
    }

    /**
     *  Runs a button's or a menu item's command on the panel shown.
     */
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        BSTTreeJPanel panel = getCurrentPanel();
        // The head is fetched once, before the chain of independent checks; each command string
        // matches only one branch, apart from the shared scheme step further down.
        BSTTreeHead head = panel.getTree();
        if (command.equals("Insert")) panel.insertCommand(keyField.getText());
        if (command.equals("Search")) panel.searchCommand(keyField.getText());
        if (command.equals("Remove")) panel.removeCommand(keyField.getText());
        // Balance is run on the whole tree, starting from the head's root.
        if (command.equals("Balance")) panel.balanceCommand(head.getChild());
        // The traversal order reaches the panel as a number: 1 for preorder, 2 for inorder, 3 for
        // postorder and 4 for level order.
        if (command.equals("Preorder")) panel.traverseCommand(1);
        if (command.equals("Inorder")) panel.traverseCommand(2);
        if (command.equals("Postorder")) panel.traverseCommand(3);
        if (command.equals("Level Order")) panel.traverseCommand(4);
        if (command.equals("Change Display")) panel.changeDisplayCommand();
        if (command.equals("Clear")) panel.clearCommand();
        if (command.equals("Information")) panel.informationCommand();
        if (command.equals("Play")) head.play();
        if (command.equals("Pause")) head.pause();
        if (command.equals("Stop")) head.stop();
        if (command.equals("Rewind")) head.rewind();
        if (command.equals("Step mode")) head.setStepPause(stepBox.isSelected());
        if (command.equals("Jump steps")) head.setJumpStep(jumpBox.isSelected());
        // For example, "Node X" stores "X" by skipping the five characters of "Node ", and "Key X"
        // stores "X" by skipping four.
        if (command.startsWith("Node ")) nodeScheme = command.substring(5);
        if (command.startsWith("Key ")) keyScheme = command.substring(4);
        if (command.startsWith("Node ") || command.startsWith("Key "))
        {
            // Both schemes are applied together, so the kind not just chosen comes from its field;
            // only the head of the tab shown changes.
            head.setTreeSettings(NodeSettings.getScheme(nodeScheme), KeySettings.getScheme(keyScheme));
        }
    }

    /**
     *  Writes a panel's message in the message area.
     */
    public void treeMessageEventPerformed(TreeMessageEvent e)
    {
        messageArea.append(e.getMessage() + "\n");
        // Moving the caret to the end makes the scroll pane follow the newest message.
        messageArea.setCaretPosition(messageArea.getDocument().getLength());
    }

    /**
     *  Opens the main window.
     */
    public static void main(String[] args)
    {
        // The window is built and shown on the Swing event dispatch thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                new TreeJFrame().setVisible(true);
            }
        });
    }
}
