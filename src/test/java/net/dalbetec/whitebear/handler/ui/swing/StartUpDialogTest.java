/*
 * Drives StartUpDialog over conf/sessioninfo.properties in the working directory against the test
 * MariaDB: listing entries, filling DbConnectInfo from the selected row, opening main windows with
 * OK, closing them one at a time, and deleting entries with the old file kept as a backup. Main
 * windows are tracked in the static StartUpEventHandler.mainHandlerList, which outlives each test,
 * so each test leaves it empty and disposes its dialog.
 */
package net.dalbetec.whitebear.handler.ui.swing;

import static net.dalbetec.whitebear.TestSupport.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import net.dalbetec.whitebear.common.entity.DbConnectInfo;
import net.dalbetec.whitebear.common.variable.DBTypes;
import net.dalbetec.whitebear.common.variable.Messages;
import net.dalbetec.whitebear.handler.MainHandler;
import net.dalbetec.whitebear.handler.ui.swing.eventhandler.StartUpEventHandler;

public class StartUpDialogTest {

	private StartUpDialog dialog;

	@BeforeClass
	public static void makeDatabase() throws Exception {
		// The OK test expects the browser to show table item and view item_view made here once for
		// all tests.
		makeItems();
	}

	@After
	public void closeWindows() {
		// Handlers are closed and taken from the front until the static list is empty, so size
		// checks in a later test count only that test's windows.
		ArrayList list = StartUpEventHandler.mainHandlerList;
		while (list != null && !list.isEmpty()) {
			((MainHandler) list.remove(0)).close();
		}
		if (dialog != null) {
			dialog.dispose();
		}
	}

	/** Opens the dialog over the conf file, selects the row and types the password. */
	private void select(int row, String password) {
		// The dialog reads the conf file as it is built, so each test writes or copies the file
		// first.
		dialog = new StartUpDialog();
		dialog.getJTable().setRowSelectionInterval(row, row);
		find(dialog.getContentPane(), JPasswordField.class).setText(password);
	}

	@Test
	public void listsTheShippedEntriesAndFillsTheFieldsFromTheSelectedRow() throws Exception {
		new File("conf").mkdirs();
		// Copies the shipped conf from the project directory given by system property basedir over
		// any file an earlier test wrote.
		Files.copy(new File(System.getProperty("basedir"), "conf/sessioninfo.properties").toPath(),
				new File("conf/sessioninfo.properties").toPath(), StandardCopyOption.REPLACE_EXISTING);
		select(1, "");

		JTable table = dialog.getJTable();
		assertEquals(2, table.getRowCount());
		assertEquals("DB Type", table.getColumnName(0));
		assertEquals("User Name", table.getColumnName(4));
		assertEquals("MySQL", table.getValueAt(0, 0));
		assertEquals("3306", table.getValueAt(0, 3));
		// The table has five columns, so the password is not among the values shown.
		assertEquals(Arrays.asList("Oracle", "XE", "localhost", "1521", "system"),
				Arrays.asList(table.getValueAt(1, 0), table.getValueAt(1, 1), table.getValueAt(1, 2),
						table.getValueAt(1, 3), table.getValueAt(1, 4)));

		DbConnectInfo info = dialog.getDbConnectInfo();
		assertEquals(DBTypes.DB_TYPE_ORACLE, info.getDbtype());
		assertEquals("XE", info.getDbName());
		assertEquals("localhost", info.getHost());
		assertEquals("1521", info.getPort());
		assertEquals("system", info.getUserName());
	}

