import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;
import java.util.ListIterator;

public class BSTTreeHead extends BSTTree implements TreeHead,AnimationListener,AnimatingTreeHead {

	/** A description of the BST tree. */
	public static final String TREE_INFORMATION = "A Binary Search Tree(BST) is a binary tree that has a key associated with each of its\ninternal nodes, with the additional property  that the key in any node is larger than\n(or equal to) the keys in all nodes in that node's left subtree and smaller than\n(or equal to) the keys in all nodes in that node's right subtree (Sedgewick, 502).\n\nSearch Hits, Search Misses, and Insertions require about 2 ln N (1.39 lg N) comparisons,\non the average, in a BST built from N random keys.\n\nSearch Hits, Search Misses, and Insertions can require N comparisons in the worst case.\n";
	/** List of all message listeners that the tree is linked to. */
	private LinkedList listeners;
	/** List of the next actions that need to be taken upon animation completion. */
	private WaitingActionList waitingList;
	
	/**
	 * Pairs a node with an int so that a queued Select or Partition Node action can carry both
	 * arguments.
	 */
	public class NodeAndKey{
		
		BSTTree node;
		int key;
		
		public NodeAndKey(){
			this(null,0);
		}
		
		/**
		 * Construct a object that containes both a Tree(TreeType) node and a integer key.
		 *
		 * @param <var>node</var> A Tree(TreeType) node.
		 * @param <var>key</var> A integer key.
		 */
		public NodeAndKey(BSTTree node, int key){
			setNode(node);
			setKey(key);
		}
		
		/**
		 * Set the node of the object.
		 *
		 * @param <var>node</var> A Tree(TreeType) node.
		 */
		protected void setNode(BSTTree node){
			this.node = node;
		}
		
		/**
		 * Set the key of the object.
		 *
		 * @param <var>key</var> A integer key.
		 */
		protected void setKey(int key){
			this.key = key;
		}
		
		/**
		 * Get the node of the object.
		 *
		 * @return A Tree(TreeType) node.
		 */
		public BSTTree getNode(){
			return node;
		}
		
		/**
		 * Get the key of the object.
		 *
		 * @return A integer key.
		 */
		public int getKey(){
			return key;
		}
	}
	
	/**
	 * Construct a generic BSTTreeHead, as a Basic Binary Search Tree head.
	 */
	public BSTTreeHead(){
		this(0);
	}
	
	/**
	 * Construct a BSTTreeHead of the specified type. <br>
	 *
	 * Type Index: <br>
	 * 0 = Basic Binary Search Tree Head <br>
	 * 1 = Drawing Binary Search Tree Head <br>
	 * 2 = Animating Binary Search Tree Head
	 *
	 * @param <var>treeType</var> The type of BSTTree.
	 */
	public BSTTreeHead(int treeType){
		super(treeType);
		// Runs the head's own setTreeType so that the head parts for every type up to treeType are
		// built.
		setTreeType(treeType);
		listeners = new LinkedList();
		
	}
	
	/**
	 * Set the type of BSTTree. <br>
	 *
	 * Type Index: <br>
	 * 0 = Basic Binary Search Tree Head <br>
	 * 1 = Drawing Binary Search Tree Head <br>
	 * 2 = Animating Binary Search Tree Head
	 *
	 * @param <var>treeType</var> The type to change the BSTTree to.
	 */
	public void setTreeType(int treeType){
		super.setTreeType(treeType);
		checkHeadConstructors();
		// An existing tree takes on the new type too, so the head and its nodes never mix types.
		if(getChild() != null) ((BSTTree)getChild()).fixTreeType(treeType);
	}
	
	/**
	 * Construct any other tree types that might be needed.
	 */
	private void checkHeadConstructors(){
		// Cumulative: each higher tree type also builds the parts of every lower type. Each
		// construct method is guarded so that calling it again changes nothing.
		if (getTreeType() >= 0) constructBSTTreeHead();
		if (getTreeType() >= 1) constructDrawingBSTTreeHead();
		if (getTreeType() >= 2) constructAnimatingBSTTreeHead();
	}
	
	/**
	 * Perform a message action.
	 *
	 * @param <var>message</var> The message to show.
	 */
	protected void messageAction(String message){
		messageAction(message, null);
	}
	
	/**
	 * Perform a message action with the given source.
	 *
	 * @param <var>message</var> The message to show.
	 * @param <var>source</var> The source passed along with the message.
	 */
	protected void messageAction(String message, Object source){
		TreeMessageEvent tempEvent = new TreeMessageEvent(this, 5001, message, source);
		// Listeners are called in the order they were added, on the calling thread. A listener
		// that adds or removes listeners during the call will typically make the iterator throw
		// ConcurrentModificationException.
		ListIterator i = listeners.listIterator(0);
		while(i.hasNext()) ((TreeMessageListener)i.next()).treeMessageEventPerformed(tempEvent);
	}
	
	/**
	 * Adds a TreeMessageListener to this BSTTreeHead.
	 *
	 * @param <var>listener</var> The listener to add.
	 */
	public void addTreeMessageListener(TreeMessageListener listener){
		listeners.add(listener);
	}
	
	/**
	 * Removes a TreeMessageListener from this BSTTreeHead.
	 *
	 * @param <var>listener</var> The listener to remove.
	 */
	public void removeTreeMessageListener(TreeMessageListener listener){
		listeners.remove(listener);
	}
	
	/**
	 * Get the name of the tree type, which starts the tree status. Each kind of tree head
	 * overrides it.
	 *
	 * @return The name of the tree type.
	 */
	public String getTreeTypeString(){
		return "BST Tree";
	}
	
	/**
	 * Get the status of the tree. This includes tree type, tree size and tree level. If the
	 * tree status needs to include extra tree statistics this method should be overiden.
	 *
	 * @return A string containing the status of the tree.
	 */
	public String getTreeStatusMessage(){
		return new StringBuffer().append(getTreeTypeString()).append(" Status:\n").append("Tree Size = ").append(size()).append("\nTree Level = ").append(getTreeLevel()).toString();
	}
	
	/**
	 * The average number of compares when searching a BSTTree with n nodes.
	 *
	 * @return The number of compares it should take to preform a search in a BSTTree.
	 */
	public double averageSearchHit(int size){
		// About 2 ln N (1.39 lg N) comparisons. A size of 0 gives negative infinity, and a size of
		// 1 gives 0.
		return 2 * Math.log(size);
	}
	
	/**
	 * The average number of compares when searching a BSTTree with n nodes.
	 *
	 * @return The number of compares it should take to preform a search in a BSTTree.
	 */
	public double averageSearchMiss(int size){
		return 2 * Math.log(size);
	}
	
	/**
	 * The worst case number of compares when searching a BSTTree with n nodes.
	 *
	 * @return The number of compares it should take to preform a search in a BSTTree.
	 */
	public double worstCaseSearchHit(int size){
		// A tree built from sorted keys degenerates into a chain, so a search may compare against
		// every node.
		return size;
	}
	
	/**
	 * The worst case number of compares when searching a BSTTree with n nodes.
	 *
	 * @return The number of compares it should take to preform a search in a BSTTree.
	 */
	public double worstCaseSearchMiss(int size){
		return size;
	}
	
	/**
	 * The average number of compares when inserting to a BSTTree with n nodes.
	 *
	 * @return The number of compares it should take to preform a insert in a BSTTree.
	 */
	public double averageInsertion(int size){
		return 2 * Math.log(size);
	}
	
	/**
	 * The worst case number of compares when inserting to a BSTTree with n nodes.
	 *
	 * @return The number of compares it should take to preform a insert in a BSTTree.
	 */
	public double worstCaseInsertion(int size){
		return size;
	}
	
	/**
	 * When a waiting list action is done, perform the action.
	 *
	 * @param <var>action</var> The text name of the action to perform.
	 * @param <var>input</var> The data to perform the action on.
	 */
	public void waitingAction(String action, Object input){
		// These action names must match the strings passed to waitingList.add and addFirst
		// elsewhere in this class. Each name is tested separately, and unknown names do nothing.
		if(action.equals("Insert Node")){
			insert((BSTTree)input);
			// An insert may join an insert animation that is already running, so consecutive
			// queued inserts are released together instead of each waiting for the previous
			// animation to end.
			if(!waitingList.isEmpty() && waitingList.getFirstAction().equals("Insert Node")) waitingList.nextAction(this);
		}
		if(action.equals("Rotate Up")) {
			// A node queued earlier may have been removed before its turn comes; the action is
			// then dropped. The rotate, balance and remove branches below follow the same rule.
			if(!((BSTTree)input).inTree()) return;
			rotateUp((BSTTree)input);
		}
		if(action.equals("Rotate Up Double")) {
			if(!((BSTTree)input).inTree()) return;
			rotateUpDouble((BSTTree)input);
		}
		if(action.equals("Balance Node")) {
			if(!((BSTTree)input).inTree()) return;
			balance((BSTTree)input);
		}
		if(action.equals("Remove Node")) {
			if(!((BSTTree)input).inTree()) return;
			remove((BSTTree)input);
		}
		if(action.equals("Search")){
			search((Comparable)input);
		}
		if(action.equals("Select")){
			select(((NodeAndKey)input).getNode(),((NodeAndKey)input).getKey());
		}
		if(action.equals("Partition Node")){
			partition(((NodeAndKey)input).getNode(),((NodeAndKey)input).getKey());
		}
		// These three go straight to the animating variants, which queue again if an animation is
		// still running.
		if(action.equals("Splay")) splayAnimatingType((BSTTree)input);
		if(action.equals("Rotate To Top")) rotateToTopAnimatingType((BSTTree)input);
		if(action.equals("Traverse Tree")) traverse(((Integer)input).intValue());
		if(action.equals("Change Display")){
			changeDisplay();
		}
	}
	
	protected WaitingActionList getWaitingList(){
		return waitingList;
	}
	
	/**
	 * The current level of the tree.
	 */
	private int treeLevel = 0;
	
	/** Display the tree as a binary tree. */
	public static final int BINARY_DISPLAY = 0;
	/** Display the tree in sections, one column per node in inorder. */
	public static final int SECTIONAL_DISPLAY = 1;
	
	// ******************************************************************************
	//                            Tree Head Constructor
	// ******************************************************************************
	
	/**
	 * Construct a BSTTreeHead that holds a binary search tree(BST).
	 */
	public void constructBSTTreeHead(){
		// Runs only on a head that was never set up. A head is its own head, and its parent is
		// null.
		if(this.getHead() == null){
			this.setHead(this);
			this.setChild(null);
			this.setParentTree(null);
			this.setTreeLevel(0);
			this.setSize(0);
			waitingList = new WaitingActionList();
		}
	}
	
	// ******************************************************************************
	//                           Required By Head Interface
	// ******************************************************************************
	
