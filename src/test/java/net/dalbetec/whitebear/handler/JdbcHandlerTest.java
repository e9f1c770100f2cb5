/*
 * Runs JdbcHandler against the test MariaDB: the URL for each database type, reopening a closed
 * connection, and the metadata look-ups when reopening fails.
 */
package net.dalbetec.whitebear.handler;

import static net.dalbetec.whitebear.TestSupport.*;
import static org.junit.Assert.*;

import java.sql.Connection;

import org.junit.Test;

import net.dalbetec.whitebear.common.entity.DbConnectInfo;
import net.dalbetec.whitebear.common.variable.DBTypes;

public class JdbcHandlerTest {

	@Test
	public void makeUrlBuildsTheUrlOfEachType() throws Exception {
		JdbcHandler handler = new JdbcHandler(mysqlInfo(PASSWORD));
		DbConnectInfo info = mysqlInfo("");
		info.setHost("db.example");
		info.setPort("3307");
		// makeUrl builds from its argument, not the handler's settings: db.example and 3307
		// appear, and for Oracle the name follows as a SID after a colon.
		assertEquals("jdbc:mysql://db.example:3307/" + NAME, handler.makeUrl(info));
		info.setDbtype(DBTypes.DB_TYPE_ORACLE);
		info.setDbName("XE");
		assertEquals("jdbc:oracle:thin:@db.example:3307:XE", handler.makeUrl(info));
		handler.close();
	}

	@Test
	public void getConnectionOpensAClosedConnectionAgain() throws Exception {
		JdbcHandler handler = new JdbcHandler(mysqlInfo(PASSWORD));
		Connection first = handler.getConnection();
		first.close();

		Connection second = handler.getConnection();

		assertNotSame(first, second);
		assertFalse(second.isClosed());
		handler.close();
	}

	@Test
	public void aConnectionThatCannotBeOpenedAgainGivesNoCategoriesOrTables() throws Exception {
		DbConnectInfo info = mysqlInfo(PASSWORD);
		JdbcHandler handler = new JdbcHandler(info);
		// The reopen after close() is expected to use this same info object, so the wrong password
		// makes it fail and both look-ups give null.
		info.setPassword("wrong");
		handler.close();

		assertNull(handler.getCategory(handler.getDatabaseMetaData()));
		assertNull(handler.getTables(handler.getDatabaseMetaData(), NAME));
	}
}
