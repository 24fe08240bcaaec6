import java.awt.AWTEvent;

/**
 *  This Class is used to relay a message from a tree, with an object that goes along with it,
 *  to the objects listening to the tree.
 */
public class TreeMessageEvent extends AWTEvent
{
    /**
     *  This field will hold the text of the message.
     */
    private String message;

    /**
     *  This field will hold the object sent along with the message, or null.
     */
    private Object messageObject;

    /**
     * Constructs a TreeMessageEvent.
     *
     * @param source the object the event comes from, not null
     * @param id the event id
     * @param message the text of the message
     * @param object the object sent along with the message
     */
    public TreeMessageEvent(Object source, int id, String message, Object object)
    {
        // AWTEvent rejects a null source with IllegalArgumentException.
        super(source, id);
        this.message = message;
        this.messageObject = object;
    }

    /**
     *  This will return the text of the message.
     */
    public String getMessage()
    {
        return this.message;
    }

    /**
     *  This will return the object sent along with the message.
     */
    public Object getMessageObject()
    {
        return this.messageObject;
    }
}
