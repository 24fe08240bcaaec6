import java.util.EventListener;

/**
 *  This interface is inherited by all classes wanting to listen to another
 *  animations progress as it runs.  Only these listeners are allowed to ask
 *  questions to animations and animations are not asked questions.
 */

public interface AnimationListener extends EventListener
{
    /**
     * AbstractAnimation calls this synchronously on the firing thread, in registration order.
     */
    public void animationEventPerformed(AnimationEvent e);
}