	/**
	 * Determine if the tree is empty or not.
	 *
	 * @return True if the tree has no values, false if the tree has values.
	 */
	public boolean isTreeEmpty(){
		return this.getChild() == null;
	}
	
	/**
	 * Retrieve a reference to child (for a tree this is the root).
	 * If no root exists, the method  returns null. Tree iterators should
	 * be designed to operate on trees, who's root is not null.
	 *
	 * @return A child of the head node (the root of the tree), or null if the tree is empty.
	 */
	public Tree getChild(){
		return getLeftTree();
	}
	
	/**
	 * Returns the level of the tree.
	 *
	 * @return The number of levels in the tree
	 */
	public int getTreeLevel(){
		return treeLevel;
	}
	
	// ******************************************************************************
	//                           Required By DictionaryHead Interface
	// ******************************************************************************
	
	/**
	 * A DictionaryHead must be able to return the size of the Dictionary it holds.
	 *
	 * @return The number of nodes in the Dictionary
	 */
	public int size(){
		// Size is always read from the root, so it has no separate counter on the head that could
		// drift.
		if(isTreeEmpty()) return 0;
		else return ((BSTTree)getChild()).size();
	}
	
	// ******************************************************************************
	//                          More Required By Head Interface
	// ******************************************************************************
	
	/**
	 * Set the child tree of this head. If a numnber of different ChildType's are suported, it should be checked if the current ChildType matched the
	 * newChild type befor setting the new Child.
	 *
	 * @param <var>newChild</var> The new Child assigned to this head (most oftfen the root of a tree).
	 */
	public void setChild(Tree newChild){
		setLeftTree((BSTTree)newChild);
	}
	
	/**
	 * Sets the tree too the level of the current tree.
	 * Should never need to set the tree level directly, it should be set with methods that alter the tree.
	 *
	 * @param <var>level</var> The level that the current tree is set at.
	 */
	protected void setTreeLevel(int level){
		treeLevel=level;
	}
	
	/**
	 * Used to clear data for fixNumbers(), should only be called from within the class.
	 */
	public void resetTreeLevel(){
		treeLevel=0;
	}
	
	/**
	 * Fix the level of the BST tree part of the tree.
	 */
	public void fixLevel(){
		((BSTTree)getChild()).fixLevel(1);
		// A removal can leave an empty node as the root. It is detached so that isTreeEmpty()
		// reports true.
		if(getChild().isEmpty()) setChild(null);
	}
	
	/**
	 * Fix the size of the BST tree part of the tree.
	 */
	public int fixSize(){
		setSize(((BSTTree)getChild()).fixSize());
		return size();
	}
	
	// ******************************************************************************
	//                          More Required By DictionaryHead Interface
	// ******************************************************************************
	
	/**
	 * Create a node if the proper treetype.
	 *
	 * @param <var>key</var> The key the node will contain.
	 * @param <var>value</var> The value the node will contain.
	 *
	 * @return A node with the proper type of treetype(animating, drawing, normal).
	 */
	protected BSTTree makeNode(Comparable key, Object value) throws ClassCastException{
		if(isDrawingBSTTree()) return makeNodeDrawingType(key,value);
		else return makeNodeTreeType(key,value);
	}
	
	/**
	 * Removes all members from this DictionaryHead.
	 * The DictionaryHead will be empty after this call returns.
	 */
	public void clear(){
		resetTreeLevel();
		setChild(null);
		// Only an animating tree has animators to clear. The size needs no reset because size() is
		// read from the root.
		if(this.isAnimatingBSTTree()) this.clearAnimators();
	}
	
	/**
	 * Inserts the value into the dictionary with an associated key. If key is
	 * already in the dictionary, the insertion fails this method.
	 *
	 * @param <var>key</var> The key associated with the value inserted into the  Dictionary.
	 * @param <var>value</var> The object that is being inserted into  the Dictionary.
	 *
	 * @return True if the insertion was successful, fasle if the insertion was unsuccessful.
	 *
	 * @throw <var>NullPointerException</var> If the key is null.
	 * @throw <var>ClassCastException</var> If there is no way the key can be inserted into the Dictionary, given the other items in the Dictionary.
	 */
	public boolean insert(Comparable key, Object value) throws NullPointerException, ClassCastException{
		// Null keys are rejected before a node is made.
		if(key == null) throw new NullPointerException();
		int oldSize = size();
		insert(makeNode(key,value));
		// Success is detected only by the size growing by exactly one. A duplicate key that leaves
		// the size unchanged reports false, and so does an animated insert that was only queued.
		if (size() == (oldSize + 1)) return true;
		else return false;
	}
	
	/**
	 * Place a node(BSTTree) into the tree.
	 *
	 * @param <var>newNode</var> The node being inserted to the tree.
	 *
	 * @throw <var>ClassCastException</var> If there is no way the node can be of any use, given the other items in the tree.
	 */
	public void insert(Tree newNode) throws ClassCastException{
		// Animating takes precedence over drawing, and drawing over plain, for both inserting and
		// removing.
		if(this.isAnimatingBSTTree()) insertAnimatingType((BSTTree)newNode);
		else if(this.isDrawingBSTTree()) insertDrawingType((BSTTree)newNode);
		else insertTreeType((BSTTree)newNode);
	}
	
	/**
	 * Remove a node(BSTTree) from the tree.
	 *
	 * @param <var>deleteNode</var> The node to be removed from the tree.
	 */
	public void remove(Tree deleteNode){
		if(this.isAnimatingBSTTree()) removeAnimatingType((BSTTree)deleteNode);
		else removeTreeType((BSTTree)deleteNode);
	}
	
	/**
	 * If a matching key is found, remove its in the dictionary.
	 *
	 * @param <var>key</var> The key associated with the value being removed.
	 *
	 * @return True if the value is removed, fasle if no key was found.
	 *
	 * @throw <var>NullPointerException</var> If the key provide is null.
	 * @throw <var>ClassCastException</var> If the removal will change the tereTypes.
	 */
	public boolean remove(Comparable key) throws ClassCastException, NullPointerException{
		if(key == null) throw new NullPointerException();
		// An empty tree has no root to search from.
		if(isTreeEmpty()) return false;
		else{
			// On a miss the tree search returns the last node compared rather than null, so the
			// key is checked again below. This lookup is never animated.
			BSTTree node = (BSTTree)searchTreeType(key);
			if(!node.getKey().equals(key)) return false;
			remove(node);
			return true;
		}
	}
	
	/**
	 * Balance all nodes of a tree.
	 */
	public void balanceTree(){
		balance(getChild());
	}
	
    /**
	 * Balance all nodes of a node down, including the current node.
	 *
	 * @param <var>node</var> The node to fix all its sub nodes.
	 * @throw <var>ClassCastException</var> If the node is not a proper type.
	 */
	public void balance(Tree node){
		if(node == null) return;
		if(node.isEmpty()) return;
		if(this.isAnimatingBSTTree()) balanceAnimatingType((BSTTree)node);
		else balanceTreeType((BSTTree)node);
	}
	
    /**
	 * Select the i-th smallest key and partition each node of to the
	 * names key, leaving half the excess node on each side, for the tree.
	 *
	 * @param <var>root</var> The root of the tree to partition.
	 * @param <var>partitionIndex</var> The index of the i-th smallest key of the tree.
	 *
	 * @return The partitioned tree.
	 */
	public Tree partition(Tree root, int partitionIndex){
		if(isTreeEmpty()) return null;
		// Partition indexes run from 0 to size()-1, as in select.
		if(partitionIndex >= root.size()) return null;
		if(partitionIndex < 0) return null;
		if(this.isAnimatingBSTTree()) return partitionAnimatingType((BSTTree)root, partitionIndex);
		else return partitionTreeType((BSTTree)root, partitionIndex);
	}
	
	/**
	 * Locates the specified item from the Dictionary.
	 *
	 * @param <var>key</var> The key-portion of the entry to be located.
	 *
	 * @return The node found if the key is located otherwise null.
	 *
	 * @throw <var>NullPointerException</var> If the key provide is null.
	 * @throw <var>ClassCastException</var> If the key can never match, given the other items in the Dictionary.
	 */
	public Tree search(Comparable key) throws ClassCastException, NullPointerException{
		if(key==null) throw new NullPointerException();
		if(isTreeEmpty()) return null;
		// May return null even for a present key, when the animated search was queued behind a
		// running animation.
		if(this.isAnimatingBSTTree()) return searchAnimatingType(key);
		else return searchTreeType(key);
	}
	
    /**
	 * Select the i-th smallest key of the tree
	 *
	 * @param <var>root</var> The root of the tree to select in.
	 * @param <var>selectIndex</var> The selection index.
	 *
	 * @return The i-th node that was selected.
	 */
	public Tree select(Tree root, int selectIndex){
		if(isTreeEmpty()) return null;
		// Valid select indexes run from 0 to size()-1.
		if(selectIndex >= root.size()) return null;
		if(selectIndex < 0) return null;
		Tree select;
		if(this.isAnimatingBSTTree()) select = selectAnimatingType((BSTTree)root, selectIndex);
		else select = selectTreeType((BSTTree)root, selectIndex);
		// The animating path returns null when the select was queued. The plain lookup then
		// supplies the node so that callers always get a result for a valid index.
		if(select != null) return select;
		return selectTreeType((BSTTree)root, selectIndex);
	}
	
	/**
	 * Rotate the specified nodes of the tree up.
	 *
	 * @param newRoot The node to rotate.
	 */
	public void rotateUp(BSTTree newRoot){
		rotateUp(newRoot, 1);
	}
	
	/**
	 * Rotate the specified nodes of the tree up.
	 *
	 * @param newRoot The node to rotate.
	 * @param numberOfRotations The number of rotations to perform on a node.
	 */
	public void rotateUp(BSTTree newRoot, int numberOfRotations){
		// Does nothing for the head or the root, since neither can be lifted. Each pass lifts the
		// same node one more level.
		if(newRoot == this || newRoot.getParentTree() == this) return;
		for(int count  = 0; count < numberOfRotations; count++){
			if(this.isAnimatingBSTTree()) rotateUpAnimatingType(newRoot);
			else rotateUpTreeType(newRoot);
		}
	}
	
	/**
	 * Rotate the node up the tree.
	 *
	 * @param newRoot The node to rotate.
	 */
	public void rotateUpDouble(BSTTree newRoot){
		rotateUpDouble(newRoot,1);
	}
	
	/**
	 * Rotate the node up the tree, the specified number times.
	 *
	 * @param newRoot The node to rotate up.
	 * @param numberOfRotations The number of performing double rotations.
	 */
	public void rotateUpDouble(BSTTree newRoot, int numberOfRotations){
		// Same guard as single rotation. Each pass is one double rotation of the same node.
		if(newRoot == this || newRoot.getParentTree() == this) return;
		for(int count  = 0; count < numberOfRotations; count++){
			if(this.isAnimatingBSTTree()) rotateUpDoubleAnimatingType(newRoot);
			else rotateUpDoubleTreeType(newRoot);
		}
	}
	
