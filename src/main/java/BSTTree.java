import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;

/**
 * The node of a binary search tree. One class serves the three tree types: <br>
 * 0 = Basic Binary Search Tree <br>
 * 1 = Drawing Binary Search Tree <br>
 * 2 = Animating Binary Search Tree <br>
 * A node without a key is empty; every leaf has two empty children of its own class.
 */
public class BSTTree implements AnimatingTree, AnimationListener {
	
	/** The shape of a node within the unit square of its transform. */
	private static final Ellipse2D NODE_SHAPE = new Ellipse2D.Double(0.25, 0, 0.5, 1);
	
	private int treeType;
	private Comparable key;
	private Object value;
	private BSTTreeHead head;
	private BSTTree parentTree;
	private BSTTree leftTree;
	private BSTTree rightTree;
	private int level;
	private int size;
	
	private NodeSettings settings;
	private NodeSettings savedSettings;
	private AffineTransform currentTransform;
	private double drawingLevel;
	private double currentPower2;
	private Rectangle2D screenBounds;
	private double sectionHeight;
	private int inorderCount;
	
	private Animation animator;
	
	/**
	 * Construct a basic BSTTree.
	 */
	public BSTTree(){
		this(0);
	}
	
	/**
	 * Construct a BSTTree of the specified type (0 basic, 1 drawing, 2 animating).
	 *
	 * @param <var>treeType</var> The type of BSTTree.
	 */
	public BSTTree(int treeType){
		setTreeType(treeType);
	}
	
	// ******************************************************************************
	//                                  Tree Type
	// ******************************************************************************
	
	/**
	 * Set the type of the node and construct the parts that the type needs.
	 *
	 * @param <var>treeType</var> The type to change the BSTTree to.
	 */
	public void setTreeType(int treeType){
		this.treeType = treeType;
		if (treeType >= 1) constructDrawingBSTTree();
		if (treeType >= 2) constructAnimatingBSTTree();
	}
	
	/**
	 * Set the type of this node and of every node below it.
	 *
	 * @param <var>treeType</var> The type to change the subtree to.
	 */
	public void fixTreeType(int treeType){
		setTreeType(treeType);
		if (leftTree != null) leftTree.fixTreeType(treeType);
		if (rightTree != null) rightTree.fixTreeType(treeType);
	}
	
	public int getTreeType(){
		return treeType;
	}
	
	public boolean isDrawingBSTTree(){
		return treeType >= 1;
	}
	
	public boolean isAnimatingBSTTree(){
		return treeType >= 2;
	}
	
	/**
	 * Construct the drawing variables, once.
	 */
	public void constructDrawingBSTTree(){
		if (settings == null){
			setSettings(new NodeSettings(NodeSettings.DEFAULT_SCHEME));
			currentTransform = new AffineTransform();
		}
	}
	
	/**
	 * Construct the animating variables; a node starts with no animator.
	 */
	public void constructAnimatingBSTTree(){
		animator = null;
	}
	
	// ******************************************************************************
	//                                  Structure
	// ******************************************************************************
	
	/**
	 * Determine if the node holds no key.
	 *
	 * @return True if the node is empty.
	 */
	public boolean isEmpty(){
		return key == null;
	}
	
	/**
	 * Make the node a leaf: both children become empty nodes of this node's class and head.
	 */
	public void setLeaf(){
		setLeftTree(makeEmptyTree());
		setRightTree(makeEmptyTree());
	}
	
	/**
	 * Make an empty child of this node's own class.
	 *
	 * @return An empty node whose parent is this node.
	 */
	private BSTTree makeEmptyTree(){
		BSTTree empty;
		try {
			empty = (BSTTree)getClass().getConstructor(new Class[] {int.class}).newInstance(new Object[] {Integer.valueOf(getTreeType())});
		} catch (Exception e) {
			empty = new BSTTree(getTreeType());
		}
		empty.setHead(getHead());
		empty.setParentTree(this);
		return empty;
	}
	
