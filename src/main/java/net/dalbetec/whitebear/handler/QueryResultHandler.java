/*
 * Runs one SQL query on its own thread and returns the outcome as a QueryResult. The caller calls
 * start(), and then run() marks the owning QueryHandler as running. It builds the result from a
 * connection taken from the JdbcHandler, tags the result with the querySource given at
 * construction, and passes it to QueryHandler.postExecuteQuery. makeQueryResult sets the timing,
 * column metadata, rows and an OK or ERROR status, and turns any SQLException into an ERROR
 * result. The statement and result set are closed after each query, but the connection is left
 * open.
 */
package net.dalbetec.whitebear.handler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;

import net.dalbetec.whitebear.common.entity.QueryResult;
import net.dalbetec.whitebear.common.log.Log;
import net.dalbetec.whitebear.common.variable.Messages;

public class QueryResultHandler extends Thread{
    private QueryHandler queryHandler;
    private JdbcHandler jdbcHandler;

    private String query;
    /**
     * Copied unchanged onto the QueryResult. This class never reads it.
     */
    private Object querySource;
    
    
    
    /**
     * The JdbcHandler is looked up once, here, through the main handler, so _queryHandler must be
     * non-null and already have a main handler. Later queries use the connection source fixed at
     * this point.
     */
    public QueryResultHandler(QueryHandler _queryHandler, Object _querySource, String _query){
        querySource = _querySource;
        queryHandler = _queryHandler;
        jdbcHandler = queryHandler.getMainHandler().getJdbcHandler();
        query = _query;
    }
   
    /**
     * Runs on the worker thread after start(), so postExecuteQuery is called from this thread and
     * not from the caller's thread.
     */
    public void run(){
        queryHandler.setRunning(true);

        // When makeQueryResult returns normally, its result already has an OK or ERROR status, so
        // qr can be tagged and posted without further checks.
        QueryResult qr = makeQueryResult(query);
        qr.setQuerySource(querySource);
        
        queryHandler.postExecuteQuery(qr);
        
    }

    /**
     * Any argument may be null and is then skipped. If one close throws, the exception is logged
     * and the closes after it in this block do not run.
     */
    private void close(Connection con, PreparedStatement  pstmt, ResultSet rs){
        try {
            if(con != null){
                con.close();
            }
            if(pstmt != null){
                pstmt.close();
            }        
            if(rs != null){
                rs.close();
            }
        } catch (SQLException e) {
            Log.logger.error(Messages.LOG_MSG_00010,e);
        }
    }
    
    /**
     * A query that yields 2 columns and 3 rows gives a column count of 2, two entries in each
     * column-name and column-type list, and three rows of two values each.
     */
    private QueryResult makeQueryResult( String query){
        
        PreparedStatement  pstmt = null;
        Connection con = null;
        ResultSet rs = null;
        
        QueryResult result = new QueryResult();
        result.setQuery(query);
        
        try {
            con = jdbcHandler.getConnection();
            // With no connection the query fails like any other, so the running flag is cleared.
            if(con == null){
                throw new SQLException(Messages.LOG_MSG_00015);
            }
            pstmt = con.prepareStatement(query);
    
            // The start time is taken after prepareStatement and the end time right after
            // executeQuery. The span therefore covers execution but not preparation or fetching
            // the rows.
            result.setStartTime(Calendar.getInstance().getTimeInMillis());
            
            rs = pstmt.executeQuery();
            result.setEndTime(Calendar.getInstance().getTimeInMillis());
            
            ResultSetMetaData rsMeta = rs.getMetaData();
            
            int columnCnt = rsMeta.getColumnCount();
            Log.logger.debug("rsMeta.getColumnCount() : " + columnCnt);
            result.setColumnCount(columnCnt);
            
            int i = 0;
            // JDBC columns are 1-based, so i runs from 1 to columnCnt inclusive. Column names and
            // types come from the metadata, so a query that returns no rows has them too.
            for(i = 1; i <= columnCnt; i++){
                Log.logger.debug("rsMeta.getColumnName(" + i + ") : " + rsMeta.getColumnName(i));
                Log.logger.debug("rsMeta.getColumnTypeName(" + i + ") : " + rsMeta.getColumnTypeName(i));
                Log.logger.debug("rsMeta.getColumnType(" + i + ") : " + rsMeta.getColumnType(i));
                
                result.addColumnName(rsMeta.getColumnName(i));
                result.addColumnTypeName(rsMeta.getColumnTypeName(i));
                result.addColumnType(rsMeta.getColumnType(i));
            }
            
            // The count is used only for the debug log. The rows themselves are stored through
            // addRow.
            int rowCnt = 0;
            while(rs.next()){
                rowCnt++;
                // Each row gets its own list, filled in column order, so list index 0 holds column
                // 1. An SQL NULL is stored as null.
                ArrayList columns = new ArrayList();
                for(i = 1; i <= columnCnt; i++){
                    columns.add(rs.getObject(i));
                    
                }
                result.addRow(columns);
            }
        
            Log.logger.debug("rowCount : " + rowCnt);
            result.setStatus(QueryResult.STATUS_OK);
        } catch(SQLException e){
            // Columns and rows added before the failure stay in the result, so an ERROR result can
            // still carry partial data next to the exception text.
            Log.logger.error(Messages.LOG_MSG_00011,e);
            result.setStatus(QueryResult.STATUS_ERROR);
            result.setMsg(e.toString());
        }finally{
            // the shared connection stays open
            close(null,pstmt,rs);
        }
        
        return result;
    }
    
    
}