	/**
	 * Rotate the specified nodes of the tree up, the number of times of the nodes level.
	 *
	 * @param newRoot The node to rotate.
	 */
	public void rotateToTop(BSTTree newRoot){
		if(this.isAnimatingBSTTree()) rotateToTopAnimatingType(newRoot);
		else rotateToTopTreeType(newRoot);
	}
	
	/**
	 * Rotate the node to the top of the tree by splaying it.
	 *
	 * @param newRoot The node to rotate.
	 */
	public void splay(BSTTree newRoot){
		if(this.isAnimatingBSTTree()) splayAnimatingType(newRoot);
		else splayTreeType(newRoot);
	}
	
	/**
	 * Change the tree display.
	 */
	public void changeDisplay(){
		if(this.isAnimatingBSTTree()) changeDisplayAnimatingType();
		else changeDisplayTreeType();
	}
	
	/**
	 * Traverse the tree based off the traverse type.
	 *
	 * @param method An integer representing the method to traverse by, where 1 is preorder, 2 is inorder, 3 is postorder, and 4 is levelorder.
	 *
	 * @return A list of all the nodes in the order they were traversed.
	 */
	public LinkedList traverse(int method){
		if(this.isAnimatingBSTTree()) return traverseAnimatingType(method);
		else return traverseTreeType(method);
	}
	
	// ******************************************************************************
	//                               Private Methods Required
	// ******************************************************************************
	
	/**
	 * Create a basic node of the tree type, with this head.
	 *
	 * @param <var>key</var> The key the node will contain.
	 * @param <var>value</var> The value the node will contain.
	 *
	 * @return A new leaf node holding the key and value.
	 */
	protected BSTTree makeNodeTreeType(Comparable key, Object value){
		BSTTree newNode = new BSTTree(getTreeType());
		newNode.setHead(this);
		// The new leaf's empty children also point back to this head.
		newNode.setLeaf();
		newNode.getRightTree().setHead(this);
		newNode.getLeftTree().setHead(this);
		newNode.setNode(key,value);
		return newNode;
	}
	
	/**
	 * Place a node(BSTTree) into the tree.
	 *
	 * @param <var>newNode</var> The node being inserted to the tree.
	 *
	 * @throw <var>ClassCastException</var> If there is no way the node can be of any use, given the other items in the tree.
	 */
	protected void insertTreeType(BSTTree newNode) throws ClassCastException{
		// The first node becomes the root at level 1 with the head as its parent. Later nodes are
		// placed by the root's own insert, starting from depth 0.
		if(isTreeEmpty()){
			setChild(newNode);
			newNode.setParentTree(this);
			newNode.setLevel(1);
			newNode.setSize(1);
			setTreeLevel(1);
		}else{
			((BSTTree)getChild()).insert(newNode,0);
		}
	}
	
	/**
	 * Remove a node from the BST tree.
	 *
	 * @param <var>deleteNode</var> The node to remove from the tree.
	 */
	public void removeTreeType(BSTTree deleteNode){
		// Level and size are rebuilt from the root after the structural change. Removal itself
		// happens only for a node that is still in the tree.
		resetTreeLevel();
		if(deleteNode.inTree()) deleteNode.remove();
		fixSize();
		fixLevel();
	}
	
    /**
	 * Select the i-th smallest key and partition each node of to the
	 * names key, leaving half the excess node on each side, for the tree.
	 *
	 * @param <var>root</var> The root of the tree to partition.
	 * @param <var>partitionIndex</var> The index of the i-th smallest key of the tree.
	 *
	 * @return The partitioned tree.
	 */
	protected BSTTree partitionTreeType(BSTTree root, int partitionIndex){
		return root.partition(partitionIndex,0);
	}
	
    /**
	 * Balance all nodes of a node down, including the current node.
	 *
	 * @param <var>node</var> The node to fix all its sub nodes.
	 * @throw <var>ClassCastException</var> If the node is not a proper type.
	 */
	public void balanceTreeType(BSTTree node){
		// Partitions at index size/2 so that the middle key becomes this subtree's root, then
		// balances each side. For seven nodes the index is 3. The recursion stops at two nodes or
		// fewer.
		if(node.size() <= 2) return;
		BSTTree newNode = partitionTreeType(node, node.size()/2);
		balanceTreeType(newNode.getLeftTree());
		balanceTreeType(newNode.getRightTree());
	}
	
	/**
	 * Locates the specified item from the Dictionary.
	 *
	 * @param <var>key</var> The key-portion of the entry to be located.
	 *
	 * @return The node found if the key is located otherwise null.
	 *
	 * @throw <var>ClassCastException</var> If the key can never match, given the other items in the Dictionary.
	 */
	public Tree searchTreeType(Comparable key) throws ClassCastException{
		return ((BSTTree)getChild()).search(key);
	}
	
    /**
	 * Select the i-th smallest key of the tree
	 *
	 * @param <var>root</var> The root of the tree to select in.
	 * @param <var>selectIndex</var> The selection index.
	 *
	 * @return The i-th node that was selected.
	 */
	public Tree selectTreeType(BSTTree root, int selectIndex) throws ClassCastException{
		return root.select(selectIndex);
	}
	
	/**
	 * Rotate the specified nodes of the tree up.
	 *
	 * @param newRoot The node to rotate.
	 */
	public void rotateUpTreeType(BSTTree newRoot){
		BSTTree parent = newRoot.getParentTree();
		// The root cannot be lifted any higher.
		if(parent == this) return;
		// Cleared so that fixLevel() below recomputes the tree level from nothing.
		resetTreeLevel();
		BSTTree grandParent = parent.getParentTree();
		BSTTree subTree = null;
		// The parent's rotation returns the subtree that now takes the parent's place under the
		// grandparent.
		if(newRoot == parent.getLeftTree()) subTree = parent.rotateRight();
		else if(newRoot == parent.getRightTree()) subTree = parent.rotateLeft();
		// If the parent was the root, the lifted subtree becomes the new root and the head becomes
		// its parent.
		if(grandParent == getHead()){
			setChild(subTree);
			subTree.setParentTree(this);
		}else{
			if(grandParent.getLeftTree() == parent) grandParent.setLeftTree(subTree);
			else grandParent.setRightTree(subTree);
			subTree.setParentTree(grandParent);
		}
		// Levels are recomputed after every single rotation, so splay and rotate-to-top read fresh
		// levels between steps.
		fixLevel();
	}
	
	/**
	 * Rotate the node up the tree.
	 *
	 * @param newRoot The node to rotate up.
	 */
	public void rotateUpDoubleTreeType(BSTTree newRoot){
		BSTTree parent = newRoot.getParentTree();
		BSTTree grandParent = parent.getParentTree();
		// When the parent is the root there is no grandparent to rotate through, so one single
		// rotation finishes the job.
		if(grandParent == this) {
			rotateUpTreeType(newRoot);
			return;
		}
		// In the zig-zag case (the node is an inner grandchild) the node itself is lifted twice.
		// In the zig-zig case (the node and its parent lean the same way) the parent is lifted
		// first and then the node. Swapping these two orders changes the resulting shape.
		if((grandParent.getLeftTree() == parent && parent.getRightTree() == newRoot) || (grandParent.getRightTree() == parent && parent.getLeftTree() == newRoot)){
			rotateUpTreeType(newRoot);
			rotateUpTreeType(newRoot);
		}else{
			rotateUpTreeType(parent);
			rotateUpTreeType(newRoot);
		}
	}
	
	/**
	 * Rotate the node up the tree.
	 *
	 * @param topNode The node to splay up.
	 */
	protected void splayTreeType(BSTTree topNode){
		// Worked example of the level arithmetic. The root is at level 1, so a node at level L
		// needs L-1 single lifts, and each double rotation lifts it two levels. When L is even
		// (L-1 is odd), one single rotation goes first. For L = 4, the single rotation brings the
		// node to level 3. Then getLevel()/2 is read again after that rotation, giving 3/2 = 1
		// double rotation, which reaches level 1. Level 2 is excluded from this branch: it gets
		// 2/2 = 1 double rotation, and with the head as grandparent that call does a single
		// rotation. For odd L = 5 the other branch makes 5/2 = 2 double rotations. Level 1 makes
		// none.
		if(topNode.getLevel() != 2 && topNode.getLevel()%2 == 0){
			rotateUp(topNode);
			rotateUpDouble(topNode,topNode.getLevel()/2);
		}
		else rotateUpDouble(topNode,topNode.getLevel()/2);
	}
	
	/**
	 * Rotate the specified number of levers up so that the node becomes the root of the tree.
	 *
	 * @param rootNode The node that will become the root.
	 */
	protected void rotateToTopTreeType(BSTTree rootNode){
		// Makes getLevel() passes, although a node at level L needs only L-1 lifts. The last pass
		// meets the parent-is-head guard and does nothing.
		rotateUp(rootNode, rootNode.getLevel());
	}
	
	/**
	 * Traverse the tree based off the traverse type.
	 *
	 * @param traverseType An integer representing the type to traverse by, where 1 is preorder, 2 is inorder, 3 is postorder, and 4 is levelorder.
	 *
	 * @return A list of all the nodes in the order they were traversed.
	 */
	public LinkedList traverseTreeType(int traverseType){
		// Any other method number yields an empty list.
		if(traverseType == 1) return getPreorderTree();
		else if(traverseType == 2) return getInorderTree();
		else if(traverseType == 3) return getPostorderTree();
		else if(traverseType == 4) return getLevelorderTree();
		else return new LinkedList();
	}
	
	/**
	 * Change the display method and redraw the tree.
	 */
	public void changeDisplayTreeType(){
		// Any value other than SECTIONAL_DISPLAY switches to the sectional layout.
		if(getDisplay() == SECTIONAL_DISPLAY) setDisplay(BINARY_DISPLAY);
		else setDisplay(SECTIONAL_DISPLAY);
	}
	
	// ******************************************************************************
	//                               Extra Public Methods
	// ******************************************************************************
	
	/**
	 * Get the preorder traversal of the tree in a linked list.
	 *
	 * @return A linked list with all the preorder traversal of the tree.
	 */
	public LinkedList getPreorderTree(){
		LinkedList returnList = new LinkedList();
		((BSTTree)getChild()).makePreorderTree(returnList);
		return returnList;
	}
	
	/**
	 * Get the inorder traversal of the tree in a linked list.
	 *
	 * @return A linked list with all the inorder traversal of the tree.
	 */
	public LinkedList getInorderTree(){
		LinkedList returnList = new LinkedList();
		((BSTTree)getChild()).makeInorderTree(returnList);
		return returnList;
	}
	