	/**
	 * Set the key and the value of the node.
	 */
	public void setNode(Comparable key, Object value){
		this.key = key;
		this.value = value;
	}
	
	public Comparable getKey(){
		return key;
	}
	
	public Object getValue(){
		return value;
	}
	
	public BSTTreeHead getHead(){
		return head;
	}
	
	public void setHead(BSTTreeHead head){
		this.head = head;
	}
	
	/**
	 * The parent of the node; the parent of the root is the head.
	 */
	public BSTTree getParentTree(){
		return parentTree;
	}
	
	public void setParentTree(BSTTree parentTree){
		this.parentTree = parentTree;
	}
	
	public BSTTree getLeftTree(){
		return leftTree;
	}
	
	public BSTTree getRightTree(){
		return rightTree;
	}
	
	/**
	 * Set the left child; the caller sets the child's parent.
	 */
	public void setLeftTree(BSTTree leftTree){
		this.leftTree = leftTree;
	}
	
	/**
	 * Set the right child; the caller sets the child's parent.
	 */
	public void setRightTree(BSTTree rightTree){
		this.rightTree = rightTree;
	}
	
	/**
	 * The level of the node, the root being level 1.
	 */
	public int getLevel(){
		return level;
	}
	
	public void setLevel(int level){
		this.level = level;
	}
	
	/**
	 * The number of nodes in this subtree; an empty node has size 0.
	 */
	public int size(){
		return size;
	}
	
	public void setSize(int size){
		this.size = size;
	}
	
	/**
	 * Set the levels of this subtree, starting with the given level, and raise the head's tree
	 * level to the deepest one.
	 *
	 * @param <var>level</var> The level of this node.
	 */
	public void fixLevel(int level){
		if (isEmpty()) return;
		setLevel(level);
		if (level > getHead().getTreeLevel()) getHead().setTreeLevel(level);
		leftTree.fixLevel(level + 1);
		rightTree.fixLevel(level + 1);
	}
	
	/**
	 * Count the sizes of this subtree again.
	 *
	 * @return The size of this subtree.
	 */
	public int fixSize(){
		if (isEmpty()) return 0;
		setSize(leftTree.fixSize() + rightTree.fixSize() + 1);
		return size();
	}
	
	/**
	 * Determine if the node is linked under its head right now.
	 *
	 * @return True if the path of parents reaches the head through child links.
	 */
	public boolean inTree(){
		BSTTree node = this;
		while (node.getParentTree() != null){
			BSTTree parent = node.getParentTree();
			if (parent.getLeftTree() != node && parent.getRightTree() != node) return false;
			if (parent == getHead()) return true;
			node = parent;
		}
		return false;
	}
	
	/**
	 * Put the new top of a subtree where the old top stood under the given parent.
	 */
	private static void replaceChild(BSTTree parent, BSTTree oldTop, BSTTree newTop){
		if (parent.getLeftTree() == oldTop) parent.setLeftTree(newTop);
		else parent.setRightTree(newTop);
		newTop.setParentTree(parent);
	}
	
	// ******************************************************************************
	//                                  Dictionary
	// ******************************************************************************
	
	/**
	 * Insert the node below this node, down the search path of its key. A key already in the
	 * tree is refused and the node stays out of the tree.
	 *
	 * @param <var>node</var> The node being inserted.
	 * @param <var>depth</var> The number of nodes compared before this one.
	 */
	protected void insert(BSTTree node, int depth) throws ClassCastException{
		int compare = node.getKey().compareTo(getKey());
		if (compare == 0) return;
		BSTTree child = (compare < 0) ? leftTree : rightTree;
		if (child.isEmpty()){
			if (compare < 0) setLeftTree(node);
			else setRightTree(node);
			node.setParentTree(this);
			node.setLevel(getLevel() + 1);
			node.setSize(1);
			if (node.getLevel() > getHead().getTreeLevel()) getHead().setTreeLevel(node.getLevel());
		}
		else child.insert(node, depth + 1);
		setSize(leftTree.size() + rightTree.size() + 1);
	}
	
