/*
 * Opens a main window over an Oracle-type connection, then checks that the browser lists schema
 * SHOP's table and view under separate trees and that a query fills the result table.
 */
package net.dalbetec.whitebear.handler;

import static net.dalbetec.whitebear.TestSupport.*;
import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.Test;

import net.dalbetec.whitebear.common.entity.DbConnectInfo;
import net.dalbetec.whitebear.common.variable.DBTypes;
import net.dalbetec.whitebear.handler.ui.swing.BrowserPanel;
import net.dalbetec.whitebear.handler.ui.swing.QueryResultTable;

/**
 * Oracle connections, through the stand-in under stubs/oracle.
 */
public class OracleConnectionTest {

	@Test
	public void showsTheSchemasTablesAndViewsAndRunsQueries() throws Exception {
		// The test-classpath driver turns jdbc:oracle:thin:@localhost:1521:TESTXE into the text
		// after the last colon, TESTXE, and opens the H2 file of that name in Oracle mode only if
		// it exists, so the file must be made here before MainHandler connects.
		Connection con = DriverManager.getConnection("jdbc:h2:./target/oracle-standin/TESTXE;MODE=Oracle", "system", "pw");
		Statement st = con.createStatement();
		// Dropping the schema with everything in it lets the test run again over a file left by an
		// earlier run.
		st.execute("DROP SCHEMA IF EXISTS SHOP CASCADE");
		st.execute("CREATE SCHEMA SHOP");
		st.execute("CREATE TABLE SHOP.ORDERS (ID INT PRIMARY KEY, ITEM VARCHAR(40))");
		st.execute("CREATE VIEW SHOP.ORDER_VIEW AS SELECT ITEM FROM SHOP.ORDERS");
		PreparedStatement insert = con.prepareStatement("INSERT INTO SHOP.ORDERS VALUES (?, ?)");
		for (int i = 1; i <= 2; i++) {
			insert.setInt(1, i);
			insert.setString(2, "item" + i);
			insert.executeUpdate();
		}
		con.close();
		DbConnectInfo info = new DbConnectInfo();
		info.setDbtype(DBTypes.DB_TYPE_ORACLE);
		info.setDbName("TESTXE");
		info.setHost("localhost");
		info.setPort("1521");
		info.setUserName("system");
		// These reach H2 unchanged, so they must match the user and password the file was created
		// with.
		info.setPassword("pw");

		MainHandler mainHandler = new MainHandler(info);
		BrowserPanel browser = mainHandler.getMainFrame().getCenterPanel().getBrowserPanel();
		assertEquals(Arrays.asList("ORDERS"), leaves(browser.getTableTreePanel(), "SHOP"));
		assertEquals(Arrays.asList("ORDER_VIEW"), leaves(browser.getViewTreePanel(), "SHOP"));

		runSql(mainHandler, "select * from shop.orders order by id");
		QueryResultTable table = find(mainHandler.getMainFrame(), QueryResultTable.class);
		assertEquals(2, table.getRowCount());
		// The unquoted shop.orders resolves to SHOP.ORDERS; row 1 is ID 2 and column 1 is ITEM.
		assertEquals("item2", table.getValueAt(1, 1));
		mainHandler.close();
	}
}
