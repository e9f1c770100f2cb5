package net.dalbetec.whitebear.common.log;

import org.apache.log4j.Logger;

/**
 * 로깅 관련 클래스. <br>
 */
public class Log {
	/**
	 * One shared log4j logger named "Logger"; every class here logs through it.
	 */
	public static Logger logger = Logger.getLogger("Logger");

}