	/**
	 * Search this subtree for the key.
	 *
	 * @return The node holding the key, or on a miss the last node compared.
	 */
	protected Tree search(Comparable key) throws ClassCastException{
		int compare = key.compareTo(getKey());
		if (compare == 0) return this;
		BSTTree child = (compare < 0) ? leftTree : rightTree;
		if (child.isEmpty()) return this;
		return child.search(key);
	}
	
	/**
	 * Select the node of the given rank in this subtree, the smallest key having rank 0.
	 */
	public BSTTree select(int rank){
		int leftSize = leftTree.size();
		if (leftSize > rank) return leftTree.select(rank);
		if (leftSize < rank) return rightTree.select(rank - leftSize - 1);
		return this;
	}
	
	/**
	 * Bring the node of the given rank up to this subtree's place by rotations.
	 *
	 * @param <var>rank</var> The rank of the node in this subtree.
	 * @param <var>depth</var> 0 when called for a whole subtree; the levels are then fixed.
	 *
	 * @return The node that now stands at this subtree's place.
	 */
	public BSTTree partition(int rank, int depth){
		BSTTree parent = getParentTree();
		int leftSize = leftTree.size();
		BSTTree top = this;
		if (leftSize > rank){
			leftTree.partition(rank, depth + 1);
			top = rotateRight();
		}
		else if (leftSize < rank){
			rightTree.partition(rank - leftSize - 1, depth + 1);
			top = rotateLeft();
		}
		if (top != this) replaceChild(parent, this, top);
		if (depth == 0){
			getHead().resetTreeLevel();
			getHead().fixLevel();
		}
		return top;
	}
	
	/**
	 * Rotate this node down to the right; its left child becomes the top of the subtree.
	 *
	 * @return The new top, to be linked to this node's old parent by the caller.
	 */
	public BSTTree rotateRight(){
		BSTTree top = leftTree;
		setLeftTree(top.getRightTree());
		leftTree.setParentTree(this);
		top.setRightTree(this);
		setParentTree(top);
		setSize(leftTree.size() + rightTree.size() + 1);
		top.setSize(top.getLeftTree().size() + size() + 1);
		return top;
	}
	
	/**
	 * Rotate this node down to the left; its right child becomes the top of the subtree.
	 *
	 * @return The new top, to be linked to this node's old parent by the caller.
	 */
	public BSTTree rotateLeft(){
		BSTTree top = rightTree;
		setRightTree(top.getLeftTree());
		rightTree.setParentTree(this);
		top.setLeftTree(this);
		setParentTree(top);
		setSize(leftTree.size() + rightTree.size() + 1);
		top.setSize(size() + top.getRightTree().size() + 1);
		return top;
	}
	
	/**
	 * Take the node out of the tree and join its two subtrees: the smallest key of the right
	 * subtree is partitioned to its top and takes the left subtree. When the node was the last
	 * one, its empty child stands where it was.
	 */
	public void remove(){
		BSTTree parent = getParentTree();
		BSTTree top;
		if (leftTree.isEmpty()) top = rightTree;
		else if (rightTree.isEmpty()) top = leftTree;
		else{
			top = rightTree.partition(0, 1);
			top.setLeftTree(leftTree);
			leftTree.setParentTree(top);
		}
		replaceChild(parent, this, top);
		setParentTree(null);
	}
	
	/**
	 * Add the nodes of this subtree to the list in preorder.
	 */
	public void makePreorderTree(LinkedList list){
		if (isEmpty()) return;
		list.add(this);
		leftTree.makePreorderTree(list);
		rightTree.makePreorderTree(list);
	}
	
	/**
	 * Add the nodes of this subtree to the list in inorder.
	 */
	public void makeInorderTree(LinkedList list){
		if (isEmpty()) return;
		leftTree.makeInorderTree(list);
		list.add(this);
		rightTree.makeInorderTree(list);
	}
	
