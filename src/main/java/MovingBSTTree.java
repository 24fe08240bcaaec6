import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * MovingBSTTree is a BSTTree that can be used in an animation. Nodes of this
 * type know the transformations or states of the trees they came from and draw
 * with an AffineTransform to move between them.
 */
public class MovingBSTTree extends BSTTree {
	/* --------- Positions for a moving MovingBSTTree --------- */
	public static final int NULL_MOVEMENT = 0;
	/**
	 * The 1x codes are one-step moves whose end state initMovingBSTTree computes once. Any code it
	 * does not handle, including NULL_MOVEMENT, keeps the end state as set and is interpolated
	 * between start and end.
	 */
	public static final int DOWN_RIGHT = 11;
	public static final int DOWN_LEFT = 12;
	public static final int UP_RIGHT = 13;
	public static final int UP_LEFT = 14;
	/**
	 * The 2x codes are recomputed on every frame. The follow-parent modes ignore the animation
	 * parameter and place the node from its moving parent's current state. FOLLOW_NODE heads
	 * toward the source node's state as read on each call.
	 */
	public static final int FOLLOW_PARENT_RIGHT = 21;
	public static final int FOLLOW_PARENT_LEFT = 22;
	public static final int FOLLOW_NODE = 23;
	/* -------- Moving BSTTree Fields -------- */
	private MovingBSTTree movingParent = null;
	private int startLevel;
	private int endLevel;
	private double movingSectionHeight;
	private AffineTransform startTransform;
	private AffineTransform endTransform;
	/* -------- Current Node -------- */
	protected BSTTree node = null;
	private int movePosition = 0;
	/**
	 * True while the end state for a newly set move position still has to be computed. It is
	 * resolved on the next frame because that needs the screen bounds taken from the Graphics2D.
	 */
	private boolean initialize;

	/**
	 * Constructs an empty MovingBSTTree from an existing BSTTree. The parent 
	 * is set to null and it inherits the tree settings of currentTree.
	 * @param currentTree BSTTree where to grab the settings and other info from
	 */
	public MovingBSTTree(BSTTree currentTree) {
		this(currentTree, null);
	}

	/**
	 * Constructs an empty MovingBSTTree from an existing BSTTree. MovingBSTTree
	 * is set with parent movingTree and it inherits the tree settings of
	 * currentTree.
	 * @param currentTree BSTTree where to grab the settings and other info from
	 * @param movingTree MovingBSTTree that is the node's parent
	 */
	public MovingBSTTree(BSTTree currentTree, MovingBSTTree movingTree) {
		// The tree type is fixed at 2 here, and setTreeType below keeps it there.
		super(2);
		// Set Main Node Values
		setNode(currentTree);
		setHead(currentTree.getHead());
		setStartTransform(currentTree.getCurrentTransform());
		setStartLevel(currentTree.getLevel());
		setMovingSectionHeight(currentTree.getHead().getSectionHeight());
		// Set Ending Node Values
		setEndTransform(getStartTransform());
		setEndLevel(getStartLevel());
		// Set Moving Parent Tree
		setMovingParent(movingTree);
		// Set Settings
		setNodeSettings((NodeSettings)currentTree.getSettings().clone());
		((DrawableKey)getValue()).setKeySettings(
				(KeySettings)((DrawableKey)currentTree.getValue()).getSettings().clone());
	}

	/**
	 * Returns the BSTTree that the MovingBSTTree is replacing.
	 * @return BSTTree the BSTTree that created this MovingBSTTree
	 */
	public BSTTree getNode() {
		return node;
	}

	/**
	 * Returns the MovingBSTTree's parent.
	 * @return MovingBSTTree the parent of the current moving tree, null if parent
	 * is at screen level.
	 */
	public MovingBSTTree getMovingParent() {
		return movingParent;
	}