	/**
	 * Get the postorder traversal of the tree in a linked list.
	 *
	 * @return A linked list with all the postorder traversal of the tree.
	 */
	public LinkedList getPostorderTree(){
		LinkedList returnList = new LinkedList();
		((BSTTree)getChild()).makePostorderTree(returnList);
		return returnList;
	}
	
	/**
	 * Get the levelorder traversal of the tree in a linked list.
	 *
	 * @return A linked list with all the levelorder traversal of the tree.
	 */
	public LinkedList getLevelorderTree(){
        LinkedList returnList = new LinkedList();
        LinkedList childrenList = new LinkedList();
        // Assumes a non-empty tree. A queue gives breadth-first order: each level left to right
        // before the next level.
        childrenList.addLast(getChild());
        while(!childrenList.isEmpty()){
            BSTTree currentNode = (BSTTree)childrenList.removeFirst();
            returnList.add(currentNode);
            if(!currentNode.getLeftTree().isEmpty()) childrenList.addLast(currentNode.getLeftTree());
            if(!currentNode.getRightTree().isEmpty()) childrenList.addLast(currentNode.getRightTree());
        }
        return returnList;
	}
	
	// ******************************************************************************
	//                             Drawing BST Tree Constructors
	// ******************************************************************************
	
	/**
	 * add the drawable head variables.
	 */
	public void constructDrawingBSTTreeHead(){
		// Runs only once; the head's node settings are null until this block sets them.
		if(this.getDrawingNodeSettings() == null){
			super.constructDrawingBSTTree();
			setDisplay(BINARY_DISPLAY);
			setDrawingNodeSettings(new NodeSettings(NodeSettings.DEFAULT_SCHEME));
			setDrawingKeySettings(new KeySettings(KeySettings.DEFAULT_SCHEME));
			treeNodeWidthToHeightRatio = 1.0;
			screenBounds = null;
			setInsertNodeLeftSettings(NodeSettings.getScheme(NodeSettings.ANIMATION_SCHEME_1));
			setInsertNodeRightSettings(NodeSettings.getScheme(NodeSettings.ANIMATION_SCHEME_1));
			setInsertAnimatorNodeSettings(NodeSettings.getScheme(NodeSettings.ANIMATOR_SCHEME_1));
			setInsertAnimatorKeySettings(KeySettings.getScheme(KeySettings.ANIMATOR_SCHEME_1));
			setSearchNodeLeftSettings(NodeSettings.getScheme(NodeSettings.ANIMATION_SCHEME_1));
			setSearchNodeRightSettings(NodeSettings.getScheme(NodeSettings.ANIMATION_SCHEME_1));
			setSearchAnimatorNodeSettings(NodeSettings.getScheme(NodeSettings.ANIMATOR_SCHEME_1));
			setSearchAnimatorKeySettings(KeySettings.getScheme(KeySettings.ANIMATOR_SCHEME_1));
			setSelectNodeLeftSettings(NodeSettings.getScheme(NodeSettings.ANIMATION_SCHEME_1));
			setSelectNodeRightSettings(NodeSettings.getScheme(NodeSettings.ANIMATION_SCHEME_1));
			setSelectAnimatorNodeSettings(NodeSettings.getScheme(NodeSettings.ANIMATOR_SCHEME_1));
			setSelectAnimatorKeySettings(KeySettings.getScheme(KeySettings.ANIMATOR_SCHEME_1));
			setRotateRootNodeSettings(NodeSettings.getScheme(NodeSettings.ROTATION_SCHEME_1));
			setRotateChildNodeSettings(NodeSettings.getScheme(NodeSettings.ROTATION_SCHEME_1));
			setRotateDescendantNodeSettings(NodeSettings.getScheme(NodeSettings.ROTATION_SCHEME_1));
			setRotateOriginalNodeSettings(NodeSettings.getScheme(NodeSettings.DEFAULT_SCHEME));
			setRotateAnimatorKeySettings(KeySettings.getScheme(KeySettings.ANIMATOR_SCHEME_1));
			setRotateOriginalKeySettings(KeySettings.getScheme(KeySettings.DEFAULT_SCHEME));
			setDeleteLeftLinePaintSettings(PaintSettings.getScheme(PaintSettings.RED_SCHEME));
			setDeleteRightLinePaintSettings(PaintSettings.getScheme(PaintSettings.BLUE_SCHEME));
			setTraverseAnimatorNodeSettings(NodeSettings.getScheme(NodeSettings.ANIMATOR_SCHEME_1));
			setTraverseAnimatorKeySettings(KeySettings.getScheme(KeySettings.ANIMATOR_SCHEME_1));
		}
	}
	
	// ******************************************************************************
	//                               Private Drawing BST Variables
	// ******************************************************************************
	
	private int display;
	private int previousDisplay;
	private NodeSettings nodeSettings;
	private KeySettings keySettings;
	private double treeNodeWidthToHeightRatio;
	private double nodeWidth;
	private double nodeHeight;
	private double sectionHeight;
	private Rectangle2D screenBounds;
	private Color backgroundColor;
	private NodeSettings insertNodeLeftSettings;
	private NodeSettings insertNodeRightSettings;
	private NodeSettings insertAnimatorNodeSettings;
	private KeySettings insertAnimatorKeySettings;
	private NodeSettings searchNodeLeftSettings;
	private NodeSettings searchNodeRightSettings;
	private NodeSettings searchAnimatorNodeSettings;
	private KeySettings searchAnimatorKeySettings;
	private NodeSettings selectNodeLeftSettings;
	private NodeSettings selectNodeRightSettings;
	private NodeSettings selectAnimatorNodeSettings;
	private KeySettings selectAnimatorKeySettings;
	private NodeSettings rotateChildNodeSettings;
	private NodeSettings rotateRootNodeSettings;
	private NodeSettings rotateDescendantNodeSettings;
	private NodeSettings rotateOriginalNodeSettings;
	private KeySettings rotateAnimatorKeySettings;
	private KeySettings rotateOriginalKeySettings;
	private PaintSettings deleteLeftLinePaintSettings;
	private PaintSettings deleteRightLinePaintSettings;
	private NodeSettings traverseAnimatorNodeSettings;
	private KeySettings traverseAnimatorKeySettings;
	
	// ******************************************************************************
	//                           Drawing BST Tree Accessor Methods
	// ******************************************************************************
	
	public int getDisplay(){
		return display;
	}
	
	public int getPreviousDisplay(){
		return previousDisplay;
	}
	
	public NodeSettings getDrawingNodeSettings(){
		return nodeSettings;
	}
	
	public KeySettings getDrawingKeySettings(){
		return keySettings;
	}
	
	public double getNodeWidth(){
		return nodeWidth;
	}
	
	public double getNodeHeight(){
		return nodeHeight;
	}
	
	public Rectangle2D getScreenBounds(){
		return screenBounds;
	}
	
	protected double getTreeSectionHeight(){
		return sectionHeight;
	}
	
	protected Color getBackgroundColor(){
		return backgroundColor;
	}
	
	public NodeSettings getInsertNodeLeftSettings(){
		return insertNodeLeftSettings;
	}
	
	public NodeSettings getInsertNodeRightSettings(){
		return insertNodeRightSettings;
	}
	
	public NodeSettings getInsertAnimatorNodeSettings(){
		return insertAnimatorNodeSettings;
	}
	
	public KeySettings getInsertAnimatorKeySettings(){
		return insertAnimatorKeySettings;
	}
	
	public NodeSettings getSearchNodeLeftSettings(){
		return searchNodeLeftSettings;
	}
	
	public NodeSettings getSearchNodeRightSettings(){
		return searchNodeRightSettings;
	}
	
	public NodeSettings getSearchAnimatorNodeSettings(){
		return searchAnimatorNodeSettings;
	}
	
	public KeySettings getSearchAnimatorKeySettings(){
		return searchAnimatorKeySettings;
	}
	
	public NodeSettings getSelectNodeLeftSettings(){
		return selectNodeLeftSettings;
	}
	
	public NodeSettings getSelectNodeRightSettings(){
		return selectNodeRightSettings;
	}
	
	public NodeSettings getSelectAnimatorNodeSettings(){
		return selectAnimatorNodeSettings;
	}
	
	public KeySettings getSelectAnimatorKeySettings(){
		return selectAnimatorKeySettings;
	}
	
	public NodeSettings getRotateRootNodeSettings(){
		return rotateRootNodeSettings;
	}
	
	public NodeSettings getRotateChildNodeSettings(){
		return rotateChildNodeSettings;
	}
	
	public NodeSettings getRotateDescendantNodeSettings(){
		return rotateDescendantNodeSettings;
	}
	
	public NodeSettings getRotateOriginalNodeSettings(){
		return rotateOriginalNodeSettings;
	}
	
	public KeySettings getRotateAnimatorKeySettings(){
		return rotateAnimatorKeySettings;
	}
	
	public KeySettings getRotateOriginalKeySettings(){
		return rotateOriginalKeySettings;
	}
	
	public PaintSettings getDeleteLeftLinePaintSettings(){
		return deleteLeftLinePaintSettings;
	}
	
	public PaintSettings getDeleteRightLinePaintSettings(){
		return deleteRightLinePaintSettings;
	}
	
	public NodeSettings getTraverseAnimatorNodeSettings(){
		return traverseAnimatorNodeSettings;
	}
	
	public KeySettings getTraverseAnimatorKeySettings(){
		return traverseAnimatorKeySettings;
	}
	
	// ******************************************************************************
	//                           Drawing BST Tree Mutator Methods
	// ******************************************************************************
	
	public void setDisplay(int display){
		this.display = display;
	}
	
	public void setPreviousDisplay(int previousDisplay){
		this.previousDisplay = previousDisplay;
	}
	
	/**
	 * Set the node and key settings of the head and of every node in the tree.
	 *
	 * @param <var>nodeSettings</var> The settings for the nodes.
	 * @param <var>keySettings</var> The settings for the keys.
	 */
	public void setTreeSettings(NodeSettings nodeSettings, KeySettings keySettings){
		if(!isDrawingBSTTree()) return;
		setDrawingNodeSettings(nodeSettings);
		setDrawingKeySettings(keySettings);
		if(!isTreeEmpty()) ((BSTTree)getChild()).setTreeSettings(nodeSettings, keySettings);
	}
	
	public void setDrawingNodeSettings(NodeSettings settings){
		if(!isDrawingBSTTree()) return;
		nodeSettings = (NodeSettings)settings.clone();
	}
	
	public void setDrawingKeySettings(KeySettings settings){
		if(!isDrawingBSTTree()) return;
		keySettings = (KeySettings)settings.clone();
	}
	
	protected void setNodeWidth(double width){
		if(!isDrawingBSTTree()) return;
		nodeWidth = width;
	}
	
	protected void setNodeHeight(double height){
		if(!isDrawingBSTTree()) return;
		nodeHeight = height;
	}
	
