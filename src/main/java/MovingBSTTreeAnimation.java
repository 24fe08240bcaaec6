import java.awt.Graphics2D;
import java.util.LinkedList;

/**
 * MovingBSTTreeAnimation is a subclass of AbstractAnimation and is used to show
 * animation of BSTTree's drawn onto the animation.  A list of BSTTree's are 
 * stored as drawing from to initialize them properly and for tracking.
 */
public class MovingBSTTreeAnimation extends AbstractAnimation {
	/**
	 * These are parallel lists: index i of movingNodes is the moving node for index i of nodes.
	 * add appends to both together, which keeps the indices aligned.
	 */
	private LinkedList movingNodes, nodes;
	private KeySettings keyAnimationScheme;
	private NodeSettings nodeAnimationScheme;
	// -------- Animation Variables ----------
	private double currentLocation = 0.0;
	private double previousLocation = 0.0;
	/**
	 * Set by makeAnimation so the following drawAnimation draws the location just computed instead
	 * of advancing it a second time.
	 */
	private boolean animationMade = false;
	/* -------------------------------------------------- Constructors -------------------------------------------------- */
	/**
	 * Construct an empty MovingBSTTreeAnimation with only default LinkedList's,
	 * and default NodeSettings and default KeySettings schemes.
	 */
	public MovingBSTTreeAnimation() {
		this(null, null);
	}
	/**
	 * Construct an empty MovingBSTTreeAnimation with only default LinkedList's,
	 * and the given NodeSettings and KeySettings schemes (defaults if null).
	 */
	public MovingBSTTreeAnimation(NodeSettings ns, KeySettings ks) {
		this(ns, ks, PLAY, DEFAULT_STEP);
	}

	public MovingBSTTreeAnimation
	(NodeSettings ns, KeySettings ks, String status, int interval) {
		if (ns == null) {
			ns = new NodeSettings();
		}
		if (ks == null) {
			ks = new KeySettings();
		}
		movingNodes = new LinkedList();
		nodes = new LinkedList();
		// The schemes are cloned here and cloned again by the setters.
		setAnimationScheme((NodeSettings)ns.clone(), (KeySettings)ks.clone());
		setStartingCommand(status);
		setStepTime(interval);
	}
	/* -------------------------------------------------- Public Methods For LinkedList Manipulation -------------------------------------------------- */

	/**
	 * Captures and returns a clone of current LinkedList of MovingBSTTree's.
	 * @return LinkedList containing the current MovingBSTTree's
	 */
	public LinkedList getMovingNodes() {
		// Clones the animation list
		return (LinkedList)movingNodes.clone();
	}
	/**
	 * Returns where the MovingBSTTree's are drawn, from 0.0 (start) to 1.0 (end).
	 * @return double the current location of the animation
	 */
	public double getCurrentLocation() {
		return currentLocation;
	}
	/**
	 * Captures the NodeSettings that the MovingBSTTree's are animating With.
	 * @return NodeSettings the animating scheme used in the Animation
	 */
	public NodeSettings getNodeAnimationScheme() {
		// Captures and returns current animating node scheme
		return nodeAnimationScheme;
	}

	/**
	 * Captures and returns a clone of current LinkedList of BSTTree's.
	 * @return LinkedList containing the current BSTTree's
	 */
	public LinkedList getNodes() {
		// Clones the animation list
		return (LinkedList)nodes.clone();
	}

	/**
	 * Captures and returns a MovingBSTTree based on the BSTTree that is
	 * being moved in the animation.  Returns null if BSTTree is not in animation
	 * @param tn BSTTree associated with the respective MovingBSTTree
	 * @return MovingBSTTree the MovingBSTTree associated, null otherwise
	 */
	public MovingBSTTree getMovingNode(BSTTree tn) {
		// Found by list position, with indexOf matching by equals; if the same tree was added
		// twice, the first match wins.
		int n = nodes.indexOf(tn);
		if (n == -1) {
			return null;
		} else {
			return (MovingBSTTree)movingNodes.get(n);
		}
	}

	/**
	 * Captures and returns the first MovingBSTTree in the Animation.
	 * @return MovingBSTTree the first MovingBSTTree in the animation
	 */
	public MovingBSTTree getFirstMovingNode() {
		// Captures and returns the first node in the Animation
		return (MovingBSTTree)movingNodes.getFirst();
	}

