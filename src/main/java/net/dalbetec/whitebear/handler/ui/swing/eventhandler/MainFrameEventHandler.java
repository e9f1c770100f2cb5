/*
 * Ties each main window's close button to the shutdown of its session. The handler registers
 * itself on one MainFrame, and on a closing event looks up the MainHandler owning that frame in
 * the static list kept by StartUpEventHandler. That handler is closed and dropped, and the JVM
 * exits once no session is left. StartUpEventHandler must therefore be constructed first, or the
 * shared list is still null here.
 */
package net.dalbetec.whitebear.handler.ui.swing.eventhandler;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import net.dalbetec.whitebear.handler.MainHandler;
import net.dalbetec.whitebear.handler.ui.swing.MainFrame;

public class MainFrameEventHandler implements WindowListener {

    private MainFrame mainFrame = null;
    
    /**
     * Registering inside the constructor means that creating the handler is enough to wire it to
     * the frame.
     */
    public MainFrameEventHandler(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
        this.mainFrame.addWindowListener(this);
    }
    
    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
        this.closeMainFrame(e.getSource());
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }
    
    /**
     * The frame is matched to its owner with equals against each MainHandler's frame, and a source
     * that is not a MainFrame is ignored.
     */
    private synchronized void closeMainFrame(Object mainFrameObj) {
        if(mainFrameObj instanceof MainFrame) {
            ArrayList mainHandlerList = StartUpEventHandler.mainHandlerList;
            for(int i=0; i<mainHandlerList.size(); i++) {
                MainHandler mainHandler = (MainHandler) mainHandlerList.get(i);
                MainFrame mainFrame = mainHandler.getMainFrame();
                if(mainFrameObj.equals(mainFrame)) {
                    mainHandler.close();
                    // The break right after this removal ends the loop, so the list is never
                    // walked again after its size has shrunk.
                    mainHandlerList.remove(mainHandler);
                    
                    if(mainHandlerList.size() == 0) {
                        // Exit status 1 is used when the last open main window is closed.
                        System.exit(1);
                    }
                    break;
                }
            }
        }
    }
}
