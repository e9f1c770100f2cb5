package net.dalbetec.whitebear.common.config;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import net.dalbetec.whitebear.common.entity.DbConnectInfo;
import net.dalbetec.whitebear.common.log.Log;
import net.dalbetec.whitebear.common.variable.DBTypes;
import net.dalbetec.whitebear.common.variable.Messages;

/**
 * 세션정보 설정을 관리하는 클래스. <br>
 */
public class SessionInfoConfig {
	/**
	 * Keys take the form PREFIX + index + suffix, e.g. "session0.host"; store writes them back in
	 * the same form.
	 */
	private final String PREFIX = "session";
	private final String SEPERATOR = ".";
	private final String ALLOC_STR = "=";
	private final String SIZE = SEPERATOR + "size";
	private final String DBTYPENAME = SEPERATOR + "dbTypeName";
	private final String DBNAME = SEPERATOR + "dbName";
	private final String HOST = SEPERATOR + "host";
	private final String PORT = SEPERATOR + "port";
	private final String USERNAME = SEPERATOR + "username";
	private final String PASSWORD = SEPERATOR + "password";
	private final String sessionInfoFileName = "./conf/sessioninfo.properties";
	private final String backupInfoFileName = "./conf/sessioninfo.properties.bak";
	private Properties sessionInfo;
	private ArrayList dbConnectInfoList;

	/**
	 * 세션정보 파일을 한 번 읽어 들여 반환한다. 읽기에 실패하면 null을 반환한다.
	 */
	private Properties getSessionInfo() {
		// The file is read lazily, once. The field is assigned before the read, so after a failed
		// read only that call returns null; later calls return the same object without reading
		// again.
		if (sessionInfo == null) {
			sessionInfo = new Properties();
			try (InputStream is = new FileInputStream(sessionInfoFileName)) {
				sessionInfo.load(is);
			} catch (IOException e) {
				Log.logger.error(Messages.LOG_MSG_00016, e);
				return null;
			}
		}

		return sessionInfo;
	}

	/**
	 * 세션정보들을 리스트로 가져온다.
	 */
	public ArrayList getDbConnectInfoList() {
		// Built once, so an entry removed from the returned list is left out by store.
		if (dbConnectInfoList != null) {
			return dbConnectInfoList;
		}
		ArrayList list = null;
		DbConnectInfo dbConnectInfo;
		// getSessionSize runs first and loads sessionInfo, which getDbConnectInfo then reads
		// straight from the field.
		int sessionSize = getSessionSize();
		for (int i = 0; i < sessionSize; i++) {
			dbConnectInfo = getDbConnectInfo(i);
			if (dbConnectInfo != null) {
				// The result is null, not an empty list, when the size is 0 or no entry has a
				// known type. Skipped entries mean list positions need not match session numbers.
				if (list == null) {
					list = new ArrayList();
				}
				list.add(dbConnectInfo);
			}
		}
		dbConnectInfoList = list;
		return list;
	}

	/**
	 * db 접속정보 하나를 가져온다.
	 */
	public DbConnectInfo getDbConnectInfo(int i) {
		DbConnectInfo dbConnectInfo = null;
		// Every one of the six keys must exist for index i, since toString is called on each
		// value.
		String dbTypeName = sessionInfo.get(PREFIX + i + DBTYPENAME).toString().trim();
		String dbName = sessionInfo.get(PREFIX + i + DBNAME).toString().trim();
		String host = sessionInfo.get(PREFIX + i + HOST).toString().trim();
		String port = sessionInfo.get(PREFIX + i + PORT).toString().trim();
		String username = sessionInfo.get(PREFIX + i + USERNAME).toString().trim();
		String password = sessionInfo.get(PREFIX + i + PASSWORD).toString().trim();

		try {
			// An unrecognised type name gives -1, which isCorrectDbType rejects, so the method
			// returns null.
			int dbtype = DBTypes.getDbType(dbTypeName);
			if (DBTypes.isCorrectDbType(dbtype)) {
				dbConnectInfo = new DbConnectInfo();
				dbConnectInfo.setDbtype(dbtype);
			}
		} catch (NumberFormatException e) {
			Log.logger.error(Messages.LOG_MSG_00018, e);
			return null;
		}
		if (dbConnectInfo == null) {
			return null;
		}
		dbConnectInfo.setDbName(dbName);
		dbConnectInfo.setHost(host);
		dbConnectInfo.setPort(port);
		dbConnectInfo.setUserName(username);
		dbConnectInfo.setPassword(password);
		return dbConnectInfo;
	}

	/**
	 * 세션사이즈를 가져온다.
	 */
	private int getSessionSize() {
		int size = 0;
		Properties properties = getSessionInfo();
		try {
			// A file that could not be read or a missing key gives 0; a non-numeric value is logged
			// and the size becomes 0.
			if (properties != null) {
				size = Integer.parseInt(properties.getProperty(PREFIX + SIZE, "0").trim());
			}
		} catch (NumberFormatException e) {
			Log.logger.error(Messages.LOG_MSG_00016, e);
		}
		return size;
	}

	/**
	 * 현재 세션정보파일을 백업한다.
	 */
	private boolean backupSessionInfoFile() {
		File sessionInfo = new File(sessionInfoFileName);
		File backupInfo = new File(backupInfoFileName);
		// An old .bak file is replaced; false when the current file could not be renamed.
		backupInfo.delete();
		return sessionInfo.renameTo(backupInfo);
	}

	/**
	 * 세션정보를 파일로 저장한다.
	 */
	public synchronized void store() {
		// The file is rebuilt only from entries that parse with a known type, renumbered from 0 in
		// list order. Nothing is written when the file held none; deleting them all writes size 0.
		ArrayList list = getDbConnectInfoList();
		if (getSessionInfo() == null || list == null) {
			return;
		}
		// A failed backup is only logged; the file is still overwritten below.
		if (!backupSessionInfoFile()) {
			Log.logger.error(Messages.LOG_MSG_00020);
		}

		try (BufferedWriter bw = new BufferedWriter(new FileWriter(sessionInfoFileName))) {
			// The file starts with "session.size=N" and a blank line, then six key lines per
			// entry, each entry followed by a blank line.
			bw.write(PREFIX + SIZE + ALLOC_STR);
			bw.write(Integer.toString(list.size()) + "\n");
			bw.write("\n");
			for (int i = 0; i < list.size(); i++) {
				DbConnectInfo dbInfo = (DbConnectInfo) list.get(i);
				bw.write(PREFIX + i + DBTYPENAME + ALLOC_STR);
				bw.write(DBTypes.getDbTypeName(dbInfo.getDbtype()) + "\n");

				bw.write(PREFIX + i + DBNAME + ALLOC_STR);
				bw.write(dbInfo.getDbName() + "\n");

				bw.write(PREFIX + i + HOST + ALLOC_STR);
				bw.write(dbInfo.getHost() + "\n");

				bw.write(PREFIX + i + PORT + ALLOC_STR);
				bw.write(dbInfo.getPort() + "\n");

				bw.write(PREFIX + i + USERNAME + ALLOC_STR);
				bw.write(dbInfo.getUserName() + "\n");

				bw.write(PREFIX + i + PASSWORD + ALLOC_STR);
				bw.write(dbInfo.getPassword() + "\n");

				bw.write("\n");
			}
		} catch (IOException e) {
			Log.logger.error(Messages.LOG_MSG_00019, e);
		}
	}
}
