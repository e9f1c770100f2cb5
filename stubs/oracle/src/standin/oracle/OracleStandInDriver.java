/*
 * Stand-in for an Oracle server, which cannot be had on these machines; not part of the program.
 * A JDBC driver that accepts the jdbc:oracle:thin:@host:port:SID URLs that JdbcHandler.makeUrl
 * builds and hands each to an embedded H2 database in Oracle mode named after the SID, under
 * ./target/oracle-standin, with the user and password given. It is on the test classpath only;
 * ojdbc8 stays the program's driver, and where no Oracle listens on host:port, DriverManager moves
 * on from ojdbc8's refusal to this driver.
 */
package standin.oracle;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleStandInDriver implements Driver {

	private static final String PREFIX = "jdbc:oracle:thin:@";

	static {
		try {
			DriverManager.registerDriver(new OracleStandInDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	/**
	 * A SID with no database behind it is refused (IFEXISTS), as a server would refuse it.
	 */
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String sid = url.substring(url.lastIndexOf(':') + 1);
		return new org.h2.Driver().connect("jdbc:h2:./target/oracle-standin/" + sid + ";MODE=Oracle;IFEXISTS=TRUE", info);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
