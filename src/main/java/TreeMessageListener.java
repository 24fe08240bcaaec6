import java.util.EventListener;

/**
 * The listener interface for receiving the messages of a tree.
 */
public interface TreeMessageListener extends EventListener
{
    /**
     * Invoked when the tree sends a message.
     *
     * @param e the message event
     */
    public void treeMessageEventPerformed(TreeMessageEvent e);
}
