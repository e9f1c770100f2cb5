/*
 * Types SQL into the main window's editor against the test MariaDB and checks the result table and
 * message line: each result replaces the last, an empty result keeps its headers, and errors,
 * including a failed reconnect, are shown without stopping later queries.
 */
package net.dalbetec.whitebear.handler;

import static net.dalbetec.whitebear.TestSupport.*;
import static org.junit.Assert.*;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.dalbetec.whitebear.common.entity.DbConnectInfo;
import net.dalbetec.whitebear.common.variable.Messages;
import net.dalbetec.whitebear.handler.ui.swing.QueryResultTable;
import net.dalbetec.whitebear.handler.ui.swing.SqlResultPanel;

public class QueryHandlerTest {

	/**
	 * The handler is built from this object, so the last test can break a reconnect by changing
	 * its password and mend it by restoring it.
	 */
	private DbConnectInfo info = mysqlInfo(PASSWORD);
	private MainHandler mainHandler;
	private QueryResultTable table;

	@Before
	public void connect() throws Exception {
		// Each test starts from table item holding pen, ink and pad with ids 1 to 3, and gets its
		// own main window.
		makeItems();
		mainHandler = new MainHandler(info);
		table = find(mainHandler.getMainFrame(), QueryResultTable.class);
	}

	@After
	public void close() {
		mainHandler.close();
	}

	@Test
	public void eachResultReplacesTheLastOne() throws Exception {
		runSql(mainHandler, "select * from item order by id");
		assertEquals(3, table.getColumnCount());
		assertEquals(3, table.getRowCount());
		// In this order row 1 is id 2, and column 1 is name.
		assertEquals("ink", table.getValueAt(1, 1));

		runSql(mainHandler, "select name from item where id = 3");

		// Nothing of the earlier three-column, three-row result remains.
		assertEquals(1, table.getColumnCount());
		assertEquals("name", table.getColumnName(0));
		assertEquals(1, table.getRowCount());
		assertEquals("pad", table.getValueAt(0, 0));
	}

	@Test
	public void aQueryWithNoRowsShowsItsHeadersAndTheNextQueryStillRuns() throws Exception {
		runSql(mainHandler, "select * from item where 1 = 0");
		assertEquals(3, table.getColumnCount());
		// The headers id, name and price still show when no row comes back.
		assertEquals("price", table.getColumnName(2));
		assertEquals(0, table.getRowCount());

		runSql(mainHandler, "select id from item");
		assertEquals(1, table.getColumnCount());
		assertEquals(3, table.getRowCount());
	}

	@Test
	public void anSqlErrorShowsItsTextInTheMessageLine() throws Exception {
		runSql(mainHandler, "select * from item");
		runSql(mainHandler, "select * from nope");

		JTextField message = find(mainHandler.getMainFrame(), SqlResultPanel.class).getJtMsg();
		assertTrue(message.getText(), message.getText().contains("nope"));
		assertTrue(message.getText(), message.getText().startsWith("java.sql.SQLSyntaxErrorException"));
		// The earlier result is gone once the failing query has run.
		assertEquals(0, table.getColumnCount());
	}

	@Test
	public void aQueryWithNoConnectionShowsTheErrorAndTheNextQueryStillRuns() throws Exception {
		info.setPassword("wrong");
		// Closing the connection makes the next query reopen it with the wrong password.
		mainHandler.getJdbcHandler().close();
		runSql(mainHandler, "select id from item");

		JTextField message = find(mainHandler.getMainFrame(), SqlResultPanel.class).getJtMsg();
		assertTrue(message.getText(), message.getText().contains(Messages.LOG_MSG_00015));

		info.setPassword(PASSWORD);
		// With the password restored on the shared info, this query reopens the connection.
		runSql(mainHandler, "select id from item");
		assertEquals(3, table.getRowCount());
	}
}
