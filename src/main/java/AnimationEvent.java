import java.awt.AWTEvent;

/**
 *  This Class is used to relay a frame-by-frame result from an animation
 *  to another object that required the information.
 */

public class AnimationEvent extends AWTEvent
{
    /**
     * Ids sit above AWTEvent.RESERVED_ID_MAX (1999), so they never clash with AWT's own event ids.
     */
    public static final int ABSTRACT_ANIMATION = 4000;

    /**
     * BST kinds are numbered in the 4000s and red-black kinds in the 5000s, paired by last digit:
     * 1 for insert, 2 for delete.
     */
    public static final int INSERT_BST_ANIMATION = 4001;
    public static final int INSERT_RED_BLACK_ANIMATION = 5001;

    public static final int DELETE_BST_ANIMATION = 4002;
    public static final int DELETE_RED_BLACK_ANIMATION = 5002;

    public static final int ROTATION_BST_ANIMATION = 4003;
    public static final int ROTATION_DOUBLE_BST_ANIMATION = 4004;

    public static final int MOVING_NODES_ANIMATION = 4005;

    public static final int SEARCH_BST_ANIMATION = 4006;
    /**
     * This is an alias, so a listener cannot tell selection from search by id.
     */
    public static final int SELECTION_BST_ANIMATION = SEARCH_BST_ANIMATION;

    public static final int PARTITION_BST_ANIMATION = 4007;
    public static final int BALANCE_BST_ANIMATION = 4008;
    public static final int TRAVERSE_BST_ANIMATION = 4009;

    public static final int DISPLAY_CHANGE_ANIMATION = 7001;

    /**
     *  This field will hold the result or current status of the animation.
     *  This can be any string.
     */
    private String status;

    /**
     *  This field will hold any information about the animation's status or
     *  details for the component listener.
     */
    private String animationDescription;

    /**
     * Unlike the other fields this one is package-visible. The constructors without a progress
     * argument leave it at 0.
     */
    double progress;

    public AnimationEvent(Object source, int id)
    {
        // The shorter constructors leave status and description null. A listener that calls equals
        // on getStatus, as BalanceBSTAnimation does, throws NullPointerException on such an event.
        this(source, id, null, null, 0);
    }

    public AnimationEvent(Object source, int id, double progress)
    {
        this(source, id, null, null, progress);
    }

    public AnimationEvent(Object source, int id, String status)
    {
        this(source, id, status, null, 0);
    }

    public AnimationEvent(Object source, int id, String status, String description)
    {
        this(source, id, status, description, 0);
    }

    public AnimationEvent(Object source, int id, String status, double progress)
    {
        this(source, id, status, null, progress);
    }

    public AnimationEvent(Object source, int id, String status, String description, double progress)
    {
        // AWTEvent rejects a null source with IllegalArgumentException.
        super(source, id);
        this.status = status;
        this.animationDescription = description;
        this.progress = progress;
    }

    /**
     *  This will return the description carried by the event.
     */
    public String getAnimationDescription()
    {
        return this.animationDescription;
    }

    public String getStatus()
    {
        return this.status;
    }

    public double getProgress()
    {
        return this.progress;
    }
}
