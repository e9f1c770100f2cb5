/*
 * Drives the startup dialog that lists saved connections and opens main windows. Rows come from a
 * SessionInfoConfig, one per DbConnectInfo. Selecting a row rebuilds a DbConnectInfo from the
 * cells and stages it in the dialog, and OK builds a MainHandler from that staged info. The static
 * mainHandlerList created here is shared with MainFrameEventHandler. Both Cancel and closing the
 * dialog hide it while a session is open, and exit otherwise.
 */
package net.dalbetec.whitebear.handler.ui.swing.eventhandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import net.dalbetec.whitebear.common.config.SessionInfoConfig;
import net.dalbetec.whitebear.common.entity.DbConnectInfo;
import net.dalbetec.whitebear.common.log.Log;
import net.dalbetec.whitebear.common.variable.DBTypes;
import net.dalbetec.whitebear.common.variable.Messages;
import net.dalbetec.whitebear.handler.MainHandler;
import net.dalbetec.whitebear.handler.ui.swing.StartUpDialog;

public class StartUpEventHandler implements ActionListener, ListSelectionListener, WindowListener {

    /**
     * A second StartUpEventHandler would replace this list and lose the handlers already in it,
     * because the constructor assigns a new one.
     */
    public static ArrayList mainHandlerList = null;
    private StartUpDialog startUpDialog = null;
    private SessionInfoConfig sessionInfoConfig = null;
    /**
     * These indices must follow the addColumn order in makeSessionInfoTable. They both fill rows
     * and read cells back in valueChanged, so reordering the columns means changing them here too.
     */
    private int dbTypePosition = 0;
    private int dbNamePosition = 1;
    private int hostPosition   = 2;
    private int portPosition   = 3;
    private int userNamePosition = 4;
    
    public StartUpEventHandler(StartUpDialog startUpDialog) {
        this.startUpDialog = startUpDialog;
        this.startUpDialog.getBOk().addActionListener(this);
        this.startUpDialog.getBCancel().addActionListener(this);
        this.startUpDialog.getBDelete().addActionListener(this);
        this.startUpDialog.getJTable().getSelectionModel().addListSelectionListener(this);
        this.startUpDialog.addWindowListener(this);
        
        StartUpEventHandler.mainHandlerList = new ArrayList();
        // The same config object backs the table rows and is later mutated and stored by Delete.
        this.sessionInfoConfig = new SessionInfoConfig();
        this.makeSessionInfoTable();
    }
    
    public void actionPerformed(ActionEvent event) {
        if(event.getSource().equals(this.startUpDialog.getBOk())) {
            // Ok Button : 창 생성 .. 중복 생성
            this.runMain();
        } else if(event.getSource().equals(this.startUpDialog.getBCancel())) {
            // Cancel Button : 창 생성됨 ? hide : system.exit(1) 
            if(StartUpEventHandler.mainHandlerList.size() > 0) {
                this.startUpDialog.setVisible(false);
            } else if(StartUpEventHandler.mainHandlerList.size() == 0) {
                System.exit(1);
            }
        } else if(event.getSource().equals(this.startUpDialog.getBDelete())) {
            // Delete Button : row n of the table is entry n of the session info
            int row = this.startUpDialog.getJTable().getSelectedRow();
            // getSelectedRow returns -1 when nothing is selected, so Delete then does nothing.
            if(row >= 0) {
                this.sessionInfoConfig.getDbConnectInfoList().remove(row);
                // The entry is removed from the list and stored before the model row goes. List
                // and table shrink together, which keeps row n aligned with entry n.
                this.sessionInfoConfig.store();
                ((DefaultTableModel) this.startUpDialog.getJTable().getModel()).removeRow(row);
            }
        }
    }
    
    private void runMain() {
        MainHandler mainHandler = null;
        try {
            // Only a successfully constructed handler is listed and hides the dialog. On
            // SQLException the error is logged and shown, and the dialog stays visible for another
            // attempt.
            mainHandler = new MainHandler(this.startUpDialog.getDbConnectInfo());
            // Once added, Cancel and closing the dialog hide it instead of exiting.
            StartUpEventHandler.mainHandlerList.add(mainHandler);
            
            this.startUpDialog.setVisible(false);
        } catch(SQLException sqlException) {
            Log.logger.error(Messages.LOG_MSG_00001, sqlException);
            JOptionPane.showMessageDialog(this.startUpDialog, sqlException.getMessage());
            if(mainHandler != null) {
                mainHandler.close();
                mainHandler = null;
            }
        }
    }
    
