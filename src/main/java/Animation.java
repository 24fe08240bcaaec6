import java.awt.Graphics2D;

/**
 *  This interface is the base Animation class for each animating solution
 *  that has to be added to a node.
 */

public interface Animation
{
    /**
     * Statuses are compared with equals, so changing any of this text breaks every branch that
     * tests it.
     */
    public static final String BEGIN = "Begin";
    public static final String STOP = "Stop";
    public static final String PLAY = "Play";
    public static final String REWIND = "Rewind";
    public static final String PAUSE = "Pause";
    public static final String FINISH = "Finish";
    public static final String REDRAW = "Redraw";
    public static final String STEP = "Step";
    public static final String ANIMATION_MESSAGE = "Message";

    /**
     *  This method is used to set the time between animation steps.
     */
    public void setStepTime(int milliseconds);

    /**
     * In AbstractAnimation this is derived as stepSize times the conversion, truncated to whole
     * milliseconds.
     */
    public int getStepTime();

    public void addAnimationListener(AnimationListener listener);

    public void removeAnimationListener(AnimationListener listener);

    /**
     *  This will add a more complete description of the animation.
     */
    public void addDescription(String description);

    public String getDescription();

    /**
     *  This will determine if the animation can continue.
     *  Some animation will animate through a step, and wait for the step
     *  to be finished before continuing to the next step.
     */
    public void setStep(boolean needNext);

    public boolean getStep();

    /**
     *  This method will set the current status.
     */
    public void setStatus(String status);

    /**
     *  This method will return the current status.
     */
    public String getStatus();

    /**
     *  This method will animate the newest part of the animation.
     *  The graphics must be made before this method is accessed.
     *  No message should be going to the JPanel in this method.
     *  The LabelButtons in an AnimtorModel must be turned off before this step.
     */
    public void drawAnimation(Graphics2D g2);

    /**
     * start is the command to apply on this call. AbstractAnimation's one-argument form passes its
     * stored starting command.
     */
    public void drawAnimation(Graphics2D g2, String start);
}