	/**
	 * Returns the height at which the MovingBSTTree for its parent is drawn if
	 * animating from or to the parent node.
	 * @return double the distance in pixels the moving node must traverse
	 */
	public double getMovingSectionHeight() {
		return movingSectionHeight;
	}

	/**
	 * Returns the starting AffineTransform of the MovingBSTTree.
	 * @return AffineTransform the transform where the move starts
	 */
	public AffineTransform getStartTransform() {
		return startTransform;
	}

	/**
	 * Returns the ending AffineTransform of the MovingBSTTree.
	 * @return AffineTransform the transform where the move ends
	 */
	public AffineTransform getEndTransform() {
		return endTransform;
	}

	/**
	 * Returns the starting level of MovingBSTTree.
	 * @return int the starting level
	 */
	public int getStartLevel() {
		return startLevel;
	}

	/**
	 * Returns the ending level of MovingBSTTree.
	 * @return int the ending level
	 */
	public int getEndLevel() {
		return endLevel;
	}

	/**
	 * Returns the move position for the current MovingBSTTree
	 * @return int
	 */
	public int getMovePosition() {
		return movePosition;
	}

	/**
	 * Sets the original node that the MovingBSTTree is emulating.
	 * @param currentNode BSTTree the tree that is being moved
	 */
	public void setNode(BSTTree currentNode) {
		node = currentNode;
		setNode(node.getKey(), ((DrawableKey)node.getValue()).clone());
	}

	/**
	 * Sets the parent MovingBSTTree of the current MovingBSTTree.
	 * @param parent MovingBSTTree the parent of the current tree, if null assumed
	 * to be at screen level
	 */
	public void setMovingParent(MovingBSTTree parent) {
		movingParent = parent;
	}

	/**
	 * Sets the height at which the MovingBSTTree for its parent is drawn if
	 * animating from or to the parent node.
	 * @param height double the moving section height
	 */
	public void setMovingSectionHeight(double height) {
		movingSectionHeight = height;
	}

	/**
	 * Sets the starting transform of the MovingBSTTree. Should only be used
	 * if transformation other than the default are required.
	 * @param start AffineTransform the transform where the move starts
	 */
	public void setStartTransform(AffineTransform start) {
		startTransform = start;
	}

	/**
	 * Set the ending transform of the MovingBSTTree. Should only be used
	 * if transformation other than the default are required.
	 * @param end AffineTransform the transform where the move ends
	 */
	public void setEndTransform(AffineTransform end) {
		endTransform = end;
	}

	/**
	 * Sets where the MovingBSTTree starts from.
	 * @param level int the starting level of MovingBSTTree
	 */
	public void setStartLevel(int level) {
		startLevel = level;
	}

	/**
	 * Sets where the MovingBSTTree ends up.
	 * @param level int the ending level of MovingBSTTree
	 */
	public void setEndLevel(int level) {
		endLevel = level;
	}

	/**
	 * Sets the next position for the MovingBSTTree.
	 * @param pos int the moving position placement to follow
	 */
	public void setMovePosition(int pos) {
		movePosition = pos;
		// Any nonzero position schedules initMovingBSTTree for the next frame; NULL_MOVEMENT
		// cancels a pending one.
		if (movePosition == NULL_MOVEMENT) {
			initialize = false;
		} else {
			initialize = true;
		}
	}

	/**
	 * Overrides the setTreeType(int) method so that moving trees always keep
	 * the same fixed tree type.
	 * @param type int ignored.
	 */
	public void setTreeType(int type) {
		super.setTreeType(2);
	}

