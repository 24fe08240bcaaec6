/**
 * The head of a red-black tree. Its nodes are RedBlackTree nodes, and an insertion splits the
 * four-nodes on the search path and rotates where two red links follow each other, as
 * InsertRedBlackAnimation does. Inserts run one at a time, because the rotations change the
 * tree under a running insert.
 */
public class RedBlackTreeHead extends BSTTreeHead
{
    /** A description of the red-black tree. */
    public static final String TREE_INFORMATION =
    "A red-black tree is a binary search tree that stands for a 2-3-4 tree. Every node keeps one\n" +
    "more bit, the colour of the link from its parent: a red link ties a node to its parent inside\n" +
    "a 3-node or a 4-node, and a black link joins two nodes of the 2-3-4 tree (Sedgewick, ch. 13).\n\n" +

    "Insertion works top-down. On the way down, a node whose two children are both red is a\n" +
    "4-node, and it is split: both children turn black and the node turns red. The new node\n" +
    "hangs from a red link. Where two red links then follow one another, a single or a double\n" +
    "rotation puts them side by side again.\n\n" +

    "No path from the root to an empty node has two red links in a row, and every such path has\n" +
    "the same number of black links, so the height of the tree grows only logarithmically.\n\n" +

    "A search in a red-black tree built from N keys takes less than 2 lg N + 2 comparisons,\n" +
    "even in the worst case.\n";

    /**
     * Constructs a plain red-black tree head (type 0).
     */
    public RedBlackTreeHead()
    {
        this(0);
    }

    /**
     * Constructs a red-black tree head of the given type.
     *
     * @param type 0 plain, 1 drawing, 2 animating
     */
    public RedBlackTreeHead(int type)
    {
        super(type);
    }

    /**
     * Returns the name of the tree kind.
     *
     * @return "Red-Black Tree"
     */
    public String getTreeTypeString()
    {
        return "Red-Black Tree";
    }

    /**
     * Performs a queued action; a queued insert is tried again, and queued once more if the tree
     * still animates.
     *
     * @param action the name of the action
     * @param o the data of the action
     */
    public void waitingAction(String action, Object o)
    {
        if (action.equals("Insert Node"))
        {
            insertAnimatingType((BSTTree) o);
        }
        else
        {
            super.waitingAction(action, o);
        }
    }

    /**
     * Makes a red-black node with this head; its empty children have this head too.
     *
     * @param key the key of the node
     * @param obj the value of the node
     * @return the new RedBlackTree node
     */
    protected BSTTree makeNode(Comparable key, Object obj) throws ClassCastException
    {
        RedBlackTree node = new RedBlackTree(getTreeType());
        node.setHead(this);
        node.setLeaf();
        node.setNode(key, obj);
        return node;
    }

    /**
     * Inserts a node with an animation; while the tree animates the insert waits in the queue.
     *
     * @param insertingNode the node to insert
     */
    protected void insertAnimatingType(BSTTree insertingNode) throws ClassCastException
    {
        if (isTreeAnimating())
        {
            getWaitingList().add("Insert Node", insertingNode);
        }
        else
        {
            super.insertAnimatingType(insertingNode);
        }
    }

    /**
     * Constructs the red-black insert animation of the node.
     *
     * @param newNode the node being inserted
     * @return an InsertRedBlackAnimation along the search path, or null without animation
     */
    public Animation makeInsertAnimation(BSTTree newNode)
    {
        if (!isAnimatingBSTTree()) return null;
        if (newNode == this) return null;
        InsertRedBlackAnimation insertAnimation = new InsertRedBlackAnimation(newNode, getInsertNodeLeftSettings(), getInsertNodeRightSettings(), getInsertAnimatorNodeSettings(), getInsertAnimatorKeySettings(), getTreeStatus(), getTreeAnimationStepSize());
        ((BSTTree) getChild()).makeInsertAnimation(newNode, insertAnimation);
        return insertAnimation;
    }
}
