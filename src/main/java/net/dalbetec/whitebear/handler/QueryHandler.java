package net.dalbetec.whitebear.handler;

import java.awt.FontMetrics;
import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.dalbetec.whitebear.common.entity.QueryResult;
import net.dalbetec.whitebear.common.log.Log;
import net.dalbetec.whitebear.common.variable.Messages;
import net.dalbetec.whitebear.handler.ui.swing.QueryResultTable;
import net.dalbetec.whitebear.handler.ui.swing.SqlPanel;

/**
 * 쿼리 관리 클래스. <br>
 * 쿼리 실행, 쿼리 히스토리 관리 기능을 수행한다. <br>
 * 
 */
public class QueryHandler {

	// 쿼리처리 쓰레드 작업중 여부
	private boolean isRunning = false;

	// 쿼리 히스토리 최대 저장 수. 이 이상 넘어가면 가장 오래된 항목을 지운다
	private int maxQueryHistorySize = 50;

	// 쿼리 히스토리 저장 어레이
	private ArrayList queryHistory;

	// 쿼리처리 쓰레드
	private QueryResultHandler queryResultHandler = null;

	// 메인핸들러(현재 자신을 총괄하는)
	private MainHandler mainHandler;

	public MainHandler getMainHandler() {
		return mainHandler;
	}

	/**
	 * 자신과 연계되는 mainHandler 객체를 인풋으로 준다.
	 * 
	 * @param mainHandler
	 */
	public QueryHandler(MainHandler mainHandler) {
		this.mainHandler = mainHandler;
		queryHistory = new ArrayList();
	}

	/**
	 * 쿼리를 실행한다. <br>
	 * 실행부분을 쓰레드로 처리한다. <br>
	 * 실행 쿼리는 쿼리히스토리에 추가된다. <br>
	 * 
	 * @param query
	 * @param querySource
	 */
	public void executeQuery(String query, Object querySource) {
		// One query at a time: while running, a new query is logged and dropped, neither queued
		// nor added to history. Only postExecuteQuery clears the flag here.
		if (isRunning) {
			Log.logger.error(Messages.LOG_MSG_00012);
		} else {
			// The query runs on the QueryResultHandler thread; it enters history right after the
			// start, whatever its outcome.
			queryResultHandler = new QueryResultHandler(this, querySource, query);
			queryResultHandler.start();
			addQuery(query);
		}
	}

	/**
	 * 실행된 쿼리를 히스토리에 추가한다
	 * 
	 * @param query
	 */
	private void addQuery(String query) {
		// The check comes before add, so the list can hold 51 entries. remove takes the first,
		// oldest entry, so once full the newest queries stay.
		if (queryHistory.size() > maxQueryHistorySize) {
			queryHistory.remove(0);
		}
		queryHistory.add(query);
	}

	/**
	 * 취합된 쿼리 결과값을 화면에 출력한다.
	 */
	private void showQueryResult(QueryResult queryResult) {
		// querySource must be a SqlPanel, or this cast throws ClassCastException.
		SqlPanel sqlPanel = (SqlPanel) queryResult.getQuerySource();
		QueryResultTable queryResultTable = sqlPanel.getSqlResultPanel().getQueryResultTable();
		// removeAll also empties the model's columns and rows, so only this result is shown.
		queryResultTable.removeAll();

		DefaultTableModel tableModel = (DefaultTableModel) queryResultTable.getModel();

		// column width 높이기 위해
		FontMetrics fontMetrics = queryResultTable.getFontMetrics(queryResultTable.getTableHeader().getFont());

		// 칼럼명 설정
		ArrayList columnNames = queryResult.getColumnNames();
		for (int i = 0; i < queryResult.getColumnCount(); i++) {
			tableModel.addColumn(columnNames.get(i));
		}

		// column 크기 설정
		for (int i = 0; i < queryResult.getColumnCount(); i++) {

			// Width is the header text width in the header font plus 20 pixels, e.g. 45 becomes
			// 65; columns are only widened, never narrowed.
			int width = fontMetrics.stringWidth(columnNames.get(i).toString()) + 20;
			TableColumn column = queryResultTable.getColumnModel().getColumn(i);

			if (width > column.getWidth()) {
				column.setPreferredWidth(width);
			}

		}

		// 데이터 설정
		ArrayList datas = queryResult.getDatas();
		for (int j = 0; j < datas.size(); j++) {
			// Each row becomes an array whose order must match the column names.
			tableModel.addRow(((ArrayList) datas.get(j)).toArray());
		}

		// 쿼리 결과 메세지 설정
		sqlPanel.getSqlResultPanel().getJtMsg().setText(queryResult.getMsg());
	}

	/**
	 * 쿼리처리 결과값중 에러만을 화면에 출력한다.
	 */
	private void showErrorMsg(QueryResult queryResult) {
		SqlPanel sqlPanel = (SqlPanel) queryResult.getQuerySource();
		sqlPanel.getSqlResultPanel().getQueryResultTable().removeAll();

		// 쿼리 결과 메세지 설정
		sqlPanel.getSqlResultPanel().getJtMsg().setText(queryResult.getMsg());
	}

	/**
	 * 쿼리 실행후 쿼리처리 결과를 화면에 반영하는 메소드.
	 */
	public void postExecuteQuery(QueryResult queryResult) {
		// Any other status shows nothing but still clears the running flag.
		if (queryResult.getStatus() == QueryResult.STATUS_OK) {
			Log.logger.debug("QueryResult Status : STATUS_OK");
			showQueryResult(queryResult);
		} else if (queryResult.getStatus() == QueryResult.STATUS_ERROR) {
			Log.logger.debug("QueryResult Status : STATUS_ERROR");
			showErrorMsg(queryResult);
		}
		setRunning(false);
	}

	/**
	 * 쿼리핸들러를 종료한다.
	 */
	public void close() {
		// 쿼리 히스토리 삭제
		for (int i = 0; i < queryHistory.size(); i++) {
			queryHistory.remove(i);
		}

		queryHistory = null;

	}

	/**
	 * 쿼리처리 작업 수행중 여부 설정함.
	 * 
	 * @param isRunning
	 */
	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

}