	/**
	 * Add the nodes of this subtree to the list in postorder.
	 */
	public void makePostorderTree(LinkedList list){
		if (isEmpty()) return;
		leftTree.makePostorderTree(list);
		rightTree.makePostorderTree(list);
		list.add(this);
	}
	
	// ******************************************************************************
	//                                  Drawing
	// ******************************************************************************
	
	public AffineTransform getCurrentTransform(){
		return currentTransform;
	}
	
	public void setCurrentTransform(AffineTransform currentTransform){
		this.currentTransform = currentTransform;
	}
	
	public double getDrawingLevel(){
		return drawingLevel;
	}
	
	public void setDrawingLevel(double drawingLevel){
		this.drawingLevel = drawingLevel;
	}
	
	public double getCurrentPower2(){
		return currentPower2;
	}
	
	public void setCurrentPower2(double currentPower2){
		this.currentPower2 = currentPower2;
	}
	
	public Rectangle2D getScreenBounds(){
		return screenBounds;
	}
	
	public void setScreenBounds(Rectangle2D screenBounds){
		this.screenBounds = screenBounds;
	}
	
	public double getSectionHeight(){
		return sectionHeight;
	}
	
	protected void setSectionHeight(double sectionHeight){
		this.sectionHeight = sectionHeight;
	}
	
	/**
	 * Set the inorder position of the node, counted from 1, its column in the sectional display.
	 */
	public void setInorderCount(int inorderCount){
		this.inorderCount = inorderCount;
	}
	
	/**
	 * Lay this subtree out. In the binary display a child stands one section height below its
	 * parent and width / 2^(level+1) pixels to its side; in the sectional display every node
	 * stands in its inorder column on its level's row.
	 *
	 * @param <var>transform</var> The transform of this node (binary) or of column 0 (sectional).
	 * @param <var>level</var> The drawing level of this node.
	 */
	public void makeTree(AffineTransform transform, int level){
		if (isEmpty()) return;
		setScreenBounds(getHead().getScreenBounds());
		setSectionHeight(getHead().getTreeSectionHeight());
		setDrawingLevel(level);
		setCurrentPower2(Math.pow(2, level + 1));
		if (getHead().getDisplay() == BSTTreeHead.SECTIONAL_DISPLAY){
			AffineTransform nodeTransform = (AffineTransform)transform.clone();
			nodeTransform.translate(inorderCount, (level - 1) * getSectionHeight() / transform.getScaleY());
			setCurrentTransform(nodeTransform);
			leftTree.makeTree(transform, level + 1);
			rightTree.makeTree(transform, level + 1);
			return;
		}
		setCurrentTransform(transform);
		double side = (getScreenBounds().getWidth() / getCurrentPower2()) / transform.getScaleX();
		double down = getSectionHeight() / transform.getScaleY();
		AffineTransform leftTransform = (AffineTransform)transform.clone();
		leftTransform.translate(-side, down);
		leftTree.makeTree(leftTransform, level + 1);
		AffineTransform rightTransform = (AffineTransform)transform.clone();
		rightTransform.translate(side, down);
		rightTree.makeTree(rightTransform, level + 1);
	}
	
	/**
	 * Draw this subtree; a node that is animating is drawn by its animation instead.
	 */
	public void drawTree(Graphics2D g2){
		if (isEmpty()) return;
		if (!isNodeAnimating()){
			if (getHead().getDisplay() == BSTTreeHead.SECTIONAL_DISPLAY) drawNode(g2, getCurrentTransform());
			else drawNodeAndLink(g2, getSectionHeight(), getCurrentTransform(), getDrawingLevel(), getCurrentPower2());
		}
		leftTree.drawTree(g2);
		rightTree.drawTree(g2);
	}
	