	public void setScreenBounds(Rectangle2D bounds){
		if(!isDrawingBSTTree()) return;
		screenBounds = bounds;
	}
	
	protected void setSectionHeight(double height){
		if(!isDrawingBSTTree()) return;
		sectionHeight = height;
		super.setSectionHeight(height);
	}
	
	protected void setBackgroundColor(Color color){
		if(!isDrawingBSTTree()) return;
		backgroundColor = color;
	}
	
	/**
	 * Unlike the head's own node and key settings, the animation settings below are stored even
	 * when the tree is not a drawing tree. Each stores what clone() returns, not the caller's
	 * object.
	 */
	public void setInsertNodeLeftSettings(NodeSettings settings){
		insertNodeLeftSettings = (NodeSettings)settings.clone();
	}
	
	public void setInsertNodeRightSettings(NodeSettings settings){
		insertNodeRightSettings = (NodeSettings)settings.clone();
	}
	
	public void setInsertAnimatorNodeSettings(NodeSettings settings){
		insertAnimatorNodeSettings = (NodeSettings)settings.clone();
	}
	
	public void setInsertAnimatorKeySettings(KeySettings settings){
		insertAnimatorKeySettings = (KeySettings)settings.clone();
	}
	
	public void setSearchNodeLeftSettings(NodeSettings settings){
		searchNodeLeftSettings = (NodeSettings)settings.clone();
	}
	
	public void setSearchNodeRightSettings(NodeSettings settings){
		searchNodeRightSettings = (NodeSettings)settings.clone();
	}
	
	public void setSearchAnimatorNodeSettings(NodeSettings settings){
		searchAnimatorNodeSettings = (NodeSettings)settings.clone();
	}
	
	public void setSearchAnimatorKeySettings(KeySettings settings){
		searchAnimatorKeySettings = (KeySettings)settings.clone();
	}
	
	public void setSelectNodeLeftSettings(NodeSettings settings){
		selectNodeLeftSettings = (NodeSettings)settings.clone();
	}
	
	public void setSelectNodeRightSettings(NodeSettings settings){
		selectNodeRightSettings = (NodeSettings)settings.clone();
	}
	
	public void setSelectAnimatorNodeSettings(NodeSettings settings){
		selectAnimatorNodeSettings = (NodeSettings)settings.clone();
	}
	
	public void setSelectAnimatorKeySettings(KeySettings settings){
		selectAnimatorKeySettings = (KeySettings)settings.clone();
	}
	
	public void setRotateRootNodeSettings(NodeSettings settings){
		rotateRootNodeSettings = (NodeSettings)settings.clone();
	}
	
	public void setRotateChildNodeSettings(NodeSettings settings){
		rotateChildNodeSettings = (NodeSettings)settings.clone();
	}
	
	public void setRotateDescendantNodeSettings(NodeSettings settings){
		rotateDescendantNodeSettings = (NodeSettings)settings.clone();
	}
	
	public void setRotateOriginalNodeSettings(NodeSettings settings){
		rotateOriginalNodeSettings = (NodeSettings)settings.clone();
	}
	
	public void setRotateAnimatorKeySettings(KeySettings settings){
		rotateAnimatorKeySettings = (KeySettings)settings.clone();
	}
	
	public void setRotateOriginalKeySettings(KeySettings settings){
		rotateOriginalKeySettings = (KeySettings)settings.clone();
	}
	
	public void setDeleteLeftLinePaintSettings(PaintSettings settings){
		deleteLeftLinePaintSettings = (PaintSettings)settings.clone();
	}
	
	public void setDeleteRightLinePaintSettings(PaintSettings settings){
		deleteRightLinePaintSettings = (PaintSettings)settings.clone();
	}
	
	public void setTraverseAnimatorNodeSettings(NodeSettings settings){
		traverseAnimatorNodeSettings = (NodeSettings)settings.clone();
	}
	
	public void setTraverseAnimatorKeySettings(KeySettings settings){
		traverseAnimatorKeySettings = (KeySettings)settings.clone();
	}
	
	// ******************************************************************************
	//                           Drawing BST Tree Required Methods
	// ******************************************************************************
	
	/**
	 * Create a drawing node, using the head's node and key settings.
	 *
	 * @param <var>key</var> The key the node will contain.
	 * @param <var>value</var> The value the node will contain, must be a DrawableKey.
	 *
	 * @return A new drawing node.
	 */
	protected BSTTree makeNodeDrawingType(Comparable key, Object value){
		BSTTree newNode = makeNodeTreeType(key, value);
		newNode.setSettings(getDrawingNodeSettings());
		((DrawableKey)newNode.getValue()).setSettings(getDrawingKeySettings());
		return newNode;
	}
	
	/**
	 * Place a drawing node into the tree and apply the head's settings to it.
	 *
	 * @param <var>newNode</var> The node being inserted to the tree.
	 *
	 * @throw <var>ClassCastException</var> If the value of the node is not a DrawableKey.
	 */
	protected void insertDrawingType(BSTTree newNode) throws ClassCastException{
		if(!isDrawingBSTTree()){
			insertTreeType(newNode);
			return;
		}
		// Values are checked before the node is linked in, so a rejected node leaves the tree
		// unchanged.
		if(!(newNode.getValue() instanceof DrawableKey)) throw new ClassCastException();
		insertTreeType(newNode);
		// Settings are applied after linking, so a node made elsewhere still takes on the head's
		// look.
		newNode.setSettings(getDrawingNodeSettings());
		((DrawableKey)newNode.getValue()).setSettings(getDrawingKeySettings());
	}

	// ******************************************************************************
	//                              Drawable Tree Draw Methods
	// ******************************************************************************
	
	/**
	 * Make the tree to be draw, when the tree level or size changes.
	 */
	public void MakeTree(Graphics2D graph){
		if(!isDrawingBSTTree()) return;
		if(isTreeEmpty()) return;
		// Layout always follows the current clip area, so it is rebuilt whenever that area
		// changes.
		setScreenBounds(graph.getClipBounds());
		setBackgroundColor(graph.getBackground());
		// Number of slots on the bottom row of a full tree of this depth; for example, 3 levels
		// give 8. The binary layout sizes nodes from this value.
		double bottomNodes = Math.pow(2,getTreeLevel());
		AffineTransform nodeMultTransform;
        AffineTransform nodeAddTransform;
		if(getDisplay() == SECTIONAL_DISPLAY){
			if(size() == 0) setNodeWidth(1);
			else setNodeWidth(screenBounds.getWidth()/(double)size());
			LinkedList inorderList = getInorderTree();
			// Inorder positions are numbered from 1. The layout uses them to give each node its
			// own column.
			for(int i = 0; i < inorderList.size(); i++) ((BSTTree)inorderList.get(i)).setInorderCount(i+1);
			// Nodes take 90% of one level's share of the height. The two clamps that follow keep
			// height ≤ width ≤ 2 × height. Example: 800 wide with 8 nodes gives width 100; 600
			// high with 3 levels gives height 180, which is clamped down to 100.
			setNodeHeight((getScreenBounds().getHeight()/(double)getTreeLevel())*0.9);
			if(getNodeWidth() < getNodeHeight()) setNodeHeight(getNodeWidth());
			if(getNodeWidth() > 2*getNodeHeight()) setNodeWidth(getNodeHeight()*2);
			nodeMultTransform = AffineTransform.getScaleInstance(getNodeWidth(),getNodeHeight());
			// One node width is subtracted because the inorder counts start at 1, not 0.
			nodeAddTransform = AffineTransform.getTranslateInstance(getScreenBounds().getX()-nodeMultTransform.getScaleX(),getScreenBounds().getY());
		}
		else{
			// Example: width 800 and 3 levels give 800 / (8 × 0.6) ≈ 166.7 per node. The height is
			// also divided by the width-to-height ratio.
			setNodeWidth(screenBounds.getWidth()/(bottomNodes*0.6));
			setNodeHeight(getScreenBounds().getHeight()/(bottomNodes*0.6)/treeNodeWidthToHeightRatio);
			nodeMultTransform = AffineTransform.getScaleInstance(getNodeWidth(),getNodeHeight());
			// Centres the root horizontally: half a node width left of the middle of the clip
			// area.
			nodeAddTransform = AffineTransform.getTranslateInstance(getScreenBounds().getX()+getScreenBounds().getWidth()/2-nodeMultTransform.getScaleX()/2,getScreenBounds().getY());
		}
		// One vertical band per tree level, e.g. 600 pixels high over 3 levels gives 200 each.
		setSectionHeight(getScreenBounds().getHeight()/getTreeLevel());
		// concatenate makes the scale apply first and the translation second. Node positions in
		// node units are therefore scaled to pixels and then shifted into the clip area.
		nodeAddTransform.concatenate(nodeMultTransform);
		((BSTTree)getChild()).makeTree(nodeAddTransform,1);
	}
	
	/**
	 * Draw the tree.
	 */
	public void DrawTree(Graphics2D graph){
		if(!isDrawingBSTTree()) return;
		if(isTreeEmpty()) return;
		((BSTTree)getChild()).drawTree(graph);
	}
	
	/**
	 * Find the node that is at the point x,y.
	 *
	 * @param <var>x</var> The x-value of the point to check at.
	 * @param <var>y</var> The y-value of the point to check at.
	 *
	 * @return The node at the point x,y. If no node is found then null is returned.
	 */
	public DrawingTree findNode(double x, double y){
		if(!isDrawingBSTTree()) return null;
		if(isTreeEmpty()) return null;
		return ((BSTTree)getChild()).findNode(x, y);
	}
	
	/**
	 * Does all the tree animation.
	 *
	 * @param <var>graph</var> The graph the tree is drawn to.
	 */
	public void AnimateTree(Graphics2D graph){
		// Reached when animators are still left over but the tree no longer animates. They are
		// forced to "Finish", drawn once and dropped, and then every queued action runs at once
		// with no animation.
		if(!isAnimatingBSTTree()){
			if(treeAnimators == null) return;
			if(treeAnimators.isEmpty()) return;
			setTreeAnimationStatus(Animation.FINISH);
			int animateSize = treeAnimators.size();
			for(int i = 0; i < animateSize; i++) ((Animation)treeAnimators.get(i)).drawAnimation(graph);
			treeAnimators.clear();
			if(waitingList == null) return;
			while(!waitingList.isEmpty()) waitingList.nextAction(this);
			return;
		}
		// Cleared every frame so that only a Finish event raised during this frame's drawing
		// causes a removal.
		setRemove(false);
		int animateSize = treeAnimators.size();
		for(int i=0;i<animateSize; i++){
			((Animation)treeAnimators.get(i)).drawAnimation(graph,getTreeStatus());
			// An animator that finished while being drawn sets the remove flag through
			// animationEventPerformed. The animators after it are still drawn once this frame.
			// They are briefly set to "Pause" so that drawing does not advance them, then their
			// status is restored. Because the inner loop moves i to the end of the list, at most
			// one finished animator is removed per call.
			if(isTreeRemove()){
				int index = i;
				i++;
				while(i < treeAnimators.size()){
					Animation currentAni = (Animation)treeAnimators.get(i);
					currentAni.setStatus(Animation.PAUSE);
					currentAni.drawAnimation(graph,getTreeStatus());
					currentAni.setStatus(getTreeStatus());
					i++;
				}
				treeAnimators.remove(index);
			}
		}
		// Once no animator is left, queued actions are run one at a time until one of them starts
		// a new animation or the queue is empty. An empty tree never counts as animating, so in
		// that case the whole queue is drained. Listeners get a "Redraw" message before each
		// action.
		while(!isTreeAnimating()){
			if(waitingList.isEmpty()) return;
			messageAction(Animation.REDRAW);
			waitingList.nextAction(this);
		}
	}
	