	/**
	 * Draws just the BSTTree in place of its previous self used for in bulk
	 * moves.
	 * @param g2 Graphics2D The current graphics being used
	 * @param param double ranging from 0.0 to 1.0 where 0.0 is the starting 
	 * location and 1.0 is the ending location
	 */
	public void makeNode(Graphics2D g2, double param) {
		// Out-of-range parameters are clamped, so 1.3 draws the end state and -0.2 the start
		// state.
		if (param > 1.0) {
			param = 1.0;
		}
		if (param < 0.0) {
			param = 0.0;
		}
		// Stored every frame because the move offsets are fractions of this width. A null clip
		// leaves initMovingBSTTree waiting.
		setScreenBounds(g2.getClipBounds());
		if (initialize) {
			initMovingBSTTree();
		}
		// This method only computes the frame's state without drawing; drawNodeAndLink repeats the
		// same branching and then draws.
		if (movePosition == FOLLOW_PARENT_RIGHT) {
			setFollowRightMovingTransform(g2);
			return;
		} 
		if (movePosition == FOLLOW_PARENT_LEFT) {
			setFollowLeftMovingTransform(g2);
			return;
		}
		if (movePosition == FOLLOW_NODE) {
			setFollowNodeMovingTransform(g2, param);
			return;
		}
		// ---------------------- Main Node Transformation -------------------------
		setDrawingLevel((double)getStartLevel()*(1-param) + (double)getEndLevel()*param);
		// Levels interpolate linearly: start 2 and end 3 at param 0.5 give 2.5, and power2 becomes
		// 2^3.5, about 11.31, so the horizontal spread also changes smoothly.
		setCurrentPower2(Math.pow(2, (getDrawingLevel() + 1)) );
		setCurrentTransform(AffineTransformList.getTransformStep(
				getStartTransform(), getEndTransform(), param));
	}

	/**
	 * Draws a single step of an animation using the BSTTree's current 
	 * transformation and draws the BSTTree's Key.
	 * @param g2 Graphics2D The current graphics being used
	 * @param param double ranging from 0.0 to 1.0 where 0.0 is the starting 
	 * location and 1.0 is the ending location
	 */
	public void drawNodeAndLink(Graphics2D g2, double param) {
		if (param > 1.0) {
			param = 1.0;
		}
		if (param < 0.0) {
			param = 0.0;
		}
		setScreenBounds(g2.getClipBounds());
		if (initialize) {
			initMovingBSTTree();
		}
		if (movePosition == FOLLOW_PARENT_RIGHT) {
			drawFollowRight(g2);
			return;
		} else if (movePosition == FOLLOW_PARENT_LEFT) {
			drawFollowLeft(g2);
			return;
		} else if (movePosition == FOLLOW_NODE) {
			drawFollowNode(g2, param);
			return;
		} else {
			// -------------------- Main Node Transformation -------------------------
			setDrawingLevel((double)getStartLevel()*(1-param) + (double)getEndLevel()*param);
			setCurrentPower2(Math.pow(2, (getDrawingLevel() + 1)) );
			setCurrentTransform(AffineTransformList.getTransformStep(
					getStartTransform(), getEndTransform(), param));

			drawNodeAndLink(g2, getMovingSectionHeight(), getCurrentTransform(),
					getDrawingLevel(), getCurrentPower2());
		}
	}

	/**
	 * Initiates the MovingBSTTree so it will start to move in the direction it is
	 * supposed to go.
	 * @param moveLocation moveLocation int prescribed starting move locaiton
	 */
	public void initMovingBSTTree(int moveLocation) {
		setMovePosition(moveLocation);
		initMovingBSTTree();
	}

