/**
 *  This is an interface that starts the animation thread if the
 *  tree is animating and can be steped up if needed.
 */

public interface AnimatingTree extends DrawingTree
{
    public boolean isNodeAnimating();

    /**
     * This stores the animation that getAnimator returns.
     */
    public void addAnimator(Animation startAnimator);

    public Animation getAnimator();
}