	/** Waits for the message shown over the dialog, closes it and returns its text. */
	private String closeMessage() throws InterruptedException {
		// Polls up to 100 times at 100 ms, about ten seconds, for a showing window owned by the
		// dialog, and gives null if none shows.
		for (int i = 0; i < 100; i++) {
			for (Window window : dialog.getOwnedWindows()) {
				if (window.isShowing()) {
					JOptionPane pane = find((Container) window, JOptionPane.class);
					window.dispose();
					return (String) pane.getMessage();
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	public void okOpensTheMainWindowOnlyWithTheRightPassword() throws Exception {
		writeConf(mysqlEntry());
		select(0, "wrong");
		// The click goes to the event thread so that, while the message shown over the dialog
		// waits to be closed, this thread is free to find and close it.
		SwingUtilities.invokeLater(() -> dialog.getBOk().doClick());
		assertEquals(Messages.LOG_MSG_00015, closeMessage());
		assertTrue(StartUpEventHandler.mainHandlerList.isEmpty());
		assertTrue(dialog.isVisible());
		dialog.dispose();

		select(0, PASSWORD);
		dialog.getBOk().doClick();
		assertEquals(1, StartUpEventHandler.mainHandlerList.size());
		assertFalse(dialog.isVisible());
		MainFrame frame = ((MainHandler) StartUpEventHandler.mainHandlerList.get(0)).getMainFrame();
		assertTrue(frame.isVisible());
		BrowserPanel browser = frame.getCenterPanel().getBrowserPanel();
		// Tables and views are listed under a category named after the database.
		assertEquals(Arrays.asList("item"), leaves(browser.getTableTreePanel(), NAME));
		assertEquals(Arrays.asList("item_view"), leaves(browser.getViewTreePanel(), NAME));
	}

	@Test
	public void closingOneOfTwoMainWindowsClosesOnlyItsHandler() throws Exception {
		writeConf(mysqlEntry());
		select(0, PASSWORD);
		dialog.getBOk().doClick();
		// Two clicks on the same entry give two separate main windows and handlers.
		dialog.getBOk().doClick();
		ArrayList list = StartUpEventHandler.mainHandlerList;
		assertEquals(2, list.size());
		MainHandler first = (MainHandler) list.get(0);
		MainHandler second = (MainHandler) list.get(1);
		// The connection object is kept now because asking the handler after the close would open
		// a new one, as getConnection does for a closed connection.
		Connection connection = first.getJdbcHandler().getConnection();
		MainFrame frame = first.getMainFrame();

		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));

		assertTrue(connection.isClosed());
		assertFalse(frame.isDisplayable());
		assertEquals(Arrays.asList(second), list);
		assertFalse(second.getJdbcHandler().getConnection().isClosed());
	}

	private static Properties load(String fileName) throws Exception {
		Properties properties = new Properties();
		FileInputStream in = new FileInputStream(fileName);
		properties.load(in);
		in.close();
		return properties;
	}

	@Test
	public void deleteRemovesTheSelectedEntryFromTableAndFileAndKeepsTheOldFile() throws Exception {
		writeConf(new String[] { "MySQL", "db0", "h0", "3306", "u0", "" }, new String[] { "Oracle", "db1", "h1", "1521", "u1", "" },
				new String[] { "MySQL", "db2", "h2", "3306", "u2", "p2" });
		// Removing any old backup first means a backup found later was written by this test's own
		// deletes.
		new File("conf/sessioninfo.properties.bak").delete();
		dialog = new StartUpDialog();
		JTable table = dialog.getJTable();
		// With no row selected, delete changes neither the table nor the file, as no backup
		// appears.
		dialog.getBDelete().doClick();
		assertEquals(3, table.getRowCount());
		assertFalse(new File("conf/sessioninfo.properties.bak").exists());

		table.setRowSelectionInterval(1, 1);
		dialog.getBDelete().doClick();

		assertEquals(2, table.getRowCount());
		assertEquals("db2", table.getValueAt(1, 1));
		Properties stored = load("conf/sessioninfo.properties");
		assertEquals("2", stored.getProperty("session.size"));
		assertEquals("db0", stored.getProperty("session0.dbName"));
		// Later entries move down: db2 becomes session1, with its password p2.
		assertEquals("db2", stored.getProperty("session1.dbName"));
		assertEquals("p2", stored.getProperty("session1.password"));
		assertNull(stored.getProperty("session2.dbName"));
		// The backup holds the file as it was before this delete: three entries, db1 still at
		// index 1.
		Properties backup = load("conf/sessioninfo.properties.bak");
		assertEquals("3", backup.getProperty("session.size"));
		assertEquals("db1", backup.getProperty("session1.dbName"));

		table.setRowSelectionInterval(1, 1);
		dialog.getBDelete().doClick();

		assertEquals(1, table.getRowCount());
		stored = load("conf/sessioninfo.properties");
		assertEquals("1", stored.getProperty("session.size"));
		assertEquals("db0", stored.getProperty("session0.dbName"));
		// Each delete overwrites the backup with the file it replaces, here the two entries left
		// before.
		assertEquals("2", load("conf/sessioninfo.properties.bak").getProperty("session.size"));

		table.setRowSelectionInterval(0, 0);
		dialog.getBDelete().doClick();

		assertEquals("0", load("conf/sessioninfo.properties").getProperty("session.size"));
		dialog.dispose();
		dialog = new StartUpDialog();
		assertEquals(0, dialog.getJTable().getRowCount());
		// A dialog over the emptied file lists no rows but keeps all five columns.
		assertEquals(5, dialog.getJTable().getColumnCount());
	}
}
