/*
 * Holds an editable text area in Courier New 12 inside a scroll pane, plus a SqlEditorEventHandler
 * created with this panel. It also keeps a back-reference to the enclosing SqlPanel, which that
 * SqlPanel sets. A main handler given to this panel is forwarded to the event handler.
 */
package net.dalbetec.whitebear.handler.ui.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.dalbetec.whitebear.handler.MainHandler;
import net.dalbetec.whitebear.handler.ui.swing.eventhandler.SqlEditorEventHandler;

public class SqlEditorPanel extends JPanel {

    private JScrollPane jScrollPane = null;
    private JTextArea jTextArea = null;

    private SqlPanel sqlPanel = null;
    
	private MainHandler mainHandler = null;
	
	private SqlEditorEventHandler sqlEditorEventHandler = null;
	
	/**
	 * sqlEditorEventHandler is created in initialize during construction. It is therefore non-null
	 * by the time this can be called on a constructed panel.
	 */
	public void setMainHandler(MainHandler mainhandler){
		mainHandler = mainhandler;
		
		sqlEditorEventHandler.setMainHandler(mainHandler);
	}
	
    /**
     * This is the default constructor
     */
    public SqlEditorPanel() {
        super();
        initialize();
    }

    /**
     * @return Returns the sqlPanel.
     */
    public SqlPanel getSqlPanel() {
        return sqlPanel;
    }
    /**
     * @param sqlPanel The sqlPanel to set.
     */
    public void setSqlPanel(SqlPanel sqlPanel) {
        this.sqlPanel = sqlPanel;
    }
    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        this.setLayout(new BorderLayout());
        this.setSize(new Dimension(300, 200));
        
        this.add(getJScrollPane(), BorderLayout.CENTER);
        
        // The event handler is created after the scroll pane and text area exist, so its
        // constructor gets a panel whose getJTextArea already returns the shown area.
        sqlEditorEventHandler = new SqlEditorEventHandler(this);
        
    }

    /**
     * This method initializes jScrollPane	
     * 	
     * @return javax.swing.JScrollPane	
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTextArea());
        }
        return jScrollPane;
    }

    /**
     * This method initializes jTextArea	
     * 	
     * @return javax.swing.JTextArea	
     */
    public JTextArea getJTextArea() {
        // Public and lazily created, so every caller gets the same text area that sits in the
        // scroll pane.
        if (jTextArea == null) {
            jTextArea = new JTextArea();
            jTextArea.setFont(new Font("Courier New", Font.PLAIN, 12));
        }
        return jTextArea;
    }

}