	/**
	 * Returns a boolean of whether or not the Animation is empty.
	 * @return boolean true if the nodes were cleared, false if something 
	 * is present in the list
	 */
	public boolean isEmpty() {
		// Empty if no elements animating...
		return (movingNodes.isEmpty());
	}
	/* -------------------------------------------------- Public Methods For Setting Schemes --------------------------------------------------*/

	/**
	 * Returns the NodeSetting scheme of the MovingBSTTree Animation.
	 * @return NodeSettings the animation scheme for the MovingBSTTree Animation
	 */
	public NodeSettings getAnimationScheme() {
		// Returns the animation scheme of the Animation
		return (nodeAnimationScheme);
	}

	/**
	 * Captures and returns the KeySettings Animating Scheme.
	 * @return KeySettings the animating scheme for the animation
	 */
	public KeySettings getKeyAnimationScheme() {
		return keyAnimationScheme;
	}

	/**
	 * Sets both the NodeSetting scheme and the KeySettings scheme of the animation
	 * and any MovingBSTTree's currently in the animation.
	 * @param ns NodeSettings the animating scheme
	 * @param ks KeySettings the key animating scheme
	 */
	public void setAnimationScheme(NodeSettings ns, KeySettings ks) {
		setNodeAnimationScheme(ns);
		setKeyAnimationScheme(ks);
		// Only moving nodes already added receive the schemes; nodes added later keep the settings
		// they were built with.
		setListSettings(getAnimationScheme(), getKeyAnimationScheme());
	}

	/**
	 * Adds a MovingBSTTree to the List of MovingBSTTree's and associates it with
	 * the BSTTree node. Underlying nodes array can be used to track a list
	 * and associate those nodes.
	 * @param movingTreeNode MovingBSTTree the node to facilitate the move
	 * @param node BSTTree the represented by the MovingBSTTree
	 */
	public void add(MovingBSTTree movingTreeNode, BSTTree node) {
		movingNodes.add(movingTreeNode);
		nodes.add(node);
	}

	/**
	 * Sets the NodeSettings Animating Scheme.
	 * @param ns NodeSettings the animating scheme
	 */
	public void setNodeAnimationScheme(NodeSettings ns) {
		nodeAnimationScheme = (NodeSettings)ns.clone();
	}

	/**
	 * Sets the KeySettings Animating Scheme.
	 * @param ks KeySettings the animating scheme for animation
	 */
	public void setKeyAnimationScheme(KeySettings ks) {
		keyAnimationScheme = (KeySettings)ks.clone();
	}

	/* ---------------------------------------- Animating Methods -------------------- */
	/**
	 * Draws the animation and changes the AnimationPlayBack object
	 * as needed.
	 * @param g Graphics2D Graphics2D in use
	 * @param command String the starting command for the drawing
	 */
	public void drawAnimation(Graphics2D g,  String command) {
		setStartingCommand(command);
		// An empty animation finishes at once without drawing.
		if (isEmpty()) {
			// Animation is empty! Complete not started
			setStatus(FINISH);
			animationAction();
			return;
		}
		// "Begin" always draws the first frame at location 0, then hands over to the starting
		// command.
		if (getStatus().equals(BEGIN)) {
			currentLocation = 0.0;  // We start animation from previous nodes
			setStatus(getStartingCommand()); // Start animation and begin the animation
			animateList(g, currentLocation);
			animationAction();
			return;
		}
		if (getStatus().equals(STEP)) {
			setStatus(getStartingCommand()); // Starts and stops the animation
		}
		// Each Play frame advances by the step size and clamps at 1.0; with a step size of 0.05 it
		// takes 20 frames from 0. A step request jumps straight to the end.
		if (getStatus().equals(PLAY)  && !animationMade) {
			if (getStep()) {
				currentLocation = 1.0;
			} else {
				currentLocation = currentLocation + getStepSize();
				if (currentLocation > 1.0) {
					currentLocation = 1.0;
				}
			}
		}
		// Rewinding past 0 stops the animation at 0 without drawing that frame.
		if (getStatus().equals(REWIND) && !animationMade) {
			if (getStep()) {
				currentLocation = 0.0;
			} else {
				currentLocation = currentLocation - getStepSize();
				if (currentLocation < 0.0) {
					setStatus(STOP);
					currentLocation = 0.0;
					animationAction();
					return;
				}
			}
		}
		if (getStatus().equals(PAUSE)) {
		}
		if (getStatus().equals(STOP)) {
			// The animation is stopped, return...
			return;
		}
		if (getStatus().equals(FINISH)) {
			// Animation is finished! Return to empty List...
			animationAction();
			return;
		}
		// Reached for Play, Rewind and Pause; Pause redraws the current location unchanged.
		animateList(g, currentLocation);
		animationAction();
		animationMade = false;
	}

