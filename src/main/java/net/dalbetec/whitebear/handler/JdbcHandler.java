package net.dalbetec.whitebear.handler;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.dalbetec.whitebear.common.entity.DbConnectInfo;
import net.dalbetec.whitebear.common.entity.TableRef;
import net.dalbetec.whitebear.common.log.Log;
import net.dalbetec.whitebear.common.variable.DBTypes;
import net.dalbetec.whitebear.common.variable.Messages;

import oracle.jdbc.OracleDriver;

/**
 * 컨넥션을 관리하는 클래스. <br>
 * 컨넥션 얻어오기, 닫기, 끊겼을때 재접속하기 등의 기능을 제공한다. <br>
 * 
 */
public class JdbcHandler {

	// 재접속 시도 최대 횟수. 이 시도가 소진되면 컨넥션 획득 실패
	private int maxReConnectionSize = 5;

	// 컨넥션 변수
	private Connection connection;

	// 접속정보 엔티티 객체
	private DbConnectInfo dbConnectInfo;

	/**
	 * 생성자. <br>
	 * 접속정보를 DbConnectInfo 객체로 인풋으로 받는다. <br>
	 * 
	 * @param dbConnectInfo
	 * @throws SQLException
	 */
	public JdbcHandler(DbConnectInfo dbConnectInfo) throws SQLException {
		// makeUrl must run before getConnection, which reads the URL from info. Counting the
		// retries, there are at most 1 + maxReConnectionSize (6) attempts before the exception.
		this.dbConnectInfo = dbConnectInfo;
		dbConnectInfo.setUrl(makeUrl(dbConnectInfo));
		connection = getConnection(dbConnectInfo);
		if (connection == null) {
			reConnect();
			if (connection == null) {
				throw new SQLException(Messages.LOG_MSG_00015);
			}
		}
	}

	/**
	 * 접속된 컨넥션이 없으면 재접속한다. <br>
	 * 컨넥션 객체를 반환한다. <br>
	 * 
	 * @return
	 */
	public Connection getConnection() {
		// This can still return null when every reconnect attempt fails.
		if (isConnectionAvailable()) {
			return connection;
		} else {
			reConnect();
		}
		return connection;
	}

	/**
	 * 컨넥션이 없으면 재접속한다. 재접속 시도횟수는 maxReConnectionSize 값으로 결정한다. <br>
	 * 
	 */
	private void reConnect() {
		// The attempts run back to back with no delay and stop at the first open connection.
		if (!isConnectionAvailable()) {
			Log.logger.error(Messages.LOG_MSG_00006);
			connection = null;
			for (int i = 0; i < maxReConnectionSize; i++) {
				connection = getConnection(dbConnectInfo);
				if (isConnectionAvailable()) {
					return;
				}
			}

			Log.logger.error(Messages.LOG_MSG_00008);
		}
	}

	/**
	 * 컨넥션 객체의 상태를 판단한다. <br>
	 * 컨넥션 객체가 null이거나 연결종료 상태이면 false를 반환한다. <br>
	 * 
	 * @return
	 */
	private boolean isConnectionAvailable() {
		boolean available = false;
		try {
			if (connection != null) {
				// isClosed only reports whether the connection was closed; it does not contact the
				// server.
				if (!connection.isClosed()) {
					available = true;
				}
			}
		} catch (SQLException e) {
			// An exception here counts as unavailable.
			Log.logger.error(Messages.LOG_MSG_00013, e);
		}
		return available;
	}

	/**
	 * 컨넥션을 종료한다.
	 */
	public void close() {
		try {
			// The reference is kept after closing; a later getConnection sees it closed and
			// reconnects.
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			Log.logger.error(Messages.LOG_MSG_00009, e);
		}
	}

	/**
	 * DatabaseMetaData 객체를 반환한다.
	 * 
	 * @return
	 */
	public DatabaseMetaData getDatabaseMetaData() {
		DatabaseMetaData metaData = null;
		if (!isConnectionAvailable()) {
			reConnect();
		}
		try {
			// connection is still null here if reconnect failed; then null is returned.
			if (connection != null) {
				metaData = connection.getMetaData();
			}
		} catch (SQLException e) {
			Log.logger.error(Messages.LOG_MSG_00007, e);
		}
		return metaData;
	}

	/**
	 * 접속정보를 기반으로 컨넥션을 획득한다. 주의 : 재접속은 하지 않으므로 컨넥션이 null일 수 있다.
	 * 
	 * @param info
	 * @return
	 */
	public Connection getConnection(DbConnectInfo info) {
		Connection conn = null;
		try {
			switch (info.getDbtype()) {

			case DBTypes.DB_TYPE_ORACLE:
				// Oracle's driver is registered directly; the MySQL driver registers itself when
				// Class.forName loads its class.
				DriverManager.registerDriver(new OracleDriver());
				conn = DriverManager.getConnection(info.getUrl(), info.getUserName(), info.getPassword());
				break;

			case DBTypes.DB_TYPE_MYSQL:
				Class.forName("com.mysql.jdbc.Driver");
				conn = DriverManager.getConnection(info.getUrl(), info.getUserName(), info.getPassword());
				break;

			// An unknown type makes no attempt and returns null.
			default:
				Log.logger.error(Messages.LOG_MSG_00002);
				break;

			}
		} catch (SQLException e) {
			Log.logger.error(Messages.LOG_MSG_00001, e);
			return null;
		} catch (ClassNotFoundException e) {
			Log.logger.error(Messages.LOG_MSG_00014, e);
			return null;
		}
		return conn;
	}