	// ******************************************************************************
	//                          Animating BST Tree Constructors
	// ******************************************************************************
	
	/**
	 * Construct the animating tree variables.
	 */
	public void constructAnimatingBSTTreeHead(){
		if(treeAnimators == null){
			super.constructAnimatingBSTTree();
			treeAnimators = new LinkedList();
			animateStepSize = AbstractAnimation.DEFAULT_STEP;
			setRemove(false);
			setJumpStep(false);
			setStepPause(false);
			setTreeStatus(Animation.PLAY);
		}
	}
	
	// ******************************************************************************
	//                          Animating BST Tree Variables
	// ******************************************************************************
	
	private int animateStepSize;
	private LinkedList treeAnimators;
	private boolean remove;
	private boolean jumpStep;
	private boolean stepPause;
	private String treeStatus;

	// ******************************************************************************
	//                       All Animating BST Tree Accessor Methods
	// ******************************************************************************
	
	/**
	 * Determine if a node has been or is about be removed.
	 *
	 * @return True if the node will be removed, false if the node has not been removed.
	 */
	public boolean isTreeRemove(){
		return remove;
	}
	
	/**
	 * Return the first object in the list of animators, represents the current animation.
	 *
	 * @return The current animator object.
	 */
	public Animation getTreeAnimator(){
		if(!this.isAnimatingBSTTree()) return null;
		return (Animation)treeAnimators.getFirst();
	}
	
	/**
	 * Returns true if the tree is animating, false if it is not.
	 *
	 * @return True if the tree is animating, false if it is not.
	 */
	public boolean isTreeAnimating(){
		if(!isAnimatingBSTTree()) return false;
		// An empty tree never counts as animating, even if animators are still listed.
		return !(treeAnimators.isEmpty() || isTreeEmpty());
	}
	
	/**
	 * Determine if the animations are to jump over steps, or if every step needs to be painted.
	 *
	 * @return True if the animation using jumping, false if the animation is not using jumping.
	 */
	public boolean isJumpStep(){
		return jumpStep;
	}
	
	/**
	 * Determine if the animator is to pause after every step.
	 *
	 * @return True if the animation is stepping, false if the animation is stepping not.
	 */
	public boolean isStepPause(){
		return stepPause;
	}
	
	/**
	 * Return change in time between animation steps. Time is specified in milliseconds.
	 *
	 * @return Change in time between animation steps.
	 */
	public int getTreeAnimationStepSize(){
		return animateStepSize;
	}
	
	/**
	 * Get the status of the animator.
	 *
	 * @return The current status of the animator. Returns null if the status has not been set.
	 */
	public String getTreeStatus(){
		return treeStatus;
	}
	
	// ******************************************************************************
	//                         All Animating BST Tree Private Methods
	// ******************************************************************************
	
	/**
	 * Set if a node has been or is about be removed.
	 *
	 * @param <var>removeTree</var> boolean value of true or false.
	 */
	protected void setRemove(boolean removeTree){
		if(!isAnimatingBSTTree()) return;
		remove = removeTree;
	}
	
	// ******************************************************************************
	//                       Animating BST Constructors Required Methods
	// ******************************************************************************
	
	/**
	 * The tree animator list is cleared.
	 */
	public void clearAnimators(){
		if(!isAnimatingBSTTree()) return;
		treeAnimators.clear();
	}
	
	/**
	 * Adds an animator to the current tree.
	 *
	 * @param <var>newAnimator</var> The animator to be added to the tree.
	 */
	public void addTreeAnimator(Animation newAnimator){
		if(!isAnimatingBSTTree()) return;
		newAnimator.setStep(isJumpStep());
		treeAnimators.add(newAnimator);
	}
	
	/**
	 * Remove an animation from the tree.
	 */
	public void removeTreeAnimation(){
		if(!isAnimatingBSTTree()) return;
		// Drives every current animator to its end, then leaves the status at "Play" for
		// animations added later.
		setTreeAnimationStatus(Animation.FINISH);
		setTreeAnimationStatus(Animation.PLAY);
	}
	
	/**
	 * Set the animation to jump over steps, or to perform every step.
	 *
	 * @param <var>jump</var> Boolean value of true or false.
	 */
	public void setJumpStep(boolean jump){
		jumpStep = jump;
		if(!isAnimatingBSTTree()) return;
		setTreeAnimationStatus(treeStatus);
	}
	
	/**
	 * Set the animation to stop after every step.
	 *
	 * @param <var>pause</var> Boolean value of true or false.
	 */
	public void setStepPause(boolean pause){
		stepPause = pause;
		if(!isAnimatingBSTTree()) return;
		// Stepping pauses all current animators at once. The tree status is kept, so that turning
		// step mode off gives them back the status they had.
		if(stepPause){
			String status = treeStatus;
			setTreeAnimationStatus(Animation.PAUSE);
			treeStatus = status;
		}
		else setTreeAnimationStatus(treeStatus);
	}
	
	/**
	 * Sets the tree to the specified animation size.
	 *
	 * @param <var>stepTime</var> The change in time, measured in milleseconds.
	 */
	public void setTreeAnimationsStepSize(int stepTime){
		animateStepSize = stepTime;
		if(!isAnimatingBSTTree()) return;
		ListIterator i = treeAnimators.listIterator(0);
		while(i.hasNext()) ((Animation)i.next()).setStepTime(stepTime);
	}
	
	/**
	 * Set the proper status of the animator and its children.
	 *
	 * @param <var>status</var> The status for the animator and its children to be set to.
	 */
	public void setTreeStatus(String status){
		if(!isAnimatingBSTTree()){
			treeStatus = status;
			return;
		}
		if(treeStatus == null || !treeStatus.equals(status)) setTreeAnimationStatus(status);
	}
	
	/**
	 * Sets the animation status to the given type and notifies all animator's of the changes.
	 *
	 * @param <var>status</var> The String that holds the status of the animators.
	 */
	private void setTreeAnimationStatus(String status){
		treeStatus = status;
		// Every animator receives both the jump-step flag and the new status, so the two always
		// agree across animators. An animator that has not begun keeps "Begin": its first frame
		// takes the tree status as its starting command.
		ListIterator i = treeAnimators.listIterator(0);
		while(i.hasNext()){
			Animation current = (Animation)i.next();
			current.setStep(isJumpStep());
			if(!Animation.BEGIN.equals(current.getStatus())) current.setStatus(getTreeStatus());
		}
	}
	
	// ******************************************************************************
	//                             Animating Required Methods
	// ******************************************************************************
	
	/**
	 * When animation is created, the appropriate tree animator is constructed.
	 */
	protected void insertAnimatingType(BSTTree newNode) throws ClassCastException{
		// An empty tree gives no path to animate, so the first node is linked in without
		// animation.
		if(!isAnimatingBSTTree() || isTreeEmpty()){
			insertDrawingType(newNode);
			return;
		}
		// Another insert may start while an insert animation is running. Any other running
		// animation makes the insert wait in the queue. getTreeAnimator() is only reached when
		// animators exist, because getFirst() would throw on an empty list.
		if(isTreeAnimating() && !(getTreeAnimator() instanceof InsertBSTAnimation)){
			waitingList.add("Insert Node", newNode);
			return;
		}
		// The animation is made before the node is linked in, so it is built from the tree as it
		// stood before the insert. The node itself is linked in immediately.
		Animation insertAnimation = makeInsertAnimation(newNode);
		addTreeAnimator(insertAnimation);
		insertAnimation.addAnimationListener(this);
		newNode.addAnimator(insertAnimation);
		// The new node also listens to its own insert animation.
		insertAnimation.addAnimationListener(newNode);
		insertDrawingType(newNode);
		((InsertBSTAnimation)insertAnimation).add(newNode);
	}
	
	/**
	 * Search the tree to see if the corresponding key element is in the tree.
	 *
	 * @param <var>key</var> The key that will be searched for in the Dictionary.
	 *
	 * @return The node that holds the key-value pare, if no node was found it returns the last node that was compared with.
	 *
	 * @throw <var>ClassCastException</var> If the key can never match, given the other items in the Dictionary.
	 */
	protected Tree searchAnimatingType(Comparable key) throws ClassCastException{
		if(!isAnimatingBSTTree()) return searchTreeType(key);
		// When queued, null is returned. The search runs later from waitingAction, and its result
		// goes nowhere.
		if(isTreeAnimating()){
			waitingList.add("Search", key);
			return null;
		}
		Animation searchAnimation = makeSearchAnimation(key);
		addTreeAnimator(searchAnimation);
		searchAnimation.addAnimationListener(this);
		// The search result is computed at once; the animation only shows the path that was taken.
		return searchTreeType(key);
	}
	
	/**
	 * Select the i-th smallest key of the tree
	 *
	 * @param <var>root</var> The root of the tree to select in.
	 * @param <var>selectIndex</var> The selection index.
	 *
	 * @return The i-th node that was selected.
	 *
	 * @throw <var>ClassCastException</var> If the key can never match, given the other items in the Dictionary.
	 */
	protected Tree selectAnimatingType(BSTTree root, int selectIndex) throws ClassCastException{
		if(!isAnimatingBSTTree()) return selectTreeType(root, selectIndex);
		// When queued, null is returned. select() then falls back to an unanimated lookup so that
		// its caller still gets a node.
		if(isTreeAnimating()){
			waitingList.add("Select", new NodeAndKey(root, selectIndex));
			return null;
		}
		Animation selectAnimation = makeSelectionAnimation(root, selectIndex);
		addTreeAnimator(selectAnimation);
		selectAnimation.addAnimationListener(this);
		return selectTreeType(root, selectIndex);
	}
	
