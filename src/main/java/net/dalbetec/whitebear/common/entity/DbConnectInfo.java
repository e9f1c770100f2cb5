package net.dalbetec.whitebear.common.entity;

import java.io.Serializable;

import net.dalbetec.whitebear.common.variable.DBTypes;

/**
 * DB 접속정보를 저장하는 엔티티 클래스.
 */
public class DbConnectInfo implements Serializable {

	// DB 타입값(DBTypes.DB_TYPE_xxxxx)
	private int dbtype;

	// DB명(MySQL은 데이터베이스, Oracle은 SID)
	private String dbName;

	// 호스트
	private String host;

	// 포트
	private String port;

	// 사용자명
	private String userName;

	// 비밀번호
	private String password;

	// JDBC 접속용 URL
	private String url;

	/**
	 * DB 타입값을 반환한다.
	 */
	public int getDbtype() {
		return dbtype;
	}

	/**
	 * DB 타입값을 설정한다. 타입값은 DBTypes.DB_TYPE_xxxxx 참고
	 */
	public void setDbtype(int dbtype) {
		this.dbtype = dbtype;
	}

	/**
	 * DB 타입명을 반환한다.
	 */
	public String getDbTypeName() {
		return DBTypes.getDbTypeName(dbtype);
	}

	/**
	 * DB명을 반환한다.
	 */
	public String getDbName() {
		return dbName;
	}

	/**
	 * DB명을 설정한다.
	 */
	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	/**
	 * 호스트를 반환한다.
	 */
	public String getHost() {
		return host;
	}

	/**
	 * 호스트를 설정한다.
	 */
	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * 포트를 반환한다.
	 */
	public String getPort() {
		return port;
	}

	/**
	 * 포트를 설정한다.
	 */
	public void setPort(String port) {
		this.port = port;
	}

	/**
	 * 사용자명을 반환한다.
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * 사용자명을 설정한다.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 비밀번호를 반환한다.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * 비밀번호를 설정한다.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * JDBC 접속용 URL을 반환한다.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * JDBC 접속용 URL을 설정한다.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

}
