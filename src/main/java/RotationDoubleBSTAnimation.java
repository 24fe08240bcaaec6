import java.util.LinkedList;

/**
 *  This class animates a double rotation as its two single rotations, in the order of the
 *  head's rotateUpDoubleTreeType: a zig-zag node rotates up twice, a zig-zig node's parent
 *  rotates up and then the node. Under the root it is a single rotation.
 */
public class RotationDoubleBSTAnimation extends PartitionBSTAnimation
{
    /**
     *  This constructor takes the node, the starting command and the step time.
     */
    public RotationDoubleBSTAnimation(BSTTree node, String startingCommand, int step)
    {
        super(node, 0, startingCommand, step);
    }

    /**
     *  Returns the nodes of the two rotations, in order, and says so.
     */
    protected LinkedList makeRotations()
    {
        BSTTree node = getNode();
        BSTTree parent = node.getParentTree();
        LinkedList nodes = new LinkedList();
        messageAction("*-----Double Rotation of " + node.getKey() + "-----*");
        if (parent == node.getHead())
        {
            return nodes;
        }
        BSTTree grandParent = parent.getParentTree();
        if (grandParent != node.getHead())
        {
            if ((grandParent.getLeftTree() == parent && parent.getRightTree() == node)
                || (grandParent.getRightTree() == parent && parent.getLeftTree() == node))
            {
                messageAction("Zig-zag: " + node.getKey() + " rotates up twice");
                nodes.add(node);
            }
            else
            {
                messageAction("Zig-zig: " + parent.getKey() + " rotates up, then " + node.getKey());
                nodes.add(parent);
            }
        }
        nodes.add(node);
        return nodes;
    }

    protected void animationAction(String status, String description)
    {
        animationAction(AnimationEvent.ROTATION_DOUBLE_BST_ANIMATION, status, description, 0);
    }
}
