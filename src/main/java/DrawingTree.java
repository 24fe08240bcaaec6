/**
 *  This interface marks a tree whose nodes can be laid out and drawn.
 *  AnimatingTree extends it for nodes that can also be animated.
 */

public interface DrawingTree extends Tree
{
}
