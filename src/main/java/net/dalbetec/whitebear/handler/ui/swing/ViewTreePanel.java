/*
 * Wraps a scrolling JTree in a panel so that other code can replace what the tree shows by calling
 * setRoot with a new root node. The tree and its scroll pane are created lazily on first access
 * and then reused. The MainHandler reference is only stored and returned here.
 */
package net.dalbetec.whitebear.handler.ui.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import net.dalbetec.whitebear.handler.MainHandler;

public class ViewTreePanel extends JPanel {

	private JScrollPane jScrollPane = null;
	private JTree jTree = null;
	private MainHandler mainHandler = null;
	/**
	 * This is the default constructor
	 */
	public ViewTreePanel() {
		super();
		initialize();
	}

	public MainHandler getMainHandler() {
		return mainHandler;
	}


	public void setMainHandler(MainHandler mainHandler) {
		this.mainHandler = mainHandler;
	}


	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
        this.setSize(new Dimension(300, 200));
        this.add(getJScrollPane(), BorderLayout.CENTER);

	}

	/**
	 * The cast holds because a JTree built with its no-argument constructor uses a
	 * DefaultTreeModel. setRoot on that model makes the tree redraw from the new root, and a null
	 * root leaves the tree empty.
	 */
	public void setRoot(TreeNode root) {
		((DefaultTreeModel)this.getJTree().getModel()).setRoot(root);
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTree());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTree	
	 * 	
	 * @return javax.swing.JTree	
	 */
	private JTree getJTree() {
		if (jTree == null) {
			jTree = new JTree();
		}
		return jTree;
	}

}
