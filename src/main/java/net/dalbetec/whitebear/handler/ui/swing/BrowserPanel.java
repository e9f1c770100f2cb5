/*
 * Builds a panel with two tabs, titled TABLE and VIEW, and each tab holds its own ViewTreePanel.
 * The tabbed pane fills the panel. The two tree panels are exposed through getters so other code
 * can fill them.
 */
package net.dalbetec.whitebear.handler.ui.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class BrowserPanel extends JPanel {

    /**
     * These strings are the tab titles, so changing one renames its tab. They are public and not
     * final, so the new title only applies if the change happens before a BrowserPanel is built.
     */
    public static String TABLE_PANEL = "TABLE";
    public static String VIEW_PANEL = "VIEW";
    
    private JTabbedPane jTabbedPane = null;  //  @jve:decl-index=0:visual-constraint="62,3"
    private ViewTreePanel tableTreePanel = null;
    private ViewTreePanel viewTreePanel = null;

    /**
     * This is the default constructor
     */
    public BrowserPanel() {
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
        this.setSize(300, 200);
        this.add(getJTabbedPane(), BorderLayout.CENTER);
    }

    /**
     * This method initializes jTabbedPane	
     * 	
     * @return javax.swing.JTabbedPane	
     */
    private JTabbedPane getJTabbedPane() {
        // The lazy check makes every call return the same pane. Tab order follows the addTab
        // calls: TABLE is index 0 and VIEW is index 1.
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.addTab(TABLE_PANEL, getTableTreePanel());
            jTabbedPane.addTab(VIEW_PANEL, getViewTreePanel());
        }
        return jTabbedPane;
    }

    /**
     * This method initializes tableTreePanel	
     * 	
     * @return net.dalbetec.whitebear.handler.ui.swing.ViewTreePanel	
     */
    public ViewTreePanel getTableTreePanel() {
        // The tree panel is created on first call and reused afterwards, so the tab and any
        // outside caller share one instance.
        if (tableTreePanel == null) {
            tableTreePanel = new ViewTreePanel();
        }
        return tableTreePanel;
    }

    /**
     * This method initializes viewTreePanel	
     * 	
     * @return net.dalbetec.whitebear.handler.ui.swing.ViewTreePanel	
     */
    public ViewTreePanel getViewTreePanel() {
        if (viewTreePanel == null) {
            viewTreePanel = new ViewTreePanel();
        }
        return viewTreePanel;
    }

}
