import java.awt.Graphics2D;
import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * A classical BST insertion animation. First compares an inserted node with the
 * other nodes until an empty space is found. Then performs a node rotation if
 * four-nodes occur on the search path.
 */
public class InsertRedBlackAnimation extends InsertBSTAnimation implements
		AnimationListener {

	/**
	 * Waiting time is when looking for the place to put the node. When found.
	 * Then it has to go through a few rotations.
	 */
	private double WAITING_ROTATIONS;

	/**
	 * Divides between phases of Left and Right Check
	 */
	protected static final int BEGIN_CHECK = 0, LEFT_CHECK = 1,
			RIGHT_CHECK = 2;

	/**
	 * Holds BEGIN_CHECK, LEFT_CHECK or RIGHT_CHECK. When an animated rotation starts during the
	 * first check, the value stays at LEFT_CHECK or RIGHT_CHECK so the same path node gets its
	 * second check on the next call.
	 */
	private int rotationCheck;

	// tracks tree links to change color after rotation
	LinkedList redChangeLinks = new LinkedList();

	LinkedList blackChangeLinks = new LinkedList();

	/**
	 * Location where the rotation phase starts, one past WAITING_ROTATIONS. Locations in
	 * [WAITING_ROTATIONS, ROTATIONS) are the pause with the new node in place.
	 */
	private int ROTATIONS;

	RotationBSTAnimation currentRotation = null;

	/**
	 * Index into the node movements, walked from the deepest path node back toward 0 while looking
	 * for rotations. Null entries are skipped.
	 */
	private int currentIndexSearch;

	public InsertRedBlackAnimation(BSTTree tree, NodeSettings left,
			NodeSettings right, NodeSettings animator, KeySettings animatorKey,
			String startingCommand, int step) {
		super(tree, left, right, animator, animatorKey, startingCommand, step);
	}

	public InsertRedBlackAnimation(BSTTree tree) {
		this(tree, null, null, null, null, PLAY, DEFAULT_STEP);
	}

	/**
	 * Draws appropriately based upon the status.
	 * 
	 * @param g2
	 *            the graphics object.
	 * @param status
	 *            whenever animator status changes.
	 */
	public void drawAnimation(Graphics2D g2, String status) {
		// The status passed in each frame becomes the command resumed after "Begin" and "Step".
		setStartingCommand(status);
		// skip to finish
		if (getStatus().equals(FINISH)) {
			// still searching: apply remaining four-node splits
			if (getCurrentLocation() < WAITING_ROTATIONS) {
				// Skipping ahead from the search path still applies every four-node split from
				// floor(location) to the end. The tree then matches what Play would have produced.
				int size = getNodeMovements().size();
				for (int i = (int) Math.floor(getCurrentLocation()); i < size; i++) {
					// check for a four-node split
					RedBlackTree node = (RedBlackTree) getNodeMovements()
							.get(i);
					if (node != null && ((RedBlackTree) node.getLeftTree()).isRedLink()
							&& ((RedBlackTree) node.getRightTree()).isRedLink()) {
						node.setRedLink(true);
						((RedBlackTree) node.getLeftTree()).setRedLink(false);
						((RedBlackTree) node.getRightTree()).setRedLink(false);
					}
				}
				// Restore gives the new node its red bit before the jump past the search into the
				// rotation phase.
				restore();
				setCurrentLocation(ROTATIONS);
				currentRotation = null;
				currentIndexSearch = getNodeMovements().size() - 1;
				rotationCheck = BEGIN_CHECK;
				messageAction(REDRAW);
				setBlackChangeLinks();
				setRedChangeLinks();
			}
			// stop any rotations if any
			if (currentRotation != null) {
				// A rotation already running is driven to its end, and its pending recolors are
				// applied, before the rest.
				finishCurrentRotation(g2);
			}
			// perform the remaining rotations
			while (currentIndexSearch >= 0) {
				if (getNodeMovements().get(currentIndexSearch) != null) {
					// Each non-null path node is checked in turn, deepest first.
					makeCurrentRotation((RedBlackTree) getInsertNode(),
							(RedBlackTree) getNodeMovements().get(
									currentIndexSearch));
					// In an animating tree a check makes an animated rotation; it is finished at
					// once. As in Play, a node whose first check rotated gets its second check.
					if (currentRotation != null) {
						finishCurrentRotation(g2);
						if (rotationCheck != BEGIN_CHECK)
							continue;
					}
				}
				currentIndexSearch--;
			}
			animationAction();
			return;
		}
		// begin node animation
		if (getStatus().equals(BEGIN)) {
			// reset node to starting position
			setCurrentLocation(0);
			setPreviousLocation(0);
			// A key already in the tree was refused, so the node was never linked in.
			if (!getInsertNode().inTree()) {
				messageAction(getInsertNode().getKey().toString() + " is already in the tree.");
				setStatus(FINISH);
				animationAction();
				return;
			}
			// save current settings
			getInsertNode().saveSettings();
			getInsertNode().setNodeSettings(getAnimatorScheme());
			// save current key settings
			((DrawingKey) (getInsertNode().getValue())).saveSettings();
			((DrawingKey) (getInsertNode().getValue()))
					.setKeySettings(getKeyAnimatorScheme());
			animationAction();
			// set animation action
			messageAction("Begin Insertion of "
					+ getInsertNode().getKey().toString());
			setStatus(getStartingCommand());
			// The search covers locations 0 to size-1. For example, 5 movements give
			// WAITING_ROTATIONS 5 and ROTATIONS 6.
			WAITING_ROTATIONS = getMovements().size();
			ROTATIONS = getMovements().size() + 1;
			return;
		}
		// bring animator to the desired position.
		else if (getStatus().equals(STEP)) {
			setStatus(getStartingCommand());
		}
		// plays the animation
		if (getStatus().equals(PLAY)) {
			// play the animation
			messageAction(PLAY);
			// reset previous location to current location
			setPreviousLocation(getCurrentLocation());
			// animator moves along the search path
			if (getCurrentLocation() < WAITING_ROTATIONS) {
				// moves forward and set previous and next indexes
				if (getStep()) {
					// Step mode moves from the next whole index. Location 2.4 with step size 0.25
					// gives 3.25.
					setCurrentLocation(Math.ceil(getCurrentLocation())
							+ getStepSize());
				} else {
					setCurrentLocation((getCurrentLocation() + getStepSize()));
				}
				// The two indexes bracket the fractional location. Location 2.5 gives previous 2
				// and next 3.
				nextNodeIndex = (int) Math.ceil(getCurrentLocation());
				previousNodeIndex = (int) Math.floor(getCurrentLocation());
				// check for end animation
				if (getCurrentLocation() >= getMovements().size() - 1) {
					setStatus(STEP);
					restore();
					messageAction(REDRAW);
					currentIndexSearch = getNodeMovements().size() - 1;
					setCurrentLocation(WAITING_ROTATIONS);
					rotationCheck = BEGIN_CHECK;
				} else {
					// check for comparison when a whole index is reached or passed
					if (Math.floor(getCurrentLocation()) > Math
							.floor(getPreviousLocation())) {
						// Reaching or passing a whole index counts one comparison and pauses there,
						// once however the step size falls on it. A node with both children red is
						// split top-down: the parent turns red and both children turn black.
						setStatus(STEP);
						comparisonCount++;
						// check for a four-node split
						RedBlackTree node = (RedBlackTree) getNodeMovements()
								.get(previousNodeIndex);
						if (node != null && ((RedBlackTree) node.getLeftTree()).isRedLink()
								&& ((RedBlackTree) node.getRightTree()).isRedLink()) {
							node.setRedLink(true);
							((RedBlackTree) node.getLeftTree()).setRedLink(false);
							((RedBlackTree) node.getRightTree()).setRedLink(false);
							messageAction(REDRAW);
							messageAction("Four-node split, by setting the parent red bit.");
						}
					}
					// calculate and draw
					getMovements()
							.set(
									previousNodeIndex,
									resetPosition(previousNodeIndex));
					// Both bracketing movements are recalculated before the interpolated transform
					// is drawn, because splits and redraws can move the tree.
					getMovements().set(nextNodeIndex,
							resetPosition(nextNodeIndex));
					getInsertNode().drawNode(g2,
							getMovements().getTransformStep(getCurrentLocation()));
				}
			}
			// check for inserted node
			if (getCurrentLocation() < ROTATIONS
					&& getCurrentLocation() >= WAITING_ROTATIONS) {
				// Step mode skips the inserted-node pause in one jump. Play mode crosses it in
				// step-size increments.
				if (getStep()) {
					setCurrentLocation(ROTATIONS);
				} else {
					setCurrentLocation((getCurrentLocation() + getStepSize()));
				}
			}
			// check for rotation
			if (getCurrentLocation() >= ROTATIONS) {
				// check for starting rotation
				if (getPreviousLocation() < ROTATIONS) {
					// search for the next rotation
					while (currentIndexSearch >= 0) {
						// Checks that rotate without an animation take effect immediately. The
						// walk stops at the first one that produces an animated rotation.
						if (getNodeMovements().get(currentIndexSearch) != null) {
							makeCurrentRotation((RedBlackTree) getInsertNode(),
									(RedBlackTree) getNodeMovements().get(
											currentIndexSearch));
							// make rotation at currentIndex
							if (currentRotation != null)
								break;
						}
						currentIndexSearch--;
					}
					if (currentIndexSearch < 0) {
						// No animated rotation is left, so the insertion is complete.
						setStatus(FINISH);
					} else {
						// set listener and draw rotation
						// Listening lets the rotation's messages and steps pass through
						// animationEventPerformed, from its first frame on.
						currentRotation.addAnimationListener(this);
						currentRotation.drawAnimation(g2, PLAY);
						messageAction(REDRAW);
						if (rotationCheck == BEGIN_CHECK) {
							// Both checks for this node are done, so move on. Otherwise the same
							// node is revisited for its second check.
							currentIndexSearch--;
						}
					}
				} else {
					currentRotation.setStepTime(getStepTime());
					currentRotation.setStep(getStep());
					currentRotation.setStatus(PLAY);
					currentRotation.drawAnimation(g2, PLAY);
					if (currentRotation.getStatus().equals(FINISH)) {
						// Recolors recorded in makeCurrentRotation wait until their animated
						// rotation has finished.
						setBlackChangeLinks();
						setRedChangeLinks();
						messageAction(REDRAW);
						// Dropping back below ROTATIONS makes the next frame re-enter the rotation
						// phase with previousLocation < ROTATIONS, which starts the search for the
						// next rotation.
						setCurrentLocation(WAITING_ROTATIONS);
						currentRotation.removeAnimationListener(this);
						currentRotation = null;
					}
				}
			}
		}
		// rewind the animation
		if (getStatus().equals(REWIND)) {
			// reset message action
			messageAction(REWIND);
			// reset previous location to current location
			setPreviousLocation(getCurrentLocation());
			// animator moves back one step
			if (getCurrentLocation() < WAITING_ROTATIONS) {
				// moves backward and set previous and next indexes
				if (getStep()) {
					// Step mode moves back from the whole index below. Location 2.6 with step size
					// 0.25 gives 1.75.
					setCurrentLocation(Math.floor(getCurrentLocation())
							- getStepSize());
				} else {
					setCurrentLocation((getCurrentLocation() - getStepSize()));
				}
				nextNodeIndex = (int) Math.ceil(getCurrentLocation());
				previousNodeIndex = (int) Math.floor(getCurrentLocation());
				// check for beginning of animation
				if (getCurrentLocation() <= 0) {
					// Rewind stops at 0 and clamps any overshoot.
					setStatus(PAUSE);
					setCurrentLocation(0);
					animationAction();
					return;
				}
				// check for comparison when the location falls below a whole index
				if (Math.floor(getCurrentLocation()) < Math
						.floor(getPreviousLocation())) {
					setStatus(STEP);
					// Only the count is reversed, so a replay counts it once again. Colors set by
					// splits stay as they are.
					comparisonCount--;
				}
				// calculate and draw
				getMovements().set(previousNodeIndex,
						resetPosition(previousNodeIndex));
				getMovements().set(nextNodeIndex,
						resetPosition(nextNodeIndex));
				getInsertNode().drawNode(g2,
						getMovements().getTransformStep(getCurrentLocation()));
			}
			// check for inserted node
			if (getCurrentLocation() < ROTATIONS
					&& getCurrentLocation() >= WAITING_ROTATIONS) {
				messageAction("Cannot Rewind : Beginning of Rotation");
				// Rewinding across the inserted-node pause is refused, and the location is
				// restored.
				setCurrentLocation(getPreviousLocation());
				setStatus(PAUSE);
			}
			// check for rotate
			if (getCurrentLocation() >= ROTATIONS) {
				currentRotation.setStepTime(getStepTime());
				currentRotation.setStep(getStep());
				currentRotation.setStatus(REWIND);
				currentRotation.drawAnimation(g2, REWIND);
				// The rotation reports "Pause" once it is rewound to its own start.
				if (currentRotation.getStatus().equals(PAUSE)) {
					messageAction("Cannot Rewind : Beginning of Rotation");
					setStatus(PAUSE);
				}
			}
		}
		if (getStatus().equals(PAUSE)) {
			// draw the node on the search path
			if (getCurrentLocation() < WAITING_ROTATIONS) {
				// set previous and next indexes, draw on pause
				nextNodeIndex = (int) Math.ceil(getCurrentLocation());
				previousNodeIndex = (int) Math.floor(getCurrentLocation());
				// calculates and sets new Position
				getMovements().set(previousNodeIndex,
						resetPosition(previousNodeIndex));
				getMovements().set(nextNodeIndex,
						resetPosition(nextNodeIndex));
				getInsertNode().drawNode(g2,
						getMovements().getTransformStep(getCurrentLocation()));
			}
			if (getCurrentLocation() < ROTATIONS
					&& getCurrentLocation() >= WAITING_ROTATIONS) {
			}
			// draw rotation
			if (getCurrentLocation() >= ROTATIONS) {
				currentRotation.setStatus(PAUSE);
				currentRotation.drawAnimation(g2, PAUSE);
			}
			// set animation action
			messageAction(PAUSE);
		}
		if (getStatus().equals(STOP)) {
			if (getCurrentLocation() < WAITING_ROTATIONS) {
			}
			if (getCurrentLocation() < ROTATIONS
					&& getCurrentLocation() >= WAITING_ROTATIONS) {
			}
			if (getCurrentLocation() >= ROTATIONS) {
				currentRotation.setStatus(STOP);
				currentRotation.drawAnimation(g2, STOP);
			}
			messageAction(STOP);
		}
		if (getStatus().equals(FINISH)) {
			// Statistics show at most 3 fraction digits. 2.33333 shows as 2.333.
			NumberFormat formatter = NumberFormat.getNumberInstance();
			formatter.setMaximumFractionDigits(3);
			messageAction(FINISH);
			messageAction("*--------Insertion of "
					+ getInsertNode().getKey().toString()
					+ "--------*"
					+ "\n Comparisons: "
					+ comparisonCount
					+ "\n Average Insertion: "
					+ formatter.format(getInsertNode().getHead()
							.averageInsertion(insertionSize))
					+ "\n Worst Case Insertion: "
					+ formatter.format(getInsertNode().getHead()
							.worstCaseInsertion(insertionSize)));
			animationAction();

		} else {
			animationAction();
		}
	}

	/**
	 * Drives the current rotation to its end at once and applies its pending recolors.
	 */
	private void finishCurrentRotation(Graphics2D g2) {
		currentRotation.setStatus(FINISH);
		currentRotation.drawAnimation(g2, FINISH);
		setBlackChangeLinks();
		setRedChangeLinks();
		currentRotation = null;
	}

	/**
	 * After completion of animation, restore back to original setting.
	 */
	protected void restore() {
		super.restore();
		// The parent is restored first. The new node then gets a "Finish" event and the red bit
		// every inserted node starts with.
		getInsertNode().animationEventPerformed(new AnimationEvent(this,
				AnimationEvent.INSERT_RED_BLACK_ANIMATION, FINISH));
		((RedBlackTree) getInsertNode()).setRedLink(true);
		messageAction("New Nodes have red bit set upon insertion.");
	}

	/**
	 * Performs node-rotations if needed
	 */
	protected void makeCurrentRotation(RedBlackTree treeDown, RedBlackTree pathNode) {
		if (rotationCheck == BEGIN_CHECK) {
			// The new key is smaller than this node's key, so its path went left.
			if (treeDown.getKey().compareTo(pathNode.getKey()) < 0) {
				rotationCheck = LEFT_CHECK;
				// Not the head's child, red, with a red left child, and itself not a left child.
				// The left child is rotated up as the first half of a double rotation.
				if (pathNode != pathNode.getHead().getChild()
						&& pathNode.isRedLink()
						&& ((RedBlackTree) pathNode.getLeftTree()).isRedLink()
						&& pathNode != pathNode.getParentTree().getLeftTree()) {
					currentRotation = (RotationBSTAnimation) pathNode.getHead()
							.makeRotationAnimation(pathNode.getLeftTree());
					// The animated rotation runs first. rotationCheck stays LEFT_CHECK so the
					// second stage happens on a later call.
					if (currentRotation != null)
						return;
					pathNode.getHead().rotateUpTreeType(pathNode.getLeftTree());
					messageAction(REDRAW);
				}
			} else {
				rotationCheck = RIGHT_CHECK;
				// Mirror of the left case for a path that went right.
				if (pathNode != pathNode.getHead().getChild()
						&& pathNode.isRedLink()
						&& ((RedBlackTree) pathNode.getRightTree()).isRedLink()
						&& pathNode != pathNode.getParentTree().getRightTree()) {
					currentRotation = (RotationBSTAnimation) pathNode.getHead()
							.makeRotationAnimation(pathNode.getRightTree());
					if (currentRotation != null)
						return;
					pathNode.getHead().rotateUpTreeType(pathNode.getRightTree());
					messageAction(REDRAW);
				}
			}
		}
		if (rotationCheck == LEFT_CHECK) {
			rotationCheck = BEGIN_CHECK;
			// Left child and left-left grandchild are both red. The left child is rotated up,
			// becomes black, and this node becomes red.
			if (!pathNode.getLeftTree().isEmpty()
					&& ((RedBlackTree) pathNode.getLeftTree()).isRedLink()
					&& ((RedBlackTree) pathNode.getLeftTree().getLeftTree())
							.isRedLink()) {
				RedBlackTree link = (RedBlackTree) pathNode.getLeftTree();
				currentRotation = (RotationBSTAnimation) pathNode.getHead()
						.makeRotationAnimation(pathNode.getLeftTree());
				blackChangeLinks.add(link);
				redChangeLinks.add(pathNode);
				// With no animation the rotation and recolor happen now. Otherwise the recolor is
				// applied when the animation finishes.
				if (currentRotation == null) {
					pathNode.getHead().rotateUpTreeType(pathNode.getLeftTree());
					setBlackChangeLinks();
					setRedChangeLinks();
					messageAction(REDRAW);
				}
			}
		}
		if (rotationCheck == RIGHT_CHECK) {
			rotationCheck = BEGIN_CHECK;
			// Mirror of the left-left case on the right side.
			if (!pathNode.getRightTree().isEmpty()
					&& ((RedBlackTree) pathNode.getRightTree()).isRedLink()
					&& ((RedBlackTree) pathNode.getRightTree().getRightTree())
							.isRedLink()) {
				RedBlackTree link = (RedBlackTree) pathNode.getRightTree();
				currentRotation = (RotationBSTAnimation) pathNode.getHead()
						.makeRotationAnimation(pathNode.getRightTree());
				blackChangeLinks.add(link);
				redChangeLinks.add(pathNode);
				if (currentRotation == null) {
					pathNode.getHead().rotateUpTreeType(pathNode.getRightTree());
					setBlackChangeLinks();
					setRedChangeLinks();
					messageAction(REDRAW);
				}
			}
		}

	}

	/**
	 * Sets the red bit on the links collected for recoloring.
	 */
	public void setRedChangeLinks() {
		// Empty trees are skipped. The list is cleared so each recolor applies only once.
		ListIterator list = redChangeLinks.listIterator(0);
		while (list.hasNext()) {
			RedBlackTree tree = (RedBlackTree) list.next();
			if (!tree.isEmpty())
				tree.setRedLink(true);
		}
		redChangeLinks.clear();
	}

	/**
	 * Clears the red bit on the links collected for recoloring.
	 */
	public void setBlackChangeLinks() {
		// Callers run this before setRedChangeLinks. Empty trees are skipped, and the list is
		// cleared afterward.
		ListIterator list = blackChangeLinks.listIterator(0);
		while (list.hasNext()) {
			RedBlackTree tree = (RedBlackTree) list.next();
			if (!tree.isEmpty())
				tree.setRedLink(false);
		}
		blackChangeLinks.clear();
	}

	/**
	 * Responds to animation events.
	 * 
	 * @param e
	 *            the animation event.
	 */
	public void animationEventPerformed(AnimationEvent e) {
		// Only "Message" and "Step" events from a rotation are acted on.
		if (e.getStatus().equals(ANIMATION_MESSAGE)) {
			messageAction(e.getAnimationDescription());
		}
		if (e.getStatus().equals(STEP)) {
			animationAction(STEP, null);
		}
	}

	/**
	 * Activates the animations.
	 * 
	 * @param eventReason
	 *            the status of the animation.
	 * @param eventMessage
	 *            the message to be sent.
	 */
	protected void animationAction(String eventReason, String eventMessage) {
		// Progress is the location over the movement count. Location 3 of 6 gives 0.5, and the
		// value exceeds 1 from ROTATIONS on.
		super.animationAction(AnimationEvent.INSERT_RED_BLACK_ANIMATION, eventReason,
				eventMessage, getCurrentLocation() / getMovements().size());
	}

}
