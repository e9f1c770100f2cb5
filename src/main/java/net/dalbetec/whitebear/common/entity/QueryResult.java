package net.dalbetec.whitebear.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 쿼리 읽어오기 결과값을 저장하는 엔티티 클래스.
 */
public class QueryResult implements Serializable {

	// 성공
	public static int STATUS_OK = 0;

	// 에러 발생
	public static int STATUS_ERROR = -1;

	// 데이터를 저장할 어레이
	private ArrayList datas = new ArrayList();

	// 칼럼명을 저장할 어레이
	private ArrayList columnNames = new ArrayList();

	// 칼럼 개수
	private int columnCount;

	// 쿼리 시작 시간
	private long startTime;

	// 쿼리 종료 시간
	private long endTime;

	// 상태값
	private int status;

	// 쿼리 스트링
	private String query;

	// 연결된 컴포넌트(JPanel이어야함)
	private Object querySource;

	// 칼럼타입 어레이
	private ArrayList columnTypes = new ArrayList();

	// 메세지 저장할 스트링
	private String msg;

	// 칼럼 타입명
	private ArrayList columnTypeNames = new ArrayList();

	/**
	 * 쿼리스트링이 입력되는 컴포넌트를 반환한다.
	 */
	public Object getQuerySource() {
		return querySource;
	}

	/**
	 * 쿼리스트링이 입력되는 컴포넌트를 설정한다.
	 */
	public void setQuerySource(Object querySource) {
		// QueryHandler casts this value to SqlPanel when showing results.
		this.querySource = querySource;
	}

	/**
	 * 칼럼타입을 반환한다.
	 */
	public ArrayList getColumnTypes() {
		return columnTypes;
	}

	/**
	 * 특정행, 칼럼의 값을 반환한다.
	 */
	public Object getValue(int row, int col) {
		Object object = null;

		// Returns null when col >= columnCount or row >= the row count, e.g. col 3 with
		// columnCount 3. Negative indexes reach ArrayList.get.
		if (!((columnCount - 1 < col) || (row > datas.size() - 1))) {
			// The bound uses columnCount, not the row's own size, so each row added by addRow
			// needs at least columnCount elements.
			object = ((ArrayList) datas.get(row)).get(col);
		}

		return object;
	}

	/**
	 * 칼럼타입을 설정한다.
	 */
	public void setColumnTypes(ArrayList columnTypes) {
		// Replaces the list; later addColumnType calls append to the list passed in.
		this.columnTypes = columnTypes;
	}

	/**
	 * 칼럼타입을 추가한다.
	 */
	public void addColumnType(int columnType) {
		// Types are stored as Integer objects, so readers cast the elements to Integer.
		columnTypes.add(new Integer(columnType));
	}

	/**
	 * 칼럼타입명을 추가한다.
	 */
	public void addColumnTypeName(String typeName) {
		columnTypeNames.add(typeName);
	}

	/**
	 * 쿼리스트링을 반환한다.
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * 쿼리스트링을 설정한다.
	 */
	public void setQuery(String query) {
		this.query = query;
	}

	/**
	 * 상태값을 반환한다.
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * 상태값을 설정한다. 상태값은 QueryResult.STATUS_xxxxx 참고
	 */
	public void setStatus(int status) {
		// QueryHandler.postExecuteQuery acts only on STATUS_OK (0) and STATUS_ERROR (-1).
		this.status = status;
	}

	/**
	 * 쿼리 종료 시간을 반환한다.
	 */
	public long getEndTime() {
		return endTime;
	}

	/**
	 * 쿼리 종료 시간을 설정한다.
	 */
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * 쿼리 시작 시간을 반환한다.
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * 쿼리 시작 시간을 설정한다.
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * 칼럼 갯수를 설정한다.
	 */
	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	/**
	 * 칼럼갯수를 반환한다.
	 */
	public int getColumnCount() {
		return columnCount;
	}

	/**
	 * 데이터를 저장할 어레이를 반환한다.
	 */
	public ArrayList getDatas() {
		// Returns the field itself, so changes to the list change this result.
		return datas;
	}

	/**
	 * datas 어레이에 하나의 레코드에 해당하는 어레이를 추가한다.
	 */
	public void addRow(ArrayList data) {
		datas.add(data);
	}

	/**
	 * 메세지 스트링을 반환한다.
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * 메세지 스트링을 설정한다.
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * 칼럼명을 저장하는 어레이에 칼럼명을 추가한다.
	 */
	public void addColumnName(String columnName) {
		columnNames.add(columnName);
	}

	/**
	 * 칼럼명을 저장하는 어레이를 반환한다.
	 */
	public ArrayList getColumnNames() {
		return columnNames;
	}

	/**
	 * 칼럼타입명을 저장하는 어레이를 반환한다.
	 */
	public ArrayList getColumnTypeNames() {
		return columnTypeNames;
	}

}
