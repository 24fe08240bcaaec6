import java.awt.Graphics2D;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 *  This class is the abstract class for all animations in this package.
 *  An animation has two threads, the calling thread and the drawing thread.
 *  This class does not need to be complete since some
 *  animations may need to draw only a partial tree.
 *
 */

public abstract class AbstractAnimation implements Animation
{
    /**
     *  This field will hold a possible description of the animation.
     */
    private String description = null;

    /**
     *  The stepSize is the step time in milliseconds divided by the
     *  step conversion.
     */
    private double stepSize;

    /**
     *  This boolean notifies the drawing thread to pause while in play mode
     *  in order to finish a step before allowing an action to continue.
     */
    private boolean step = false;


    /**
     *  This keeps track of the current status of an animation.
     */
    private String currentStatus;

    /**
     *  This multiplies any step sizes to accommodate different scales of
     *  measurements that will affect the user.
     */
    private int stepConversion;

    /**
     *  This provides the string command for when play, rewind, or pause
     *  on the jpanel is cliced with no reading of the animation's status is done.
     */
    private String startingCommand;

    /**
     *  This List contains a list of AnimationListeners
     */
    protected LinkedList listeners;

    /**
     *  This stores a default value for the step size in milliseconds.
     */
    public static final int DEFAULT_STEP =  16;

    /**
     *  This stores the default conversion for milliseconds per click.
     */
    public static final int DEFAULT_CONVERSION = 400;

    /**
     *  This is the default constructor for abstract animation.
     *  This constructor assumes that the designer of each animation will
     *  fill out the variables concerning the double list or used constructor.
     */
    public AbstractAnimation()
    {
        // The list is created first because getListeners and animationAction use it without a null
        // check.
        listeners = new LinkedList();
        // The conversion must be set before the step time, because setStepTime divides by it. With
        // the conversion still 0, the double division would store an infinite step size.
        setStepConversion(DEFAULT_CONVERSION);
        setStepTime(DEFAULT_STEP);
        // Every animation starts at BEGIN, which subclasses test for in drawAnimation to do their
        // one-time setup.
        setStatus(BEGIN);
    }

    protected String getStartingCommand()
    {
        return startingCommand;
    }

    protected int getStepConversion()
    {
        return stepConversion;
    }

    /**
     *  This method returns the step size.
     */
    protected double getStepSize()
    {
        return stepSize;
    }

    /**
     *  This method returns the number of milliseconds of the step.
     */
    public int getStepTime()
    {
        // The step size is kept in conversion units. With the defaults, 16 ms / 400 = 0.04 and
        // 0.04 * 400 = 16. Rounding gives back the milliseconds that were set.
        return (int) Math.round(stepSize * getStepConversion());
    }

    /**
     *  This will return an explanation of the current animation.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     *  This will return the value of the boolean telling the
     *  animating thread to pause.
     */
    public boolean getStep()
    {
        return step;
    }

    /**
     *  This will retrieve the current status of the animation.
     *  This can be used to read ahead (possibly back up) without being dependent on the
     *  animation's running thread.
     */
    public String getStatus()
    {
        return currentStatus;
    }

    public AnimationListener[] getListeners()
    {
        // This returns null, not an empty array, when nobody is registered, so callers must check
        // for null.
        if (listeners.isEmpty())
        {
            return null;
        }
        return (AnimationListener[]) listeners.toArray(new AnimationListener[0]);
    }

    //Mutators

    protected void setStartingCommand(String startingCommand)
    {
        this.startingCommand = startingCommand;
    }

    protected void setStepConversion(int conversion)
    {
        // This does not rescale the stored step size, so getStepTime changes with it. For example,
        // a step size of 0.04 read with a conversion of 800 gives 32 ms.
        this.stepConversion = conversion;
    }

    /**
     *  This method changes the step size.
     *  @param stepSize represens the new size of the step used by the animation.
     */
    protected void setStepSize(double stepSize)
    {
        this.stepSize = stepSize;
    }

    /**
     *  This method changes the step size to a new amout by being given
     *  the amount of milliseconds instead of the stepSize.
     */
    public void setStepTime(int milliseconds)
    {
        // A conversion of 0 gives an infinite step size here rather than an exception.
        this.stepSize = ((double) milliseconds / getStepConversion());
    }

    /**
     *  This adds a short description of the animation.
     */
    public void addDescription(String description)
    {
        this.description = description;
    }

    /**
     *  This sets the step boolean.
     *  @param step determines if the animation needs to play a step further, or continously.
     */
    public void setStep(boolean step)
    {
        this.step = step;
    }

    /**
     *  This method will set the current status.
     */
    public void setStatus(String status)
    {
        this.currentStatus = status;
    }

    /**
     *  This method will add a new AnimationListener.
     */
    public void addAnimationListener(AnimationListener listener)
    {
        // Duplicates are kept, so a listener added twice is notified twice per event.
        listeners.add(listener);
    }

    /**
     *  This method will remove an AnimationListener.
     */
    public void removeAnimationListener(AnimationListener listener)
    {
        // This removes only the first matching entry.
        listeners.remove(listener);
    }

    /**
     * protected void animationAction(int id, String status, String description, double progress)
     * This method is used to create an event object and then notifies any listeners to the event.
     * protected void animationAction(String status, String description)
     * protected void animationAction()
     * These methods will default the extra fields.
     * AnimationListener's interface will tell which class has completed a step of animation.
     */

    protected void animationAction(int id, String status, String description, double progress)
    {
        AnimationEvent evt = new AnimationEvent(this, id, status, description, progress);
        // Listeners run in the order they were added, on the calling thread. Adding or removing a
        // listener during dispatch makes the list iterator throw ConcurrentModificationException.
        ListIterator i = listeners.listIterator(0);
        while (i.hasNext())
        {
            ((AnimationListener) i.next()).animationEventPerformed(evt);
        }
    }

    protected void animationAction(String status, String description)
    {
        // This is the overload subclasses override to supply their own id and progress. The
        // no-argument animationAction and messageAction both route through it.
        animationAction(AnimationEvent.ABSTRACT_ANIMATION, status, description, 0);
    }

    protected void animationAction()
    {
        animationAction(getStatus(), getDescription());
    }

    protected void messageAction(String message)
    {
        animationAction(ANIMATION_MESSAGE, message);
    }

    /**
     *  This method will animate the node in respect to the time.
     *  The graphics must be made before this method is accessed.
     *  No message should be going to the JPanel in this method.
     *  The LabelButtons in an AnimtorModel must be turned off before this step.
     */
    public void drawAnimation(Graphics2D g2)
    {
        // This replays the stored starting command, so it must be set before the first draw.
        this.drawAnimation(g2, getStartingCommand());
    }

    /**
     * The default does nothing; subclasses that draw override this overload.
     */
    public void drawAnimation(Graphics2D g2, String start)
    {
    }
}
