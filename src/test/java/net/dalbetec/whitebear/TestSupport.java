package net.dalbetec.whitebear;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import net.dalbetec.whitebear.common.entity.DbConnectInfo;
import net.dalbetec.whitebear.common.variable.DBTypes;
import net.dalbetec.whitebear.handler.MainHandler;
import net.dalbetec.whitebear.handler.QueryResultHandler;
import net.dalbetec.whitebear.handler.ui.swing.SqlEditorPanel;

/**
 * Settings and fixtures shared by the tests: the MariaDB that .ci/run starts (system properties
 * test.db.*, this machine by default), the conf file in the tests' working directory, and look-ups
 * of Swing components.
 */
public class TestSupport {

	public static final String HOST = System.getProperty("test.db.host", "localhost");
	public static final String PORT = System.getProperty("test.db.port", "3306");
	public static final String NAME = System.getProperty("test.db.name", "whitebear");
	public static final String USER = System.getProperty("test.db.user", "whitebear");
	public static final String PASSWORD = System.getProperty("test.db.password", "whitebear");

	/** A conf entry for the test database, password left empty as in the shipped file. */
	public static String[] mysqlEntry() {
		return new String[] { "MySQL", NAME, HOST, PORT, USER, "" };
	}

	/** The test database as the dialog would hand it on. */
	public static DbConnectInfo mysqlInfo(String password) {
		DbConnectInfo info = new DbConnectInfo();
		info.setDbtype(DBTypes.DB_TYPE_MYSQL);
		info.setDbName(NAME);
		info.setHost(HOST);
		info.setPort(PORT);
		info.setUserName(USER);
		info.setPassword(password);
		return info;
	}

	/** Writes ./conf/sessioninfo.properties with the given entries. */
	public static void writeConf(String[]... entries) throws IOException {
		String[] keys = { "dbTypeName", "dbName", "host", "port", "username", "password" };
		Properties properties = new Properties();
		properties.setProperty("session.size", Integer.toString(entries.length));
		for (int i = 0; i < entries.length; i++) {
			for (int k = 0; k < keys.length; k++) {
				properties.setProperty("session" + i + "." + keys[k], entries[i][k]);
			}
		}
		new File("conf").mkdirs();
		FileWriter writer = new FileWriter("conf/sessioninfo.properties");
		properties.store(writer, null);
		writer.close();
	}

	/** Makes table item with three rows and view item_view in the test database. */
	public static void makeItems() throws SQLException {
		Connection con = DriverManager.getConnection("jdbc:mysql://" + HOST + ":" + PORT + "/" + NAME, USER, PASSWORD);
		Statement st = con.createStatement();
		st.execute("CREATE TABLE IF NOT EXISTS item (id INT PRIMARY KEY, name VARCHAR(40), price INT)");
		st.execute("DELETE FROM item");
		st.execute("CREATE OR REPLACE VIEW item_view AS SELECT id, name FROM item");
		PreparedStatement insert = con.prepareStatement("INSERT INTO item VALUES (?, ?, ?)");
		String[] names = { "pen", "ink", "pad" };
		for (int i = 0; i < names.length; i++) {
			insert.setInt(1, i + 1);
			insert.setString(2, names[i]);
			insert.setInt(3, (i + 1) * 100);
			insert.executeUpdate();
		}
		con.close();
	}

	/** The first component of the given type inside the container, depth first. */
	public static <T> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Names of the nodes under the given category of the tree shown in the container. */
	public static List<String> leaves(Container treePanel, String category) {
		List<String> names = new ArrayList<String>();
		TreeNode root = (TreeNode) find(treePanel, JTree.class).getModel().getRoot();
		for (Enumeration<?> e = root.children(); e.hasMoreElements();) {
			TreeNode node = (TreeNode) e.nextElement();
			if (node.toString().equals(category)) {
				for (int i = 0; i < node.getChildCount(); i++) {
					names.add(node.getChildAt(i).toString());
				}
			}
		}
		return names;
	}

	/** Types the SQL into the main window's editor, presses F5 and waits for the query's thread. */
	public static void runSql(MainHandler mainHandler, String sql) throws InterruptedException {
		JTextArea editor = find(mainHandler.getMainFrame(), SqlEditorPanel.class).getJTextArea();
		editor.setText(sql);
		editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED));
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof QueryResultHandler) {
				thread.join(10000);
			}
		}
	}
}
