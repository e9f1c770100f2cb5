/*
 * Holds a tabbed pane whose only tab, titled SQL_PANEL, is a lazily created SqlPanel, and the
 * tabbed pane fills this panel through BorderLayout.CENTER. setMainHandler stores the handler and
 * passes the same instance on to that SqlPanel, so both share one handler.
 */
package net.dalbetec.whitebear.handler.ui.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import net.dalbetec.whitebear.handler.MainHandler;

public class WorkSpacePanel extends JPanel {

	public static final String SQL_PANEL = "SQL";
	
	private JTabbedPane jTabbedPane = null;
	private SqlPanel sqlPanel = null;
	private MainHandler mainHandler = null;
	
	/**
	 * This is the default constructor
	 */
	public WorkSpacePanel() {
		super();
		initialize();
	}

	public MainHandler getMainHandler() {
		return mainHandler;
	}


	public void setMainHandler(MainHandler mainHandler) {
		this.mainHandler = mainHandler;
		// Going through getSqlPanel rather than the field guarantees the panel exists; the
		// constructor has already created it when it built the tab.
		this.getSqlPanel().setMainHandler(this.mainHandler);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        this.setLayout(new BorderLayout());
        this.setSize(300, 200);
        this.add(getJTabbedPane(), BorderLayout.CENTER);
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.addTab(SQL_PANEL, this.getSqlPanel());
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes sqlPanel	
	 * 	
	 * @return net.dalbetec.whitebear.handler.ui.swing.SqlPanel	
	 */
	private SqlPanel getSqlPanel() {
		if (sqlPanel == null) {
			sqlPanel = new SqlPanel();
		}
		return sqlPanel;
	}


}
