/*
 * Shows a QueryResultTable inside a scroll pane in the center, with a read-only text field along
 * the bottom edge. Both are created lazily through public getters that return the instances
 * already placed in the layout.
 */
package net.dalbetec.whitebear.handler.ui.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class SqlResultPanel extends JPanel {

    private JScrollPane jScrollPane = null;
    
    private QueryResultTable queryResultTable = null;
	private JTextField jtMsg = null;
	
	/**
     * This is the default constructor
     */
    public SqlResultPanel() {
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
        this.add(getJScrollPane(), BorderLayout.CENTER);
        this.add(getJtMsg(), BorderLayout.SOUTH);
    }

    /**
     * This method initializes jScrollPane	
     * 	
     * @return javax.swing.JScrollPane	
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            // Putting the table in a scroll pane lets a wide or long result be scrolled instead of
            // being cut off.
            jScrollPane.setViewportView(getQueryResultTable());
        }
        return jScrollPane;
    }

    /**
     * This method initializes queryResultTable	
     * 	
     * @return net.dalbetec.whitebear.handler.ui.swing.QueryResultTable	
     */
    public QueryResultTable getQueryResultTable() {
        if (queryResultTable == null) {
            queryResultTable = new QueryResultTable();
        }
        return queryResultTable;
    }

	/**
	 * This method initializes jtMsg	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtMsg() {
		// setEditable(false) means only code can change the text shown; users cannot type into the
		// field.
		if (jtMsg == null) {
			jtMsg = new JTextField();
			jtMsg.setEditable(false);
		}
		return jtMsg;
	}

}