	/**
	 * Rotate the specified nodes of the tree up.
	 *
	 * @param newRoot The node to rotate.
	 */
	protected void rotateUpAnimatingType(BSTTree newRoot){
		boolean changeDisplay = false;
		if(!isAnimatingBSTTree()){
			rotateUpTreeType(newRoot);
			return;
		}
		// Rotations are shown in the binary layout. If another layout is showing, changeDisplay()
		// starts a display-change animation, or queues one if something is already animating.
		// Either way isTreeAnimating() is then true, so the rotation below is queued behind the
		// switch, and the switch back is queued after the rotation. The sequence becomes: switch
		// to binary, rotate, switch back.
		if(getDisplay() != BINARY_DISPLAY){
			changeDisplay();
			changeDisplay = true;
		}
		if(newRoot.getParentTree() == this) return;
		if(isTreeAnimating()){
			waitingList.add("Rotate Up", newRoot);
			if(changeDisplay){
				changeDisplay();
				changeDisplay = false;
			}
			return;
		}
		Animation rotateAnimation = makeRotationAnimation(newRoot);
		addTreeAnimator(rotateAnimation);
		rotateAnimation.addAnimationListener(this);
		if(changeDisplay) changeDisplay();
	}
	
	/**
	 * Double rotate the specified node of the tree up.
	 *
	 * @param newRoot The node to rotate.
	 */
	protected void rotateUpDoubleAnimatingType(BSTTree newRoot){
		boolean changeDisplay = false;
		if(!isAnimatingBSTTree()){
			rotateUpDoubleTreeType(newRoot);
			return;
		}
		// Same display handling as a single rotation: switch to binary, queue the double rotation
		// behind the switch, then queue the switch back.
		if(getDisplay() != BINARY_DISPLAY){
			changeDisplay();
			changeDisplay = true;
		}
		if(isTreeAnimating()){
			waitingList.add("Rotate Up Double", newRoot);
			if(changeDisplay){
				changeDisplay();
				changeDisplay = false;
			}
			return;
		}
		Animation rotateAnimation = makeRotationDoubleAnimation(newRoot);
		addTreeAnimator(rotateAnimation);
		rotateAnimation.addAnimationListener(this);
		if(changeDisplay) changeDisplay();
	}
	
	/**
	 * Rotate the searched node in the tree so that it is at the root of the tree. A message is
	 * provided for every step of the splaying process.
	 *
	 * @param <var>topNode</var> The node that will become the root of the tree.
	 */
	protected void splayAnimatingType(BSTTree topNode){
		if(!isAnimatingBSTTree()){
			splayTreeType(topNode);
			return;
		}
		boolean changeDisplay = false;
		// Same display handling as the rotations: the splay runs in the binary layout and the
		// original layout is restored after it.
		if(getDisplay() != BINARY_DISPLAY){
			changeDisplay();
			changeDisplay = true;
		}
		if(isTreeAnimating()){
			waitingList.add("Splay", topNode);
			if(changeDisplay){
				changeDisplay();
				changeDisplay = false;
			}
			return;
		}
		messageAction(new StringBuffer().append("*-----Splaying ").append(topNode.getKey().toString()).append("-----*").toString());
		// When other actions are already waiting, the rotations are pushed to the front of the
		// queue instead of being started. addFirst prepends, so the single rotation is pushed last
		// and therefore runs before the double rotations. All of them run ahead of anything that
		// was queued earlier.
		if(!waitingList.isEmpty()){
			if(topNode.getLevel() != 2 && topNode.getLevel()%2 == 0){
				for(int count = 0; count < topNode.getLevel()/2; count++) waitingList.addFirst("Rotate Up Double", topNode);
				waitingList.addFirst("Rotate Up", topNode);
			}
			else for(int count = 0; count < topNode.getLevel()/2; count++) waitingList.addFirst("Rotate Up Double", topNode);
		}
		else{
			// With an empty queue the first rotation starts an animation. Every later rotation
			// then finds the tree animating and queues itself in order behind it.
			if(topNode.getLevel() != 2 && topNode.getLevel()%2 == 0){
				messageAction("Start with a single rotation");
				rotateUp(topNode);
				rotateUpDouble(topNode,topNode.getLevel()/2);
			}
			else rotateUpDouble(topNode,topNode.getLevel()/2);
		}
		if(changeDisplay){
			changeDisplay();
			changeDisplay = false;
		}
	}
	
	/**
	 * When animation is created, the appropriate tree animator is constructed.
	 *
	 * @param <var>rootTree</var> The tree that is about to be rotated to the root.
	 */
	protected void rotateToTopAnimatingType(BSTTree rootTree){
		if(!isAnimatingBSTTree()){
			rotateToTopTreeType(rootTree);
			return;
		}
		boolean changeDisplay = false;
		// Same display handling as the rotations: switch to binary first, restore afterwards.
		if(getDisplay() != BINARY_DISPLAY){
			changeDisplay();
			changeDisplay = true;
		}
		if(isTreeAnimating()){
			waitingList.add("Rotate To Top", rootTree);
			if(changeDisplay){
				changeDisplay();
				changeDisplay = false;
			}
			return;
		}
		messageAction(new StringBuffer().append("*-----Rotating To Top ").append(rootTree.getKey().toString()).append("-----*").toString());
		// Same front-of-queue rule as splaying, so the rotations run before any action that was
		// already waiting.
		if(!waitingList.isEmpty()){
			for(int count = 0; count < rootTree.getLevel(); count++) waitingList.addFirst("Rotate Up", rootTree);
		}
		else rotateUp(rootTree, rootTree.getLevel());
		if(changeDisplay){
			changeDisplay();
			changeDisplay = false;
		}
	}
	
	/**
	 * When animation is created, the appropriate tree animator is constructed.
	 *
	 * @param <var>deleteNode</var> The node that will be removed from the tree.
	 */
	protected void removeAnimatingType(BSTTree deleteNode){
		if(!isAnimatingBSTTree()) {
			removeTreeType(deleteNode);
			return;
		}
		boolean changeDisplay = false;
		// Same display handling as the rotations, so the deletion is shown in the binary layout.
		if(getDisplay() != BINARY_DISPLAY){
			changeDisplay();
			changeDisplay = true;
		}
		if(isTreeAnimating()){
			waitingList.add("Remove Node", deleteNode);
			if(changeDisplay){
				changeDisplay();
				changeDisplay = false;
			}
			return;
		}
		Animation deleteAnimation = makeDeletionAnimation(deleteNode);
		addTreeAnimator(deleteAnimation);
		deleteAnimation.addAnimationListener(this);
		if(changeDisplay){
			changeDisplay();
			changeDisplay = false;
		}
	}
	
    /**
	 * Select the i-th smallest key and partition each node of to the
	 * names key, leaving half the excess node on each side, for a subtree
	 * of the original tree.
	 *
	 * @param <var>rootTree</var> The root of the tree to partition.
	 * @param <var>partitionIndex</var> The index of the i-th smallest key of the tree.
	 *
	 * @return The selected tree.
	 */
	protected Tree partitionAnimatingType(BSTTree rootTree, int partitionIndex){
		if(!isAnimatingBSTTree()) return partitionTreeType(rootTree, partitionIndex);
		boolean changeDisplay = false;
		// Same display handling as the rotations, so the partition is shown in the binary layout.
		if(getDisplay() != BINARY_DISPLAY){
			changeDisplay();
			changeDisplay = true;
		}
		if(isTreeAnimating()){
			waitingList.add("Partition Node", new NodeAndKey(rootTree, partitionIndex));
			if(changeDisplay){
				changeDisplay();
				changeDisplay = false;
			}
			return null;
		}
		Animation partitionAnimation = makePartitionAnimation(rootTree, partitionIndex);
		addTreeAnimator(partitionAnimation);
		partitionAnimation.addAnimationListener(this);
		if(changeDisplay){
			changeDisplay();
			changeDisplay = false;
		}
		// Returns the node at partitionIndex found before the partition animation runs; the tree
		// is rearranged as the animation plays.
		return selectTreeType(rootTree, partitionIndex);
	}
	
    /**
	 * Balance all nodes of a node down, including the current node.
	 *
	 * @param <var>node</var> The node to fix all its sub nodes.
	 * @throw <var>ClassCastException</var> If the node is not a proper type.
	 */
	public void balanceAnimatingType(BSTTree node){
		if(!isAnimatingBSTTree()) {
			balanceTreeType(node);
			return;
		}
		// Subtrees of two nodes or fewer are treated as already balanced.
		if(node.size() <= 2) return;
		boolean changeDisplay = false;
		// Same display handling as the rotations, so the balance is shown in the binary layout.
		if(getDisplay() != BINARY_DISPLAY){
			changeDisplay();
			changeDisplay = true;
		}
		if(isTreeAnimating()){
			waitingList.add("Balance Node", node);
			if(changeDisplay){
				changeDisplay();
				changeDisplay = false;
			}
			return;
		}
		Animation balanceAnimation = makeBalanceAnimation(node);
		addTreeAnimator(balanceAnimation);
		balanceAnimation.addAnimationListener(this);
		if(changeDisplay){
			changeDisplay();
			changeDisplay = false;
		}
	}
	
	/**
	 * Traverse the tree based off the traverse type.
	 *
	 * @param traverseType An integer representing the type to traverse by, where 1 is preorder, 2 is inorder, 3 is postorder, and 4 is levelorder.
	 *
	 * @return A list of all the nodes in the order they were traversed.
	 */
	public LinkedList traverseAnimatingType(int traverseType){
		if(!isAnimatingBSTTree()) return traverseTreeType(traverseType);
		// Even when the traversal is queued, the list is built from the tree as it is now and
		// returned at once.
		if(isTreeAnimating()){
			waitingList.add("Traverse Tree", new Integer(traverseType));
			return traverseTreeType(traverseType);
		}
		LinkedList dataList;
		if(traverseType == 1) {
			messageAction("*-----Preorder Traversal-----*");
			messageAction("1) Visit the node");
			messageAction("2) Visit the left child");
			messageAction("3) Visit the right child\n");
			dataList = getPreorderTree();
		}
		else if(traverseType == 2){
			messageAction("*-----Inorder Traversal-----*");
			messageAction("1) Visit the left chiild");
			messageAction("2) Visit the node");
			messageAction("3) Visit the right child\n");
			dataList = getInorderTree();
		}
		else if(traverseType == 3){
			messageAction("*-----Postorder Traversal-----*");
			messageAction("1) Visit the left child");
			messageAction("2) Visit the right child");
			messageAction("3) Visit the node\n");
			dataList = getPostorderTree();
		}
		else if(traverseType == 4){
			messageAction("*-----Levelorder Traversal-----*");
			messageAction("Visit all nodes on each level, in order.\n");
			dataList = getLevelorderTree();
		}
		else dataList = new LinkedList();
		Animation traverseAnimation = makeTraverseAnimation(dataList);
		addTreeAnimator(traverseAnimation);
		traverseAnimation.addAnimationListener(this);
		return dataList;
	}
	