	/**
	 * Initiates the MovingBSTTree so it will start to move in the direction it is
	 * supposed to go.
	 */
	public void initMovingBSTTree() {
		// Returns without clearing initialize, so the computation is retried on a later frame once
		// bounds and a start transform exist.
		if ((getScreenBounds() == null) || (getStartTransform() == null)) {
			return;
		}

		if (movePosition == DOWN_RIGHT) {
			setEndLevel(getStartLevel() + 1);
			// Cloned before translate because the end transform may be the very object held as the
			// start transform.
			AffineTransform end = (AffineTransform)getStartTransform().clone();
			// The offset is in the transform's scaled units, so pixels are divided by the scale.
			// For example, width 800 at start level 1 gives 800/4 = 200 pixels right and one
			// section height down; with scale 40 that is a translate of 5 units.
			end.translate(
					((getScreenBounds().getWidth() / Math.pow(2, (getStartLevel() + 1))) 
							/ getStartTransform().getScaleX()),
							(getMovingSectionHeight()/ getStartTransform().getScaleY()));
			setEndTransform(end);
		}
		if (movePosition == DOWN_LEFT) {
			setEndLevel(getStartLevel() + 1);
			AffineTransform end = (AffineTransform)getStartTransform().clone();
			end.translate(
					-((getScreenBounds().getWidth() / Math.pow(2, (getStartLevel() + 1))) 
							/ getStartTransform().getScaleX()),
							(getMovingSectionHeight()/ getStartTransform().getScaleY()));
			setEndTransform(end);
		}
		if (movePosition == UP_RIGHT) {
			setEndLevel(getStartLevel() - 1);
			AffineTransform end = (AffineTransform)getStartTransform().clone();
			// Going up uses the spacing one level higher, width / 2^startLevel. From level 2 on
			// width 800 that is 200 pixels, the same distance a DOWN move from level 1 covers.
			end.translate(
					((getScreenBounds().getWidth() / Math.pow(2, getStartLevel())) 
							/ getStartTransform().getScaleX()),
							-(getMovingSectionHeight() / getStartTransform().getScaleY()));
			setEndTransform(end);
		}
		if (movePosition == UP_LEFT) {
			setEndLevel(getStartLevel() - 1);
			AffineTransform end = (AffineTransform)getStartTransform().clone();
			end.translate(
					-((getScreenBounds().getWidth() / Math.pow(2, getStartLevel())) 
							/ getStartTransform().getScaleX()),
							-(getMovingSectionHeight() / getStartTransform().getScaleY()));
			setEndTransform(end);
		}
		initialize = false;
	}

	/**
	 * Draws a single step of an animation using the BSTTree's current 
	 * transformation and draws the BSTTree's Key.
	 * @param g2 Graphics2D The current graphics being used
	 */
	public void drawFollowRight(Graphics2D g2) {
		// Without a moving parent the node sits at its start state every frame, and this branch
		// returns before the end state is updated.
		if (movingParent == null) {
			setDrawingLevel(getStartLevel());
			setCurrentPower2(Math.pow(2, (getDrawingLevel() + 1)) );
			setCurrentTransform(getStartTransform());
			drawNodeAndLink(g2, getMovingSectionHeight(), getCurrentTransform(),
					getDrawingLevel(), getCurrentPower2()); 
			return;
		}
		// -------------------- Child Node Transformation following parent -------------------------
		AffineTransform transform = (AffineTransform)movingParent.getCurrentTransform().clone();
		// The parent's transform was cloned so translating does not move the parent. Its current
		// state must already be set for this frame, so the parent has to be drawn before this
		// node.
		setDrawingLevel(movingParent.getDrawingLevel() + 1);
		// For example, a parent at level 1 has power2 4, and the child gets 8. The child is offset
		// 800/4 = 200 pixels right of the parent on an 800-wide screen, one section height down.
		setCurrentPower2(2*movingParent.getCurrentPower2());
		setMovingSectionHeight(movingParent.getMovingSectionHeight());
		transform.translate(
				((getScreenBounds().getWidth() / movingParent.getCurrentPower2()) 
						/ movingParent.getCurrentTransform().getScaleX()),
						(getMovingSectionHeight()/ movingParent.getCurrentTransform().getScaleY()));
		setCurrentTransform(transform);
		// After drawing, the end state is recorded with the level rounded up: a parent drawn at
		// 2.5 gives this node 3.5, stored as end level 4.
		drawNodeAndLink(g2, getMovingSectionHeight(), getCurrentTransform(),
				getDrawingLevel(), getCurrentPower2());

		// ----------------------- Update Ending State values ------------------------
		setEndLevel((int)Math.ceil(getDrawingLevel()));
		setEndTransform(getCurrentTransform());
	}