    private void makeSessionInfoTable() {
        if(this.startUpDialog.getJTable().getModel() instanceof DefaultTableModel) {
            DefaultTableModel model = (DefaultTableModel) this.startUpDialog.getJTable().getModel();
            ArrayList dbConnectInfoList = this.sessionInfoConfig.getDbConnectInfoList();
            
            model.addColumn("DB Type");
            model.addColumn("DB Name");
            model.addColumn("Host");
            model.addColumn("Port");
            model.addColumn("User Name");
            // With no entries (no readable file, or none of a known type) only the headers show.
            if(dbConnectInfoList == null) {
                return;
            }
            
            for(int i=0; i<dbConnectInfoList.size(); i++) {
                DbConnectInfo dbConnectInfo = (DbConnectInfo)dbConnectInfoList.get(i);
                // The array is sized by the model's column count, five after the addColumn calls
                // above. Each value lands at its position constant, for example the port at index
                // 3.
                Object[] cellValue = new Object[model.getColumnCount()];
                cellValue[this.dbTypePosition]  = dbConnectInfo.getDbTypeName();
                cellValue[this.dbNamePosition]  = dbConnectInfo.getDbName();
                cellValue[this.hostPosition]    = dbConnectInfo.getHost();
                cellValue[this.portPosition]    = dbConnectInfo.getPort();
                cellValue[this.userNamePosition] = dbConnectInfo.getUserName();
                model.addRow(cellValue);
            }
        }
    }

    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        // Intermediate events fired while a selection is still being dragged are skipped, so only
        // the final selection is handled.
        if (listSelectionEvent.getValueIsAdjusting()) {
            return;
        }

        ListSelectionModel listSelectionModel = (ListSelectionModel) listSelectionEvent.getSource();
        if(!listSelectionModel.isSelectionEmpty()) {
            // With several rows selected, the lowest one wins. For example, if rows 2 and 4 are
            // selected, row 2 is read.
            int minIndex = listSelectionModel.getMinSelectionIndex();
            JTable jTable = this.startUpDialog.getJTable();
            // Cells are cast to String, so each column must hold String values for this cast to
            // succeed.
            String dbTypeName = (String)jTable.getValueAt(minIndex, this.dbTypePosition);
            String dbName = (String)jTable.getValueAt(minIndex, this.dbNamePosition);
            String host   = (String)jTable.getValueAt(minIndex, this.hostPosition);
            String port   = (String)jTable.getValueAt(minIndex, this.portPosition);
            String userName = (String)jTable.getValueAt(minIndex, this.userNamePosition);
            
            Log.logger.debug("dbTypeName : " + dbTypeName);
            Log.logger.debug("dbName     : " + dbName);
            Log.logger.debug("host       : " + host);
            Log.logger.debug("port       : " + port);
            Log.logger.debug("userName   : " + userName);
            
            DbConnectInfo dbConnectInfo = new DbConnectInfo();
            dbConnectInfo.setDbName(dbName);
            dbConnectInfo.setHost(host);
            dbConnectInfo.setPort(port);
            dbConnectInfo.setUserName(userName);
            // The type is stored by display name in column 0 and turned back into a type through
            // DBTypes.getDbType.
            dbConnectInfo.setDbtype(DBTypes.getDbType(dbTypeName));
            
            // Selecting only stages the info in the dialog. runMain later reads it through
            // getDbConnectInfo when OK is pressed.
            this.startUpDialog.setDbConnectInfo(dbConnectInfo);
        }
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    /**
     * Closing the dialog window follows the same rule as Cancel.
     */
    public void windowClosing(WindowEvent e) {
        if(StartUpEventHandler.mainHandlerList.size() > 0) {
            this.startUpDialog.setVisible(false);
        } else if(StartUpEventHandler.mainHandlerList.size() == 0) {
            System.exit(1);
        }
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }
}
