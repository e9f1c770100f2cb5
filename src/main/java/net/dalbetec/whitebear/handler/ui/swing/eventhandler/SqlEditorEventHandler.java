/*
 * Runs the SQL typed in an editor panel when F5 is pressed in its text area. The whole trimmed
 * text is handed to the query handler of the attached MainHandler, together with the panel's SQL
 * panel as the output target. setMainHandler must be called before the first F5, since keyPressed
 * dereferences mainHandler.
 */
package net.dalbetec.whitebear.handler.ui.swing.eventhandler;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import net.dalbetec.whitebear.handler.MainHandler;
import net.dalbetec.whitebear.handler.ui.swing.SqlEditorPanel;

public class SqlEditorEventHandler implements KeyListener {

    private SqlEditorPanel sqlEditorPanel = null;
    private MainHandler mainHandler = null;
    
    public SqlEditorEventHandler(SqlEditorPanel sqlEditorPanel) {
        this.sqlEditorPanel = sqlEditorPanel;
        this.sqlEditorPanel.getJTextArea().addKeyListener(this);
    }
    
    public void setMainHandler(MainHandler mainHandler) {
        this.mainHandler = mainHandler;
    }
    
    public void keyPressed(KeyEvent keyEvent) {
        // Key events coming from any component other than this editor's text area are dropped.
        if(!(keyEvent.getSource().equals(this.sqlEditorPanel.getJTextArea()))) {
            return;
        }
        
        if(keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            // All text is sent and not a selection, with surrounding whitespace trimmed first.
            String sql = this.sqlEditorPanel.getJTextArea().getText().trim();
            this.mainHandler.getQueryHandler().executeQuery(sql, this.sqlEditorPanel.getSqlPanel());
        }
    }

    public void keyReleased(KeyEvent keyEvent) {
    }

    public void keyTyped(KeyEvent keyEvent) {
    }
}