	/**
	 * Draws a single step of an animation using the BSTTree's current 
	 * transformation and draws the BSTTree's Key.
	 * @param g2 Graphics2D The current graphics being used
	 */
	public void drawFollowLeft(Graphics2D g2) {
		// ------------------- Main Node Transformation --------------------
		if (movingParent == null) {
			setDrawingLevel(getStartLevel());
			setCurrentPower2(Math.pow(2, (getDrawingLevel() + 1)) );
			setCurrentTransform(getStartTransform());
		} else {
			// ------------------- Child Node Transformation --------------------
			AffineTransform transform = (AffineTransform)movingParent.getCurrentTransform().clone();
			setDrawingLevel(movingParent.getDrawingLevel() + 1);
			setCurrentPower2(2*movingParent.getCurrentPower2());
			setMovingSectionHeight(movingParent.getMovingSectionHeight());
			transform.translate(
					-((getScreenBounds().getWidth() / movingParent.getCurrentPower2()) ) 
							/ movingParent.getCurrentTransform().getScaleX(),
							(getMovingSectionHeight()/ movingParent.getCurrentTransform().getScaleY()));
			setCurrentTransform(transform);
		}
		drawNodeAndLink(g2, getMovingSectionHeight(), getCurrentTransform(),
				getDrawingLevel(), getCurrentPower2()); 
		// ----------------------- Update Ending State values ------------------------
		setEndLevel((int)Math.ceil(getDrawingLevel()));
		setEndTransform(getCurrentTransform());
	}

	/**
	 * Draws a single step of an animation using the BSTTree's current 
	 * transformation and draws the BSTTree's Key.
	 * @param g2 Graphics2D The current graphics being used
	 * @param param double ranging from 0.0 to 1.0 where 0.0 is the starting 
	 * location and 1.0 is the ending location
	 */
	public void drawFollowNode(Graphics2D g2, double param) {
		// ----------------------- Update Section Height -----------------------
		double currentHeight = (1-param) * getMovingSectionHeight() + param * node.getSectionHeight();
		// ----------------------- Update Ending State values ------------------------
		setEndLevel(node.getLevel());
		// End level and transform are re-read from the source node on every call, so changes to it
		// between frames are picked up.
		setEndTransform(node.getCurrentTransform());
		// -------------------- Main Node Transformation --------------------
		setDrawingLevel((double)getStartLevel()*(1-param) + (double)getEndLevel()*param);
		setCurrentPower2(Math.pow(2, (getDrawingLevel() + 1)) );
		setCurrentTransform(AffineTransformList.getTransformStep(
				getStartTransform(), getEndTransform(), param));
		// The link height is blended from this node's section height to the source node's: 50 and
		// 70 at param 0.5 give 60.
		drawNodeAndLink(g2, currentHeight, getCurrentTransform(),
				getDrawingLevel(), getCurrentPower2()); 
	}

	/**
	 * Draws a single step of an animation using the BSTTree's current 
	 * transformation and draws the BSTTree's Key. Will draw in specifed color.
	 * @param g2 Graphics2D The current graphics being used
	 * @param param double ranging from 0.0 to 1.0 where 0.0 is the starting 
	 * location and 1.0 is the ending location
	 * @param useOldColor boolean true will use normal color, false will replace
	 * with the follow color
	 */	
	public void drawFollowNode(Graphics2D g2, double param, boolean useOldColor) {
		// ----------------------- Update Section Height -----------------------
		double currentHeight = (1-param) * getMovingSectionHeight() + param * node.getSectionHeight();
		// ----------------------- Update Ending State values ------------------------
		setEndLevel(node.getLevel());
		setEndTransform(node.getCurrentTransform());
		// -------------------- Main Node Transformation --------------------
		setDrawingLevel((double)getStartLevel()*(1-param) + (double)getEndLevel()*param);
		setCurrentPower2(Math.pow(2, (getDrawingLevel() + 1)) );
		setCurrentTransform(AffineTransformList.getTransformStep(
				getStartTransform(), getEndTransform(), param));
		// Same as the two-argument version, passing useOldColor through to the drawing call.
		drawNodeAndLink(g2, currentHeight, getCurrentTransform(),
				getDrawingLevel(), getCurrentPower2(), useOldColor); 
	}

