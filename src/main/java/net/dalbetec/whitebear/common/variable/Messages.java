/*
 * Fixed log message texts, referenced by constant name so the same wording appears wherever a
 * failure is logged. Several are not only logged: one also becomes the text of a thrown exception,
 * and one is logged for more than one kind of failure.
 */
package net.dalbetec.whitebear.common.variable;

/**
 * 메세지 저장하는 클래스. <br>
 */
public class Messages {
	
	// LOG
	public static final String LOG_MSG_00001		= "Get connection error(SQLException)";
	public static final String LOG_MSG_00002		= "Unknown database(getConnection)";
	public static final String LOG_MSG_00003		= "Unknown database(makeUrl)";
	public static final String LOG_MSG_00004		= "Get category error";
	public static final String LOG_MSG_00005		= "Get tables error";
	public static final String LOG_MSG_00006		= "Connection reset";
	public static final String LOG_MSG_00007		= "Get database metadata error";
	public static final String LOG_MSG_00008		= "Could not reset connection";
	public static final String LOG_MSG_00009		= "Main control close error";
	public static final String LOG_MSG_00010		= "Close error(QueryHandler)";
	public static final String LOG_MSG_00011		= "Execute query error";
	public static final String LOG_MSG_00012		= "Query is executing";
	public static final String LOG_MSG_00013		= "Error in isConnectionAvailable";
	public static final String LOG_MSG_00014		= "Get connection error(ClassNotFoundException)";
	/**
	 * Also the message of the SQLException the JdbcHandler constructor throws when no connection
	 * exists even after its reconnect attempts.
	 */
	public static final String LOG_MSG_00015		= "Connection is null";
	/**
	 * Logged both when the session info file cannot be read and when its size value is not a
	 * number.
	 */
	public static final String LOG_MSG_00016		= "Fail to load session info file";
	public static final String LOG_MSG_00017		= "Fail to parse session size";
	public static final String LOG_MSG_00018		= "Fail to get dbinfo of session info(wrong dbtype)";
	public static final String LOG_MSG_00019		= "Fail to store session info(IOException)";
	/**
	 * Logged by store when the file could not be renamed to the backup; the file is written anyway.
	 */
	public static final String LOG_MSG_00020		= "Fail to backup session info";
	public static final String LOG_MSG_00021		= "Session info properties is null";
	

}
