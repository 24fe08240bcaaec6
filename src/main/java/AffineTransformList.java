import java.awt.geom.AffineTransform;
import java.util.Collection;
import java.util.LinkedList;

/**
 *	The class AffineTransformList is an extension of LinkedList
 *	that specifically handles a list of AffineTransformation objects.
 */

public class AffineTransformList extends LinkedList
{

    public AffineTransformList()
	{
		super();
	}

 	public AffineTransformList(Collection c)
	{
		super(c);
	}

    /**
     * These overload rather than override the LinkedList methods, so the inherited Object versions
     * still accept anything. getTransformStep casts every element it reads to AffineTransform.
     */
    public boolean add(AffineTransform c)
	{
		return super.add(c);
	}

    public void add(int index, AffineTransform c)
	{
		super.add(index, c);
	}

    public void addFirst(AffineTransform c)
	{
		super.addFirst(c);
	}

    public void addLast(AffineTransform c)
	{
		super.addLast(c);
	}

    public AffineTransform set(int index, AffineTransform c)
	{
		return (AffineTransform) super.set(index, c);
	}

/*****************************************************************************
 * Search Methods
 ****************************************************************************/

	/**
	 *	This method searches for an affine transform between two given
	 *  points of the given list to return.  The point must be an
	 *  existing point in the list.
	 *	@param index - This takes the index of the desired affine transform
	 *	between two given points.
	 */
	public AffineTransform getTransformStep(double index) throws IndexOutOfBoundsException
	{
		// Only the upper bound is checked here. A negative index floors below 0, and get then
		// throws the same exception.
		if (index > size()-1)
		{
			throw new IndexOutOfBoundsException();
		}

		AffineTransform currentPoint = (AffineTransform) get( (int) Math.floor(index));
		AffineTransform nextPoint = (AffineTransform) get( (int) Math.ceil(index));

		// The weights blend the two neighbours. Index 2.25 gives 0.75 of element 2 and 0.25 of
		// element 3. A whole index reads the same element twice with weights 1 and 0.
		double p1 = 1 - (index - Math.floor(index));
		double p2 = index - Math.floor(index);

		double scaleX = (currentPoint.getScaleX() * p1) + (nextPoint.getScaleX() * p2);
		double scaleY = (currentPoint.getScaleY() * p1) + (nextPoint.getScaleY() * p2);
		double shearX = (currentPoint.getShearX() * p1) + (nextPoint.getShearX() * p2);
		double shearY = (currentPoint.getShearY() * p1) + (nextPoint.getShearY() * p2);
		double translateX = (currentPoint.getTranslateX() * p1) + (nextPoint.getTranslateX() * p2);
		double translateY = (currentPoint.getTranslateY() * p1) + (nextPoint.getTranslateY() * p2);

		// The AffineTransform constructor takes m00, m10, m01, m11, m02, m12, which is why shearY
		// comes before shearX.
		return new AffineTransform(scaleX, shearY, shearX, scaleY, translateX, translateY);
	}

	/**
	 *	This is a static method returns a new AffineTransform the
	 *  given fraction between the two given transforms.
	 */
   public static AffineTransform getTransformStep(AffineTransform p1, AffineTransform p2, double x)
	{
		// This returns null outside 0..1, so callers must check. Both endpoints are accepted.
		if ( (x > 1) || (x < 0) )
		{
			return null;
		}

		double p1m = 1 - x;
		double p2m = x;

		// Each matrix entry is blended linearly, so halfway between two rotations need not be a
		// pure rotation.
		double scaleX = (p1.getScaleX() * p1m) + (p2.getScaleX() * p2m);
		double scaleY = (p1.getScaleY() * p1m) + (p2.getScaleY() * p2m);
		double shearX = (p1.getShearX() * p1m) + (p2.getShearX() * p2m);
		double shearY = (p1.getShearY() * p1m) + (p2.getShearY() * p2m);
		double translateX = (p1.getTranslateX() * p1m) + (p2.getTranslateX() * p2m);
		double translateY = (p1.getTranslateY() * p1m) + (p2.getTranslateY() * p2m);

		return new AffineTransform(scaleX, shearY, shearX, scaleY, translateX, translateY);
	}

}
