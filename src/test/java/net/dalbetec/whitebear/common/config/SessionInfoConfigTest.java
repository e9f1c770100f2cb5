/*
 * Checks how SessionInfoConfig reads conf/sessioninfo.properties in the working directory: which
 * entries become DbConnectInfo objects, and what it does when the file or its session.size key is
 * absent.
 */
package net.dalbetec.whitebear.common.config;

import static net.dalbetec.whitebear.TestSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.junit.Test;

import net.dalbetec.whitebear.common.entity.DbConnectInfo;

public class SessionInfoConfigTest {

	@Test
	public void leavesOutAnEntryOfUnknownType() throws Exception {
		// The first entry's type is written "mysql", not "MySQL" as in the shipped file, and the
		// test expects only the second, Oracle entry to be kept.
		writeConf(new String[] { "mysql", "a", "h1", "1", "u1", "" }, new String[] { "Oracle", "XE", "h2", "2", "u2", "p2" });

		ArrayList list = new SessionInfoConfig().getDbConnectInfoList();

		assertEquals(1, list.size());
		DbConnectInfo info = (DbConnectInfo) list.get(0);
		assertEquals("Oracle", info.getDbTypeName());
		assertEquals("h2", info.getHost());
		assertEquals("p2", info.getPassword());
	}

	@Test
	public void aMissingFileOrSizeKeyGivesNoEntriesAndStoresNothing() throws Exception {
		// Without the file the list is null, not empty.
		new File("conf/sessioninfo.properties").delete();
		SessionInfoConfig config = new SessionInfoConfig();
		assertNull(config.getDbConnectInfoList());
		config.store();
		assertFalse(new File("conf/sessioninfo.properties").exists());

		new File("conf").mkdirs();
		FileWriter writer = new FileWriter("conf/sessioninfo.properties");
		writer.write("session0.dbTypeName=MySQL\n");
		writer.close();
		assertNull(new SessionInfoConfig().getDbConnectInfoList());
	}
}