	/**
	 * Draw the links to the children and the node, in the current settings.
	 *
	 * @param <var>sectionHeight</var> The height of a level.
	 * @param <var>transform</var> The transform of the node.
	 * @param <var>drawingLevel</var> The level the node is drawn at.
	 * @param <var>power2</var> 2^(drawingLevel+1), the width divider of the links.
	 */
	public void drawNodeAndLink(Graphics2D g2, double sectionHeight, AffineTransform transform, double drawingLevel, double power2){
		if (leftTree != null && !leftTree.isEmpty()) drawLeftLink(g2, sectionHeight, transform, drawingLevel, power2);
		if (rightTree != null && !rightTree.isEmpty()) drawRightLink(g2, sectionHeight, transform, drawingLevel, power2);
		drawNode(g2, transform);
	}
	
	/**
	 * Draw the links and the node, in the saved (original) settings or the current ones.
	 *
	 * @param <var>useOldColor</var> True draws in the saved settings, false in the current ones.
	 */
	public void drawNodeAndLink(Graphics2D g2, double sectionHeight, AffineTransform transform, double drawingLevel, double power2, boolean useOldColor){
		NodeSettings current = settings;
		if (useOldColor) settings = savedSettings;
		drawNodeAndLink(g2, sectionHeight, transform, drawingLevel, power2);
		settings = current;
	}
	
	/**
	 * The left link, from a quarter across the node to width / power2 left of its centre, one
	 * level down.
	 */
	protected Line2D.Double leftLink(Graphics2D g2, double sectionHeight, AffineTransform currentTransform, double drawingLevel, double power2){
		Rectangle2D rectangle2D = g2.getClipBounds();
		return new Line2D.Double(
				currentTransform.getTranslateX() + currentTransform.getScaleX()/4,
				currentTransform.getTranslateY() + currentTransform.getScaleY()/2,
				currentTransform.getTranslateX() + currentTransform.getScaleX()/2 - rectangle2D.getWidth()/power2,
				sectionHeight*drawingLevel);
	}
	
	/**
	 * The right link, from three quarters across the node to width / power2 right of its
	 * centre, one level down.
	 */
	protected Line2D.Double rightLink(Graphics2D g2, double sectionHeight, AffineTransform currentTransform, double drawingLevel, double power2){
		Rectangle2D rectangle2D = g2.getClipBounds();
		return new Line2D.Double(
				currentTransform.getTranslateX() + 3*currentTransform.getScaleX()/4,
				currentTransform.getTranslateY() + currentTransform.getScaleY()/2,
				currentTransform.getTranslateX() + currentTransform.getScaleX()/2 + rectangle2D.getWidth()/power2,
				sectionHeight*drawingLevel);
	}
	
	/**
	 * Draw the left link in the left link settings.
	 */
	protected void drawLeftLink(Graphics2D g2, double sectionHeight, AffineTransform currentTransform, double drawingLevel, double power2){
		g2.setStroke(getSettings().getLeftLinkStroke());
		g2.setPaint(getSettings().getLeftLinkPaint());
		g2.setComposite(getSettings().getLeftLinkComposite());
		g2.draw(leftLink(g2, sectionHeight, currentTransform, drawingLevel, power2));
	}
	
	/**
	 * Draw the right link in the right link settings.
	 */
	protected void drawRightLink(Graphics2D g2, double sectionHeight, AffineTransform currentTransform, double drawingLevel, double power2){
		g2.setStroke(getSettings().getRightLinkStroke());
		g2.setPaint(getSettings().getRightLinkPaint());
		g2.setComposite(getSettings().getRightLinkComposite());
		g2.draw(rightLink(g2, sectionHeight, currentTransform, drawingLevel, power2));
	}
	
	/**
	 * Draw the node shape and its key at the transform, in the current settings.
	 */
	public void drawNode(Graphics2D g2, AffineTransform transform){
		Shape shape = transform.createTransformedShape(NODE_SHAPE);
		g2.setComposite(getSettings().getNodeComposite());
		g2.setPaint(getSettings().getNodeFillPaint());
		g2.fill(shape);
		g2.setStroke(getSettings().getNodeOutlineStroke());
		g2.setPaint(getSettings().getNodeOutlinePaint());
		g2.draw(shape);
		((DrawableKey)getValue()).drawKey(g2, transform);
	}
	
