/*
 * Splits its area horizontally, with a BrowserPanel on the left and a WorkSpacePanel on the right.
 * The main handler set on this panel is passed only to the WorkSpacePanel. The browser side gets
 * nothing from it here.
 */
package net.dalbetec.whitebear.handler.ui.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import net.dalbetec.whitebear.handler.MainHandler;

public class CenterPanel extends JPanel {

    private JSplitPane jSplitPane = null;

    private BrowserPanel browserPanel = null;
    private WorkSpacePanel workSpacePanel = null;

    private MainHandler mainHandler = null;

    /**
     * getWorkSpacePanel returns the instance already placed in the split pane during construction,
     * so the handler reaches the visible workspace.
     */
    public void setMainHandler(MainHandler mainhandler){
        mainHandler = mainhandler;
        getWorkSpacePanel().setMainHandler(mainHandler);
    }

    /**
     * This is the default constructor
     */
    public CenterPanel() {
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
        
        this.add(getJSplitPane(), BorderLayout.CENTER);
    }

    /**
     * This method initializes jSplitPane	
     * 	
     * @return javax.swing.JSplitPane	
     */
    private JSplitPane getJSplitPane() {
        // The left component is set before the divider location, so the browser side starts 150
        // pixels wide. Each call returns the one pane built on the first call.
        if (jSplitPane == null) {
            jSplitPane = new JSplitPane();
            jSplitPane.setLeftComponent(getBrowserPanel());
            jSplitPane.setDividerLocation(150);
            jSplitPane.setRightComponent(getWorkSpacePanel());
        }
        return jSplitPane;
    }

    /**
     * This method initializes browserPanel	
     * 	
     * @return net.dalbetec.whitebear.handler.ui.swing.BrowserPanel	
     */
    public BrowserPanel getBrowserPanel() {
        // Public so outside code can reach the browser tabs. The same instance is returned each
        // time.
        if (browserPanel == null) {
            browserPanel = new BrowserPanel();
        }
        return browserPanel;
    }

    /**
     * This method initializes workSpacePanel	
     * 	
     * @return net.dalbetec.whitebear.handler.ui.swing.WorkSpacePanel	
     */
    private WorkSpacePanel getWorkSpacePanel() {
        if (workSpacePanel == null) {
            workSpacePanel = new WorkSpacePanel();
        }
        return workSpacePanel;
    }

}
