/*
 * Stacks a SQL editor above a result panel in a vertical split. The divider starts 200 pixels from
 * the top. When the editor is created it gets this panel as its back-reference. The main handler
 * is passed only to the editor, while the result panel is reached through the public
 * getSqlResultPanel.
 */
package net.dalbetec.whitebear.handler.ui.swing;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import net.dalbetec.whitebear.handler.MainHandler;

public class SqlPanel extends JPanel {

    private JSplitPane jSplitPane = null;
    private SqlEditorPanel sqlEditorPanel = null;
    private SqlResultPanel sqlResultPanel = null;
    
    private MainHandler mainHandler = null;
    
    /**
     * Only the editor gets the handler. getSqlEditorPanel returns the instance already built in
     * the constructor, so the handler reaches the visible editor.
     */
    public void setMainHandler(MainHandler mainhandler){
        mainHandler = mainhandler;
        
        getSqlEditorPanel().setMainHandler(mainHandler);
    }
    
	/**
     * This is the default constructor
     */
    public SqlPanel() {
        super();
        initialize();
    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        this.setLayout(new BorderLayout());
        this.setSize(new Dimension(300, 200));
        this.add(getJSplitPane(), BorderLayout.CENTER);
    }

    /**
     * This method initializes jSplitPane	
     * 	
     * @return javax.swing.JSplitPane	
     */
    private JSplitPane getJSplitPane() {
        if (jSplitPane == null) {
            jSplitPane = new JSplitPane();
            // The orientation is set before the divider location, so the 200 pixels are measured
            // from the top rather than from the left.
            jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
            jSplitPane.setDividerLocation(200);
            jSplitPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            jSplitPane.setTopComponent(getSqlEditorPanel());
            jSplitPane.setBottomComponent(getSqlResultPanel());
        }
        return jSplitPane;
    }

    /**
     * This method initializes sqlEditorPanel	
     * 	
     * @return net.dalbetec.whitebear.handler.ui.swing.SqlEditorPanel	
     */
    private SqlEditorPanel getSqlEditorPanel() {
        // The back-reference is set only when the editor is first created. A second call returns
        // the same editor without setting it again.
        if (sqlEditorPanel == null) {
            sqlEditorPanel = new SqlEditorPanel();
            sqlEditorPanel.setSqlPanel(this);
        }
        return sqlEditorPanel;
    }

    /**
     * This method initializes sqlResultPanel	
     * 	
     * @return net.dalbetec.whitebear.handler.ui.swing.SqlResultPanel	
     */
    public SqlResultPanel getSqlResultPanel() {
        // Public so outside code can get the result table and message field. The same instance is
        // returned each time.
        if (sqlResultPanel == null) {
            sqlResultPanel = new SqlResultPanel();
        }
        return sqlResultPanel;
    }

}
