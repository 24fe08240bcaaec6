import java.util.LinkedList;

/**
 * The queue of actions a tree head runs once its current animation is done. Each action is a
 * name paired with the object the action works on.
 */
public class WaitingActionList
{
    /**
     * These are parallel lists: index i of names is the name for index i of objects.
     */
    private LinkedList names = new LinkedList();

    private LinkedList objects = new LinkedList();

    /**
     * Adds an action without an object to the end of the queue.
     *
     * @param name the action name
     */
    public void add(String name)
    {
        add(name, null);
    }

    /**
     * Adds an action to the end of the queue.
     *
     * @param name the action name
     * @param o the object the action works on
     */
    public void add(String name, Object o)
    {
        names.addLast(name);
        objects.addLast(o);
    }

    /**
     * Adds an action to the front of the queue, so it runs next.
     *
     * @param name the action name
     * @param o the object the action works on
     */
    public void addFirst(String name, Object o)
    {
        names.addFirst(name);
        objects.addFirst(o);
    }

    /**
     * Returns the name of the first action.
     *
     * @return the first action's name, or null if the queue is empty
     */
    public String getFirstAction()
    {
        return (String)names.peekFirst();
    }

    /**
     * Tells whether the queue is empty.
     *
     * @return true if no action waits
     */
    public boolean isEmpty()
    {
        return names.isEmpty();
    }

    /**
     * Takes the first action off the queue and runs it on the head. The action is removed before
     * it runs, so the head may queue or run further actions meanwhile.
     *
     * @param head the tree head that runs the action
     */
    public void nextAction(BSTTreeHead head)
    {
        String name = (String)names.removeFirst();
        Object o = objects.removeFirst();
        head.waitingAction(name, o);
    }
}
