/*****************************************************************************
 * This class is an overridden version of a balanceable BST.
 * The head node only differs in that methods ensure the children have not
 * become unbalanced.
 *
 ****************************************************************************/
public class BalancedBSTTreeHead extends BSTTreeHead
{
/*****************************************************************************
 * Information Fields
 ****************************************************************************/

    public static final String TREE_INFORMATION =
    "A Binary Search Tree(BST) is a binary tree that has a key associated with each of its\n" +
    "internal nodes, with the additional property  that the key in any node is larger than\n" +
    "(or equal to) the keys in all nodes in that node's left subtree and smaller than\n" +
    "(or equal to) the keys in all nodes in that node's right subtree (Sedgewick, 502).\n\n" +

    "We can balance most BSTs completely in linear time.\n" +
    "Such rebalancing is likely to improve pperformance for random keys, but does not\n" +
    "provide guarantess against quadratic worst-case. (Sedgewick, 530).\n\n" +

    "This tree is automatically rebalanced at a given node once one child has a size\n" +
    "that is 5 greater then the other child. Five is an arbitrary value selected.\n\n" +

    "Search Hits, Search Misses, and Insertions require about 2 ln N (1.39 lg N) comparisons,\n" +
    "on the average, in a BST built from N random keys.\n\n" +

    "Search Hits, Search Misses, and Insertions can require N comparisons in the worst case.\n";

/*****************************************************************************
 * Data Fields
 ****************************************************************************/

    private int balanceDifference;

    /**
     * A node is balanced once one child's size is 5 greater than the other's, as
     * TREE_INFORMATION tells the user.
     */
    public static final int DEFAULT_BALANCE_DIFFERENCE = 5;

/*****************************************************************************
 * Constructors
 ****************************************************************************/
    public BalancedBSTTreeHead()
    {
        this(0);
    }

    public BalancedBSTTreeHead(int type)
    {
        super(type);
        // This is set after super, so anything reading it during the super constructor sees 0.
        setBalanceDifference(DEFAULT_BALANCE_DIFFERENCE);
    }

    public String getTreeTypeString()
    {
        return "Balanced BST Tree";
    }

    public void waitingAction(String action, Object o)
    {
        // The action keys must match the strings queued by insertAnimatingType and
        // BalancedBSTTree. "Balance Node" falls to super.
        if (action.equals("Insert Node"))
        {
            // If the tree is still animating, this queues the insert again.
            insertAnimatingType((BSTTree) o);
        }
        else
        {
            super.waitingAction(action, o);
        }
    }

    /**
     *  This allows TreeHead's to determine which node should be created when
     *  nodes are inserted inside of them.
     */
    protected BSTTree makeNode(Comparable key, Object obj) throws ClassCastException
    {
            // A BalancedBSTTree node gets this head, so its balance checks can cast getHead() to
            // BalancedBSTTreeHead.
            BalancedBSTTree node = new BalancedBSTTree(getTreeType());
            node.setHead(this);
            node.setLeaf();
            node.setNode(key, obj);
            return node;
    }

    public int getBalanceDifference()
    {
        return this.balanceDifference;
    }

    /**
     * There is no range check. Zero or below makes every check pass, so every non-empty node
     * rebalances.
     */
    public void setBalanceDifference(int difference)
    {
        this.balanceDifference = difference;
    }

    public void insert(Tree insertingNode) throws ClassCastException
    {
        super.insert(insertingNode);
    }

    /**
     *  This method will remove a node from the tree.
     */
    public void remove(Tree deadNode)
    {
        super.remove(deadNode);
    }

    /**
     *  This method will insert a node into the current tree.
     *  If the tree is animating, the node is added to the waiting list instead.
     */
    protected void insertAnimatingType(BSTTree insertingNode) throws ClassCastException
    {
        // While animating, the insert is deferred under "Insert Node", and waitingAction replays
        // it later.
        if (isTreeAnimating())
        {
            getWaitingList().add("Insert Node", insertingNode);
        }
        else
        {
            super.insertAnimatingType(insertingNode);
        }
    }
}