	/**
	 * Find the node drawn at the point x,y in this subtree.
	 *
	 * @return The node at the point, or null.
	 */
	public DrawingTree findNode(double x, double y){
		if (isEmpty()) return null;
		if (getCurrentTransform().createTransformedShape(NODE_SHAPE).contains(x, y)) return this;
		DrawingTree node = leftTree.findNode(x, y);
		if (node != null) return node;
		return rightTree.findNode(x, y);
	}
	
	// ******************************************************************************
	//                                  Settings
	// ******************************************************************************
	
	/**
	 * The settings the node is drawn with now.
	 */
	public NodeSettings getSettings(){
		return settings;
	}
	
	/**
	 * Set the settings of the node, both the current and the saved ones.
	 */
	public void setSettings(NodeSettings settings){
		this.settings = (NodeSettings)settings.clone();
		savedSettings = this.settings;
	}
	
	/**
	 * Set the current settings only, as an animation does for a while.
	 */
	public void setNodeSettings(NodeSettings settings){
		this.settings = settings;
	}
	
	/**
	 * Save the current settings, to be restored with restoreSettings.
	 */
	public void saveSettings(){
		savedSettings = settings;
	}
	
	/**
	 * Draw with the saved settings again.
	 */
	public void restoreSettings(){
		settings = savedSettings;
	}
	
	/**
	 * Set the node and key settings of every node of this subtree.
	 */
	public void setTreeSettings(NodeSettings nodeSettings, KeySettings keySettings){
		if (isEmpty()) return;
		setSettings(nodeSettings);
		((DrawableKey)getValue()).setSettings(keySettings);
		leftTree.setTreeSettings(nodeSettings, keySettings);
		rightTree.setTreeSettings(nodeSettings, keySettings);
	}
	
	// ******************************************************************************
	//                                  Animating
	// ******************************************************************************
	
	/**
	 * Determine if an animation draws this node now.
	 */
	public boolean isNodeAnimating(){
		return animator != null;
	}
	
	public void addAnimator(Animation startAnimator){
		animator = startAnimator;
	}
	
	public Animation getAnimator(){
		return animator;
	}
	
	/**
	 * When the node's animation finishes, the node is drawn in place again.
	 */
	public void animationEventPerformed(AnimationEvent e){
		if (Animation.FINISH.equals(e.getStatus()) && e.getSource() == animator) animator = null;
	}
	
	/**
	 * Hand the nodes compared on the insertion path of the new node to the animation.
	 */
	public void makeInsertAnimation(BSTTree newNode, InsertBSTAnimation animation){
		animation.add(this);
		int compare = newNode.getKey().compareTo(getKey());
		if (compare == 0) return;
		BSTTree child = (compare < 0) ? leftTree : rightTree;
		if (!child.isEmpty()) child.makeInsertAnimation(newNode, animation);
	}
	
	/**
	 * Hand the nodes compared on the search path of the key to the animation.
	 */
	public void makeSearchAnimation(Comparable searchKey, SearchBSTAnimation animation){
		animation.add(this);
		int compare = searchKey.compareTo(getKey());
		if (compare == 0) return;
		BSTTree child = (compare < 0) ? leftTree : rightTree;
		if (!child.isEmpty()) child.makeSearchAnimation(searchKey, animation);
	}
	
	/**
	 * Hand the nodes on the selection path of the rank to the animation.
	 */
	public void makeSelectionAnimation(int rank, SelectionBSTAnimation animation){
		animation.add(this);
		int leftSize = leftTree.size();
		if (leftSize > rank) leftTree.makeSelectionAnimation(rank, animation);
		else if (leftSize < rank) rightTree.makeSelectionAnimation(rank - leftSize - 1, animation);
	}
}