	/**
	 * Sets the current AffineTransform moving toward the state of the original node.
	 * @param g2 Graphics2D The current graphics being used
	 * @param param double ranging from 0.0 to 1.0 where 0.0 is the starting 
	 * location and 1.0 is the ending location
	 */
	public void setFollowNodeMovingTransform(Graphics2D g2, double param) {
		// ---------------------------- Set Variables ---------------------------
		// Computes the same state drawFollowNode does, without drawing.
		setEndLevel(node.getLevel());
		setEndTransform(node.getCurrentTransform());
		setDrawingLevel((double)getStartLevel()*(1-param) + (double)getEndLevel()*param);
		setCurrentPower2(Math.pow(2, (getDrawingLevel() + 1)) );
		setCurrentTransform(AffineTransformList.getTransformStep(
				getStartTransform(), getEndTransform(), param));
	}

	/**
	 * Sets the current AffineTransform based on the state of the parent node.
	 * @param g2 Graphics2D The current graphics being used
	 */
	public void setFollowRightMovingTransform(Graphics2D g2) {
		// --------------- Main Node Transformation --------------- 
		if (movingParent == null) {
			// With no moving parent the start state is used and the end state is left unchanged;
			// the parent case mirrors drawFollowRight without drawing.
			setDrawingLevel(getStartLevel());
			setCurrentPower2(Math.pow(2, (getDrawingLevel() + 1)) );
			setCurrentTransform(getStartTransform());
			return;
		}
		// ----------------- Parent Node Transformation ----------------
		AffineTransform transform = (AffineTransform)movingParent.getCurrentTransform().clone();
		setDrawingLevel(movingParent.getDrawingLevel() + 1);
		setCurrentPower2(2*movingParent.getCurrentPower2());
		setMovingSectionHeight(movingParent.getMovingSectionHeight());
		transform.translate(
				((getScreenBounds().getWidth() / movingParent.getCurrentPower2()) 
						/ movingParent.getCurrentTransform().getScaleX()),
						(getMovingSectionHeight()/ movingParent.getCurrentTransform().getScaleY()));
		setCurrentTransform(transform);
	}

	/**
	 * Sets the current AffineTransform based on the state of the parent node.
	 * @param g2 Graphics2D The current graphics being used
	 */
	public void setFollowLeftMovingTransform(Graphics2D g2) {
		// --------------- Main Node Transformation ------------------------
		if (movingParent == null) {
			setDrawingLevel(getStartLevel());
			setCurrentPower2(Math.pow(2, (getDrawingLevel() + 1)) );
			setCurrentTransform(getStartTransform());
			return;
		}
		// ----------------- Parent Node Transformation --------------------
		AffineTransform transform = (AffineTransform)movingParent.getCurrentTransform().clone();
		setDrawingLevel(movingParent.getDrawingLevel() + 1);
		setCurrentPower2(2*movingParent.getCurrentPower2());
		setMovingSectionHeight(movingParent.getMovingSectionHeight());
		transform.translate(
				-((getScreenBounds().getWidth() / movingParent.getCurrentPower2()) ) 
						/ movingParent.getCurrentTransform().getScaleX(),
						(getMovingSectionHeight()/ movingParent.getCurrentTransform().getScaleY()));
		setCurrentTransform(transform);
	}

}