	/**
	 * DB카테고리들을 반환한다. MySQL의 경우 DB리스트, Oracle의 경우 스키마리스트를 반환한다.
	 * 
	 * @param metaData
	 * @return
	 */
	public ArrayList getCategory(DatabaseMetaData metaData) {
		ArrayList list = null;
		ResultSet rs = null;
		String columnName = "";
		// No metadata, e.g. when the connection is lost, gives null as no rows do.
		if (metaData == null) {
			return list;
		}
		try {
			// Oracle groups tables by schema and MySQL by catalog; columnName picks the matching
			// result column. Only these two types set rs.
			switch (dbConnectInfo.getDbtype()) {
			case DBTypes.DB_TYPE_ORACLE:
				rs = metaData.getSchemas();
				columnName = "TABLE_SCHEM";
				break;
			case DBTypes.DB_TYPE_MYSQL:
				rs = metaData.getCatalogs();
				columnName = "TABLE_CAT";
				break;
			default:
				break;
			}

			// The result is null, not an empty list, when no rows come back.
			while (rs.next()) {
				if (list == null) {
					list = new ArrayList();
				}
				list.add(rs.getString(columnName));
			}
			rs.close();
		} catch (SQLException e) {
			Log.logger.error(Messages.LOG_MSG_00004, e);
		}
		return list;
	}

	/**
	 * 테이블정보리스트를 반환한다.
	 * 
	 * @param metaData
	 * @param category
	 * @return
	 */
	public ArrayList getTables(DatabaseMetaData metaData, String category) {
		ArrayList list = null;
		ResultSet rs = null;
		if (metaData == null) {
			return list;
		}
		try {
			switch (dbConnectInfo.getDbtype()) {
			case DBTypes.DB_TYPE_ORACLE:
				// The category is passed as the schema for Oracle and as the catalog for MySQL,
				// matching getCategory. Null patterns return every table type; callers filter on
				// TABLE_TYPE.
				rs = metaData.getTables(null, category, null, null);
				break;
			case DBTypes.DB_TYPE_MYSQL:
				rs = metaData.getTables(category, null, null, null);
				break;
			default:
				break;
			}

			while (rs.next()) {
				if (list == null) {
					list = new ArrayList();
				}
				TableRef tableRef = new TableRef();
				tableRef.setCatalog(rs.getString("TABLE_CAT"));
				tableRef.setSchema(rs.getString("TABLE_SCHEM"));
				tableRef.setName(rs.getString("TABLE_NAME"));
				tableRef.setType(rs.getString("TABLE_TYPE"));
				tableRef.setRemarks(rs.getString("REMARKS"));

				Log.logger.debug("TABLE_CAT : " + tableRef.getCatalog());
				Log.logger.debug("TABLE_SCHEM : " + tableRef.getSchema());
				Log.logger.debug("TABLE_NAME : " + tableRef.getName());
				Log.logger.debug("TABLE_TYPE : " + tableRef.getType());
				Log.logger.debug("REMARKS : " + tableRef.getRemarks());
				list.add(tableRef);
			}
			rs.close();
		} catch (SQLException e) {
			Log.logger.error(Messages.LOG_MSG_00005, e);
		}
		return list;
	}

	/**
	 * 접속정보를 기반으로 JDBC 접속용 URL을 만들어 반환한다.
	 * 
	 * @param dbConnectInfo
	 * @return
	 */
	public String makeUrl(DbConnectInfo dbConnectInfo) {
		String url = "";
		switch (dbConnectInfo.getDbtype()) {
		case DBTypes.DB_TYPE_ORACLE:
			StringBuffer oracleURL = new StringBuffer();
			oracleURL.append("jdbc:oracle:thin:@");
			oracleURL.append(dbConnectInfo.getHost());
			oracleURL.append(":");
			oracleURL.append(dbConnectInfo.getPort());
			oracleURL.append(":");
			oracleURL.append(dbConnectInfo.getDbName());
			url = oracleURL.toString();
			break;
		case DBTypes.DB_TYPE_MYSQL:
			StringBuffer mysqlURL = new StringBuffer();
			mysqlURL.append("jdbc:mysql://");
			mysqlURL.append(dbConnectInfo.getHost());
			mysqlURL.append(":");
			mysqlURL.append(dbConnectInfo.getPort());
			mysqlURL.append("/");
			mysqlURL.append(dbConnectInfo.getDbName());
			url = mysqlURL.toString();
			break;
		default:
			Log.logger.error(Messages.LOG_MSG_00003);
			break;
		}
		Log.logger.debug("URL : " + url);
		return url;
	}

}