	/**
	 * Draws the animation and changes the AnimationPlayBack object.
	 * as needed.  Will not move stop or finish the animation.
	 * @param g Graphics2D Graphics2D in use during the animation
	 * @param command String the starting command for the drawing
	 */
	public void makeAnimation(Graphics2D g,  String command) {
		// This is the same state machine as drawAnimation, except that Play and Rewind always
		// advance here and the nodes are only prepared, not drawn.
		setStartingCommand(command);
		if (isEmpty()) {
			// Animation is empty! Complete not started
			setStatus(FINISH);
			animationAction();
			return;
		}
		if (getStatus().equals(BEGIN)) {
			currentLocation = 0.0;
			setStatus(getStartingCommand()); // Start animation and begin the animation
			animateList(g, currentLocation);
			animationAction();
			return;
		}
		if (getStatus().equals(STEP)) {
			setStatus(getStartingCommand()); // Starts animation and stops it...
		}
		if (getStatus().equals(PLAY)) {
			if (getStep()) {
				currentLocation = 1.0;
			} else {
				currentLocation = currentLocation + getStepSize();
				if (currentLocation > 1.0) {
					currentLocation = 1.0;
				}
			}
		}
		if (getStatus().equals(REWIND)) {
			if (getStep()) {
				currentLocation = 0.0;
			} else {
				currentLocation = currentLocation - getStepSize();
				if (currentLocation < 0.0) {
					setStatus(STOP);
					currentLocation = 0.0;
					animationAction();
					return;
				}
			}
		}
		if (getStatus().equals(PAUSE)) {
		}
		if (getStatus().equals(STOP)) {
			// The animation is stopped, return...
			return;
		}
		if (getStatus().equals(FINISH)) {
			// Animation is finished! Return to empty List...
			animationAction();
			return;
		}
		makeList(g, currentLocation);
		// The following drawAnimation then draws this location without stepping.
		animationMade = true;
	}

	/* -------------------------------------------------- Private Methods -------------------------------------------------- */

	/**
	 * Private method to animate the moving node list.
	 * @param g Graphics2D The current graphics being used
	 * @param location double ranging from 0.0 to 1.0 where 0.0 is the 
	 * starting location and 1.0 is the ending location
	 */
	private void animateList(Graphics2D g, double location) {
		// Nodes are drawn in list order. A follow-parent node sees its parent's state for this
		// frame only if the parent was added before it.
		int end = movingNodes.size();
		for (int i = 0; i < end; i++) {
			((MovingBSTTree)movingNodes.get(i)).drawNodeAndLink(g, location);
		}
	}

	/**
	 * Private method to prepare the node list for an animation. Must call
	 * animateList() in order to animate the node.
	 * @param g Graphics2D The current graphics being used
	 * @param location double ranging from 0.0 to 1.0 where 0.0 is the 
	 * starting location and 1.0 is the ending location
	 */
	private void makeList(Graphics2D g, double location) {
		int end = movingNodes.size();
		for (int i = 0; i < end; i++) {
			((MovingBSTTree)movingNodes.get(i)).makeNode(g, location);
		}
	}

	/**
	 * Sets the animation scheme for the MovingBSTTree's in the MovingBSTTree's 
	 * LinkedList. Setting both the NodeSettings and the KeySettings scheme.
	 * @param ns NodeSettings the animating scheme for the MovingBSTTree
	 * @param ks KeySettings the animating scheme for the Key of the MovingBSTTree
	 */
	private void setListSettings(NodeSettings ns, KeySettings ks) {
		int end = movingNodes.size();
		for (int i = 0; i < end; i++) {
			((MovingBSTTree)movingNodes.get(i)).setNodeSettings(ns);
			((DrawableKey)((MovingBSTTree)movingNodes.get(i)).getValue()).setKeySettings(ks);
		}
	}
	/**
	 * Overrides the AbstractAnimation animationAction() method to
	 * call the method with MovingBSTTree Animation Number.
	 * @param status String containing the current animation status
	 * @param description String containing the current animation description
	 */
	protected void animationAction(String status, String description) {
		// Passes the current location along with the fixed animation number.
		super.animationAction(AnimationEvent.MOVING_NODES_ANIMATION,
				status, description, currentLocation);
	}
}
