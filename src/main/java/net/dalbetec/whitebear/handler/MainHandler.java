/*
 * Opens a database connection, builds two trees of the database's objects, then shows the main
 * window with those trees as roots. Construction order matters: the connection comes first because
 * both trees are read through it, and the trees are filled before the window is made so it
 * receives complete roots. Both trees group objects under category nodes (schemas or catalogs),
 * one holding tables and one holding views. close releases the connection, the window and the
 * query history.
 */
package net.dalbetec.whitebear.handler;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

import net.dalbetec.whitebear.common.entity.DbConnectInfo;
import net.dalbetec.whitebear.common.entity.TableRef;
import net.dalbetec.whitebear.handler.ui.swing.MainFrame;

/**
 * 메인 컨트롤러. <br>
 * 전체 작업을 컨트롤한다. <br>
 * JDBC작업도 담당한다. <br>
 * 
 */
public class MainHandler {

	// 트리객체
	private DefaultMutableTreeNode topTableNode;
	/**
	 * Root of the view tree; both roots are labelled with the configured database name.
	 */
	private DefaultMutableTreeNode topViewNode;

	// 쿼리 핸들러
	private JdbcHandler jdbcHandler;
	private QueryHandler queryHandler;

	// 메인창
	private MainFrame mainFrame;

	public MainHandler(DbConnectInfo dbConnectInfo) throws SQLException {
		initialize(dbConnectInfo);
	}

	/**
	 * 핸들러와 트리를 만들고 메인창을 띄운다.
	 * 
	 * @param dbConnectInfo
	 * @throws SQLException
	 */
	private void initialize(DbConnectInfo dbConnectInfo) throws SQLException {
		// If no connection can be made even after retries, this throws and no trees or window are
		// created.
		jdbcHandler = new JdbcHandler(dbConnectInfo);
		queryHandler = new QueryHandler(this);

		topTableNode = new DefaultMutableTreeNode(dbConnectInfo.getDbName());
		topViewNode = new DefaultMutableTreeNode(dbConnectInfo.getDbName());

		// Each tree-building call lists the categories and each category's objects again, so the
		// metadata is read twice in all.
		makeTableTree();
		makeViewTree();
		makeUI();
	}

	/**
	 * 메인창을 만들고 트리를 연결한 뒤 화면에 표시한다.
	 */
	private void makeUI() {
		mainFrame = new MainFrame();
		mainFrame.setMainHandler(this);

		mainFrame.getCenterPanel().getBrowserPanel().getTableTreePanel().setRoot(getTopTableNode());
		mainFrame.getCenterPanel().getBrowserPanel().getViewTreePanel().setRoot(getTopViewNode());

		mainFrame.setVisible(true);
	}

	/**
	 * 메인창 객체를 반환한다.
	 * 
	 * @return
	 */
	public MainFrame getMainFrame() {
		return mainFrame;
	}

	/**
	 * 테이블 트리 구조를 만든다.
	 */
	private void makeTableTree() {
		// A null result, from missing metadata or no rows, leaves the root with no children.
		ArrayList category = jdbcHandler.getCategory(jdbcHandler.getDatabaseMetaData());
		if (category != null) {
			for (int i = 0; i < category.size(); i++) {
				String categoryName = (String) category.get(i);
				DefaultMutableTreeNode categoryNode = new DefaultMutableTreeNode(categoryName);

				// Metadata is requested again for each category; getDatabaseMetaData reconnects if
				// the connection has closed, and a null result gives a category with no table
				// children.
				ArrayList tables = jdbcHandler.getTables(jdbcHandler.getDatabaseMetaData(), categoryName);
				if (tables != null) {
					for (int j = 0; j < tables.size(); j++) {
						TableRef tableRef = (TableRef) tables.get(j);
						// Keeps only rows whose type is exactly "TABLE"; makeViewTree keeps "VIEW"
						// from the same rows.
						if (tableRef.getType().equals("TABLE")) {
							DefaultMutableTreeNode tableNode = new DefaultMutableTreeNode(tableRef.getName());
							categoryNode.add(tableNode);
						}
					}// for
				}// if
				// Added even when it has no children, so every category appears in both trees.
				topTableNode.add(categoryNode);
			}// for
		}// if
	}// method

	/**
	 * 뷰 트리 구조를 만든다.
	 */
	private void makeViewTree() {
		ArrayList category = jdbcHandler.getCategory(jdbcHandler.getDatabaseMetaData());
		if (category != null) {
			for (int i = 0; i < category.size(); i++) {
				String categoryName = (String) category.get(i);
				DefaultMutableTreeNode categoryNode = new DefaultMutableTreeNode(categoryName);

				ArrayList tables = jdbcHandler.getTables(jdbcHandler.getDatabaseMetaData(), categoryName);
				if (tables != null) {
					for (int j = 0; j < tables.size(); j++) {
						TableRef tableRef = (TableRef) tables.get(j);
						if (tableRef.getType().equals("VIEW")) {
							DefaultMutableTreeNode tableNode = new DefaultMutableTreeNode(tableRef.getName());
							categoryNode.add(tableNode);
						}
					}// for
				}// if
				topViewNode.add(categoryNode);
			}// for
		}// if
	}// method

	/**
	 * 전체 객체를 종료한다.
	 */
	public void close() {
		// Each field is set to null once released, so a second call skips it.
		if (jdbcHandler != null) {
			jdbcHandler.close();
			jdbcHandler = null;
		}

		if (mainFrame != null) {
			mainFrame.dispose();
			mainFrame = null;
		}

		if (queryHandler != null) {
			queryHandler.close();
			queryHandler = null;
		}
	}

	/**
	 * 쿼리 핸들러 객체를 반환한다.
	 */
	public QueryHandler getQueryHandler() {
		return queryHandler;
	}

	/**
	 * 컨넥션 관리 객체를 반환한다.
	 */
	public JdbcHandler getJdbcHandler() {
		return jdbcHandler;
	}

	public DefaultMutableTreeNode getTopTableNode() {
		return topTableNode;
	}

	public DefaultMutableTreeNode getTopViewNode() {
		return topViewNode;
	}

}
