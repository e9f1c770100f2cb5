/*
 * Builds the application window, 640 by 480 and titled whitebear, with a CenterPanel filling its
 * content pane. A MainFrameEventHandler is created with this frame during setup. setMainHandler
 * passes the handler down to the CenterPanel.
 */
package net.dalbetec.whitebear.handler.ui.swing;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import net.dalbetec.whitebear.handler.MainHandler;
import net.dalbetec.whitebear.handler.ui.swing.eventhandler.MainFrameEventHandler;

public class MainFrame extends JFrame {

    private JPanel jContentPane = null;
    private CenterPanel centerPanel = null;
    
    private MainHandler mainHandler = null;
    
    /**
     * This is the default constructor
     */
    public MainFrame() {
        super();
        initialize();
    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        this.setSize(640, 480);
        this.setContentPane(getJContentPane());
        this.setTitle("whitebear");
        // The handler is built after the content pane is set, so it receives a frame whose
        // components already exist. No reference to it is kept in this class.
        new MainFrameEventHandler(this);
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getCenterPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    /**
     * This method initializes centerPanel	
     * 	
     * @return net.dalbetec.whitebear.handler.ui.swing.CenterPanel	
     */
    public CenterPanel getCenterPanel() {
        // Created on first call, which happens during initialize, so this getter and
        // setMainHandler work on the panel already shown.
        if (centerPanel == null) {
            centerPanel = new CenterPanel();
        }
        return centerPanel;
    }

    /**
     * The handler is stored here and then handed down to the CenterPanel.
     */
    public void setMainHandler(MainHandler mainhandler){
        mainHandler = mainhandler;
        getCenterPanel().setMainHandler(mainHandler);
    }
}