	/**
	 * Change the tree display and redraw the animation of the changes.
	 */
	public void changeDisplayAnimatingType(){
		if(!isAnimatingBSTTree()){
			changeDisplayTreeType();
			return;
		}
		if(isTreeAnimating()){
			waitingList.add("Change Display");
			return;
		}
		Animation changeDisplayAnimation = makeChangeDisplayAnimation();
		addTreeAnimator(changeDisplayAnimation);
		changeDisplayAnimation.addAnimationListener(this);
	}
	
	// ******************************************************************************
	//                             Animating BST Animation Constructors
	// ******************************************************************************
	
	/**
	 * Constructs an animation of the insert proceedure of the BST tree.
	 *
	 * @param <var>newNode</var> The node that is being inserted into the tree.
	 *
	 * @return An animation for the tree that represents the insertion proceedure.
	 */
	public Animation makeInsertAnimation(BSTTree newNode){
		if(!isAnimatingBSTTree()) return null;
		// The head itself is never animated as an inserted node; the other animation builders use
		// the same guard.
		if(newNode == this) return null;
		InsertBSTAnimation insertAnimation = new InsertBSTAnimation(newNode,getInsertNodeLeftSettings(),getInsertNodeRightSettings(),getInsertAnimatorNodeSettings(),getInsertAnimatorKeySettings(),getTreeStatus(),getTreeAnimationStepSize());
		((BSTTree)getChild()).makeInsertAnimation(newNode,insertAnimation);
		return insertAnimation;
	}
	
	/**
	 * Constructs an animation of the search proceedure of the BST tree.
	 *
	 * @param <var>searchKey</var> The key of the node that is being searched for.
	 *
	 * @return An animation for the tree that represents the search proceedure.
	 */
	public Animation makeSearchAnimation(Comparable searchKey){
		if(!isAnimatingBSTTree()) return null;
		SearchBSTAnimation searchAnimation = new SearchBSTAnimation(searchKey,this,getSearchNodeLeftSettings(),getSearchNodeRightSettings(),getSearchAnimatorNodeSettings(),getSearchAnimatorKeySettings(),getTreeStatus(),getTreeAnimationStepSize());
		((BSTTree)getChild()).makeSearchAnimation(searchKey,searchAnimation);
		return searchAnimation;
	}
	
	/**
	 * Constructs an animation of the selection proceedure of the BST tree.
	 *
	 * @param <var>root</var> The root of the subtree that the i-th element is being searched for.
	 * @param <var>i</var> The i-th smallest value of the tree that will be selected.
	 *
	 * @return An animation for the subtree that represents the selection proceedure.
	 */
	public Animation makeSelectionAnimation(BSTTree root, int i){
		if(!isAnimatingBSTTree()) return null;
		SelectionBSTAnimation selectAnimation = new SelectionBSTAnimation(i,getSelectNodeLeftSettings(),getSelectNodeRightSettings(),getSelectAnimatorNodeSettings(),getSelectAnimatorKeySettings(),getTreeStatus(),getTreeAnimationStepSize());
		root.makeSelectionAnimation(i,selectAnimation);
		return selectAnimation;
	}
	
	/**
	 * Constructs an animation of the rotation proceedure of the BST tree.
	 *
	 * @param <var>rotateNode</var> The node being rotated.
	 *
	 * @return An animation of the rotation proceedure of the BST tree.
	 */
	public Animation makeRotationAnimation(BSTTree rotateNode){
		if(!isAnimatingBSTTree()) return null;
		BSTTree parent = rotateNode.getParentTree();
		RotationBSTAnimation rotateAnimation;
		if(rotateNode == parent.getLeftTree()){//left child rotates up
			rotateAnimation = new RotationBSTAnimation(parent,rotateNode,1,getRotateRootNodeSettings(),getRotateChildNodeSettings(),getRotateDescendantNodeSettings(),getRotateOriginalNodeSettings(),getRotateAnimatorKeySettings(),getRotateOriginalKeySettings(),getTreeStatus(),getTreeAnimationStepSize());
		}
		else{//right child rotates up
			rotateAnimation = new RotationBSTAnimation(parent,rotateNode,2,getRotateRootNodeSettings(),getRotateChildNodeSettings(),getRotateDescendantNodeSettings(),getRotateOriginalNodeSettings(),getRotateAnimatorKeySettings(),getRotateOriginalKeySettings(),getTreeStatus(),getTreeAnimationStepSize());
		}
		return rotateAnimation;
	}
	
	/**
	 * Constructs an animation of the removing proceedure of the BST tree.
	 *
	 * @param <var>deleteNode</var> The node that is being removed into the tree.
	 *
	 * @return An animation that represents the deleting proceedure.
	 */
	public Animation makeDeletionAnimation(BSTTree deleteNode){
		if(!isAnimatingBSTTree()) return null;
		if(deleteNode == this) return null;
		return new DeleteBSTAnimation(deleteNode, getDeleteLeftLinePaintSettings(), getDeleteRightLinePaintSettings(),getTreeStatus(), getTreeAnimationStepSize());
	}
	
    /**
	 * Select the i-th smallest key and partition each node of to the
	 * names key, leaving half the excess node on each side, for a subtree
	 * of the original tree.
	 *
	 * @param <var>partitionNode</var> The root of the tree to partition.
	 * @param <var>index</var> The index of the i-th smallest key of the tree.
	 *
	 * @return An animating of the partition proceedure of the subtree.
	 */
	public Animation makePartitionAnimation(BSTTree partitionNode, int index){
		if(!isAnimatingBSTTree()) return null;
		if(partitionNode == this) return null;
		return new PartitionBSTAnimation(partitionNode, index, getTreeStatus(), getTreeAnimationStepSize());
	}
	
    /**
	 * Construct an animated balance at the node.
	 *
	 * @param <var>balanceNode</var> The node to balance.
	 *
	 * @return An animating of the balance proceedure of the subtree.
	 */
	public Animation makeBalanceAnimation(BSTTree balanceNode){
		if(!isAnimatingBSTTree()) return null;
		if(balanceNode == this) return null;
		return new BalanceBSTAnimation(balanceNode,getTreeStatus(),getTreeAnimationStepSize());
	}
	
    /**
	 * Construct an animated rotation at the node.
	 *
	 * @param <var>rotateNode</var> The node to double rotate.
	 *
	 * @return An animating of the double rotation proceedure.
	 */
	public Animation makeRotationDoubleAnimation(BSTTree rotateNode){
		if(!isAnimatingBSTTree()) return null;
		if(rotateNode == this) return null;
		return new RotationDoubleBSTAnimation(rotateNode,getTreeStatus(),getTreeAnimationStepSize());
	}
	
	/**
	 * Constructs an animation of a traversal.
	 *
	 * @param <var>dataList</var> A list of the data of the nodes in the order to be traversaled.
	 *
	 * @return An animation for that traverses the nodes listed in the list.
	 */
	public Animation makeTraverseAnimation(LinkedList dataList){
		if(!isAnimatingBSTTree()) return null;
		TraverseBSTAnimation traverseAnimation = new TraverseBSTAnimation(getTraverseAnimatorNodeSettings(), getTraverseAnimatorKeySettings(), getTreeStatus(), getTreeAnimationStepSize());
		int listSize = dataList.size();
		// Nodes are added in traversal order; the animation visits them in that order.
		for(int i = 0; i < listSize; i++) traverseAnimation.add((BSTTree)dataList.get(i));
		return traverseAnimation;
	}
	
	/**
	 * Constructs an animation of how the tree should be redrawn when according to the new display setting.
	 *
	 * @return An animation for that represents the redraw of the tree, using the new the display setting.
	 */
	public Animation makeChangeDisplayAnimation(){
		if(!isAnimatingBSTTree()) return null;
		int newDisplay;
		// Only computes the target layout; getDisplay() is not changed here.
		if(getDisplay() == SECTIONAL_DISPLAY) newDisplay = BINARY_DISPLAY;
		else newDisplay = SECTIONAL_DISPLAY;
		return new DisplayChangeAnimation(this, newDisplay, getDrawingNodeSettings(), getDrawingKeySettings(), getTreeStatus(), getTreeAnimationStepSize());
	}
	
	// ******************************************************************************
	//                           Animating BST Tree AnimatingControl Methods
	// ******************************************************************************
	
	/**
	 * Make the animations continue to animate.
	 */
	public void play(){
		if(!isAnimatingBSTTree()) return;
		setTreeAnimationStatus(Animation.PLAY);
	}
	
	/**
	 * Stop the animations from animating, changes the status of the animator to stopped.
	 */
	public void stop(){
		if(!isAnimatingBSTTree()) return;
		setTreeAnimationStatus(Animation.STOP);
	}
	
	/**
	 * Rewind all the animations.
	 */
	public void rewind(){
		if(!isAnimatingBSTTree()) return;
		setTreeAnimationStatus(Animation.REWIND);
	}
	
	/**
	 * Pause the animations.
	 */
	public void pause(){
		if(!isAnimatingBSTTree()) return;
		setTreeAnimationStatus(Animation.PAUSE);
	}
	
	/**
	 * If a the tree is clear the animation list. If another animation is needed pass the new
	 * animator to the animation list, then set its status.
	 *
	 * @param <var>ae</var> The animation event to check the status of to know how to respond.
	 */
	public void animationEventPerformed(AnimationEvent ae){
		if(!isAnimatingBSTTree()){
			// A tree that is not animating still forwards animation messages to its listeners.
			if(ae.getStatus().equals(Animation.ANIMATION_MESSAGE)) messageAction(ae.getAnimationDescription(), ae.getSource());
			return;
		}
		if(ae.getStatus().equals(Animation.FINISH)){
			// Marks the finished animator for removal. AnimateTree drops it during the same frame.
			setRemove(true);
			if(ae.getID() == AnimationEvent.BALANCE_BST_ANIMATION) {
				// After a balance animation finishes at a node, both of its subtrees still need
				// balancing, which makes the balance recursive. If other work is queued, the right
				// subtree is pushed first and the left one second, so the left subtree is balanced
				// first and both run before the earlier queue.
				if(waitingList.isEmpty()){
					balance(((BalanceBSTAnimation)ae.getSource()).getReplacingNode().getLeftTree());
					balance(((BalanceBSTAnimation)ae.getSource()).getReplacingNode().getRightTree());
				}else{
					waitingList.addFirst("Balance Node", ((BalanceBSTAnimation)ae.getSource()).getReplacingNode().getRightTree());
					waitingList.addFirst("Balance Node", ((BalanceBSTAnimation)ae.getSource()).getReplacingNode().getLeftTree());
				}
			}
		}
		// In step mode each animator pauses itself after every step it reports.
		if(ae.getStatus().equals(Animation.STEP) && isStepPause()){
			((Animation)ae.getSource()).setStatus(Animation.PAUSE);
		}
		if(ae.getStatus().equals(Animation.ANIMATION_MESSAGE)){
			messageAction(ae.getAnimationDescription(), ae.getSource());
		}
	}
}
