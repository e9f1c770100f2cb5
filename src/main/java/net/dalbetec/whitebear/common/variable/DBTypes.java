package net.dalbetec.whitebear.common.variable;

/**
 * 데이터베이스 타입 관련 상수 클래스. <br>
 * 
 * DB Type 추가하려면 소스를 직접 추가하면 됨.
 * 
 */
public class DBTypes {

	// 매칭되는 타입이 없을때
	public static final int DB_TYPE_UNKNOWN = -1;

	// 0. Oracle
	public static final int DB_TYPE_ORACLE = 0;

	// 1. MySQL
	public static final int DB_TYPE_MYSQL = 1;

	// 상기 변수로 추가한 패턴을 아래에도 추가해야함!!!
	public static final String[] dbtypeNames = { "Oracle", "MySQL" };

	/**
	 * 위에 정의된 타입인지 검사한다.
	 */
	public static boolean isCorrectDbType(int dbtype) {
		// True exactly when 0 <= value < dbtypeNames.length, because a type value is its index in
		// dbtypeNames.
		for (int j = 0; j < dbtypeNames.length; j++) {
			if (j == dbtype) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 타입명을 반환한다.
	 */
	public static String getDbTypeName(int dbtype) {
		// Check with isCorrectDbType first; -1 or any other out-of-range value throws
		// ArrayIndexOutOfBoundsException.
		return dbtypeNames[dbtype];
	}

	/**
	 * 타입값을 반환한다.
	 */
	public static int getDbType(String dbTypeName) {
		for (int i = 0; i < dbtypeNames.length; i++) {
			// Matching is case-sensitive, e.g. "mysql" gives DB_TYPE_UNKNOWN.
			if (dbTypeName.equals(dbtypeNames[i])) {
				return i;
			}
		}
		return DB_TYPE_UNKNOWN;
	}

}
