/*
 * Builds and shows a database connection dialog: a table of entries on the left, a six-row form
 * (database type, database name, host, port, user name, password) on the right, and OK, Cancel and
 * Delete buttons beneath the form. Every component is created lazily by its getter and kept in a
 * field, so repeated calls return the same instance. The constructor lays everything out, then
 * passes the dialog to a StartUpEventHandler and makes it visible. The handler can reach the
 * table, the buttons and the host field through their public getters. getDbConnectInfo and
 * setDbConnectInfo convert between the form fields and a DbConnectInfo.
 */
package net.dalbetec.whitebear.handler.ui.swing;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;

import net.dalbetec.whitebear.common.entity.DbConnectInfo;
import net.dalbetec.whitebear.common.variable.DBTypes;
import net.dalbetec.whitebear.handler.ui.swing.eventhandler.StartUpEventHandler;

/**
 * The no-argument JDialog constructor makes a modeless dialog with no owner, so showing it does
 * not block the caller.
 */
public class StartUpDialog extends JDialog {

	/**
	 * Root panel with no layout manager; its three children are placed only by the location and
	 * size that each child's getter sets.
	 */
	private JPanel jContentPane = null;
	private JComboBox jcDbtype = null;
	private JTextField tfDbName = null;
	private JTextField tfHost = null;
	private JTextField tfPort = null;
	private JTextField tfUserName = null;
	private JPasswordField pfPassword = null;
	private JButton bOk = null;
	private JButton bCancel = null;
	private JPanel jPanel = null;
	private JLabel jLabel = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel5 = null;
	private JButton bDelete = null;
	private JPanel jPanel1 = null;
	private JScrollPane jScrollPane = null;
	/**
	 * No model is set here, so the table starts with the empty default model until other code
	 * supplies one.
	 */
	private JTable jTable = null;
	/**
	 * This is the default constructor
	 */
	public StartUpDialog() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        // A width of 655 leaves room for the 400-pixel table at x=5 and the 230-pixel form at
        // x=410, whose right edge is at 640. A height of 205 covers the bottom edge at y=170 of
        // both the table and the button row, plus the window frame.
        this.setSize(655, 205);
        this.setContentPane(getJContentPane());
        // The content pane is built first, so the handler receives fully created components
        // through the public getters. The handler object is not kept in any field of this class.
        new StartUpEventHandler(this);
        // The dialog is shown last, so it appears on screen only after the handler has been
        // constructed.
        this.setVisible(true);
        
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// With a null layout, each child is placed only by its own bounds, and a child left at
			// zero size would not appear.
			jContentPane.setLayout(null);
			jContentPane.add(getJPanel(), null);
			jContentPane.add(getJPanel1(), null);
			jContentPane.add(getJScrollPane(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes tfHost	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getTfHost() {
		// This is the only field getter that is public, so other code can read or set the host
		// text directly.
		if (tfHost == null) {
			tfHost = new JTextField();
			tfHost.setMinimumSize(new Dimension(120, 20));
			tfHost.setPreferredSize(new Dimension(120, 20));
		}
		return tfHost;
	}

	/**
	 * This method initializes jComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJcDbtype() {
		if (jcDbtype == null) {
			// Items come from DBTypes.dbtypeNames in array order, so the selected index used by
			// getDbConnectInfo and setDbConnectInfo is a position in that array.
			jcDbtype = new JComboBox(DBTypes.dbtypeNames);
			jcDbtype.setMinimumSize(new Dimension(120, 20));
			jcDbtype.setPreferredSize(new Dimension(120, 20));
		}
		return jcDbtype;
	}

	/**
	 * This method initializes jTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTfDbName() {
		if (tfDbName == null) {
			tfDbName = new JTextField();
			tfDbName.setMinimumSize(new Dimension(120, 20));
			tfDbName.setPreferredSize(new Dimension(120, 20));
		}
		return tfDbName;
	}

	/**
	 * This method initializes jTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTfPort() {
		if (tfPort == null) {
			tfPort = new JTextField();
			tfPort.setMinimumSize(new Dimension(120, 20));
			tfPort.setPreferredSize(new Dimension(120, 20));
		}
		return tfPort;
	}

	/**
	 * This method initializes jTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTfUserName() {
		if (tfUserName == null) {
			tfUserName = new JTextField();
			tfUserName.setMinimumSize(new Dimension(120, 20));
			tfUserName.setPreferredSize(new Dimension(120, 20));
		}
		return tfUserName;
	}

	/**
	 * This method initializes jPasswordField	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getPfPassword() {
		if (pfPassword == null) {
			pfPassword = new JPasswordField();
			pfPassword.setMinimumSize(new Dimension(120, 20));
			pfPassword.setAlignmentX(CENTER_ALIGNMENT);
			pfPassword.setAlignmentY(CENTER_ALIGNMENT);
			pfPassword.setPreferredSize(new Dimension(120, 20));
		}
		return pfPassword;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getBOk() {
		if (bOk == null) {
			bOk = new JButton();
			bOk.setText("OK");
			// Minimum, preferred and maximum sizes are all 70 by 20 and the margins are zero, so
			// the text is not squeezed by inner padding. All three buttons share these sizes.
			bOk.setMaximumSize(new Dimension(70, 20));
			bOk.setMinimumSize(new Dimension(70, 20));
			bOk.setPreferredSize(new Dimension(70, 20));
			bOk.setMargin(new Insets(0, 0, 0, 0));
		}
		return bOk;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getBCancel() {
		if (bCancel == null) {
			bCancel = new JButton();
			bCancel.setText("Cancel");
			bCancel.setMaximumSize(new Dimension(70, 20));
			bCancel.setMinimumSize(new Dimension(70, 20));
			bCancel.setPreferredSize(new Dimension(70, 20));
			bCancel.setMargin(new Insets(0, 0, 0, 0));
		}
		return bCancel;
	}

	/**
	 * Reads the current form into a new DbConnectInfo on each call. Text fields are trimmed, so a
	 * database name typed as " db1 " is stored as "db1".
	 */
	public DbConnectInfo getDbConnectInfo() {
		DbConnectInfo dci = new DbConnectInfo();
		dci.setDbName(this.getTfDbName().getText().trim());
		// Stores the position of the selected item, not its text; the value is -1 when nothing is
		// selected.
		dci.setDbtype(this.getJcDbtype().getSelectedIndex());
		dci.setHost(this.getTfHost().getText().trim());
		// getPassword returns a char array, which is turned into a String here without trimming,
		// so spaces at either end are kept.
		dci.setPassword(new String(this.getPfPassword().getPassword()));
		dci.setPort(this.getTfPort().getText().trim());
		dci.setUserName(this.getTfUserName().getText().trim());
		return dci;
	}
	
	/**
	 * Fills the form from dbInfo, the reverse of getDbConnectInfo. The password field is not
	 * written, so it keeps whatever it already holds. A null dbInfo throws NullPointerException on
	 * the first line.
	 */
	public void setDbConnectInfo(DbConnectInfo dbInfo) {
		this.getTfDbName().setText(dbInfo.getDbName());
		this.getTfHost().setText(dbInfo.getHost());
		this.getTfPort().setText(dbInfo.getPort());
		this.getTfUserName().setText(dbInfo.getUserName());
		// JComboBox throws IllegalArgumentException for an index below -1 or at or beyond the item
		// count. The stored type must therefore be a valid position in DBTypes.dbtypeNames, or -1,
		// which clears the selection.
		this.getJcDbtype().setSelectedIndex(dbInfo.getDbtype());
	}
	
	
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			// Column 0 holds the labels and column 1 the input fields, one row per setting, from
			// dbtype at row 0 to password at row 5. Only the first row gets a top inset of 5 and
			// only the last row a bottom inset of 5, which frames the group without adding gaps
			// between rows.
			java.awt.GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(5, 5, 0, 5);
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridy = 0;
			jLabel5 = new JLabel();
			jLabel5.setText("dbtype");
			jLabel5.setMinimumSize(new Dimension(40, 20));
			jLabel5.setMaximumSize(new Dimension(40, 20));
			jLabel5.setPreferredSize(new Dimension(40, 20));
			java.awt.GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints4.gridy = 1;
			jLabel1 = new JLabel();
			jLabel1.setText("dbName");
			jLabel1.setMinimumSize(new Dimension(40, 20));
			jLabel1.setMaximumSize(new Dimension(40, 20));
			jLabel1.setPreferredSize(new Dimension(40, 20));
			java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints3.gridy = 2;
			jLabel2 = new JLabel();
			jLabel2.setText("host");
			jLabel2.setMinimumSize(new Dimension(40, 20));
			jLabel2.setMaximumSize(new Dimension(40, 20));
			jLabel2.setPreferredSize(new Dimension(40, 20));
			java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints2.gridy = 3;
			jLabel3 = new JLabel();
			jLabel3.setText("port");
			jLabel3.setMinimumSize(new Dimension(40, 20));
			jLabel3.setMaximumSize(new Dimension(40, 20));
			jLabel3.setPreferredSize(new Dimension(40, 20));
			java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints1.gridy = 4;
			jLabel4 = new JLabel();
			jLabel4.setText("userName");
			jLabel4.setMinimumSize(new Dimension(40, 20));
			jLabel4.setMaximumSize(new Dimension(40, 20));
			jLabel4.setPreferredSize(new Dimension(40, 20));
			java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints.gridy = 5;
			jLabel = new JLabel();
			jLabel.setText("password");
			// The password label is 70 wide where the others are 40. GridBagLayout sizes a column
			// to its widest preferred cell, so this label sets the label column width for every
			// row.
			jLabel.setPreferredSize(new Dimension(70, 20));
			jLabel.setMinimumSize(new Dimension(70, 20));
			jLabel.setMaximumSize(new Dimension(70, 20));
			jLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			java.awt.GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridy = 0;
			// weightx 1.0 is set only on column 1, so when the panel is wider than needed, the
			// extra width goes to the input fields and the labels keep their size.
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.insets = new Insets(5, 0, 0, 5);
			gridBagConstraints9.gridx = 1;
			java.awt.GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints8.gridx = 1;
			java.awt.GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridy = 2;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints7.gridx = 1;
			java.awt.GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 3;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints6.gridx = 1;
			java.awt.GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints10.gridy = 4;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints10.gridx = 1;
			java.awt.GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridy = 5;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.insets = new Insets(0, 0, 5, 5);
			gridBagConstraints11.gridx = 1;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setPreferredSize(new Dimension(230, 130));
			jPanel.setMinimumSize(new Dimension(230, 130));
			// Location and size place the panel, because its parent has no layout manager; the
			// preferred, minimum and maximum sizes matter only to a parent that has one.
			jPanel.setLocation(new Point(410, 5));
			jPanel.setSize(new Dimension(230, 130));
			jPanel.setMaximumSize(new Dimension(230, 130));
			// The order of adding does not decide placement, since each component takes its gridx
			// and gridy from its own constraints object. These getter calls also create the fields
			// on first use.
			jPanel.add(this.getPfPassword(), gridBagConstraints11);
			jPanel.add(this.getTfUserName(), gridBagConstraints10);
			jPanel.add(this.getTfPort(), gridBagConstraints6);
			jPanel.add(this.getTfHost(), gridBagConstraints7);
			jPanel.add(this.getTfDbName(), gridBagConstraints8);
			jPanel.add(this.getJcDbtype(), gridBagConstraints9);
			jPanel.add(jLabel, gridBagConstraints);
			jPanel.add(jLabel4, gridBagConstraints1);
			jPanel.add(jLabel3, gridBagConstraints2);
			jPanel.add(jLabel2, gridBagConstraints3);
			jPanel.add(jLabel1, gridBagConstraints4);
			jPanel.add(jLabel5, gridBagConstraints5);
		}
		return jPanel;
	}

	/**
	 * This method initializes bDelete	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getBDelete() {
		if (bDelete == null) {
			bDelete = new JButton();
			bDelete.setText("Delete");
			bDelete.setMaximumSize(new Dimension(70, 20));
			bDelete.setMinimumSize(new Dimension(70, 20));
			bDelete.setPreferredSize(new Dimension(70, 20));
			bDelete.setMargin(new Insets(0, 0, 0, 0));
		}
		return bDelete;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			// A FlowLayout with 5-pixel gaps lays out the three 70-pixel buttons as
			// 5+70+5+70+5+70+5 = 230 pixels, exactly the panel width, so all three stay on one
			// line.
			FlowLayout flowLayout3 = new FlowLayout();
			flowLayout3.setVgap(5);
			flowLayout3.setHgap(5);
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(30);
			jPanel1 = new JPanel();
			// Placed at y=140, just below the form panel, which ends at 5+130=135.
			jPanel1.setLocation(new Point(410, 140));
			jPanel1.setSize(new Dimension(230, 30));
			jPanel1.setPreferredSize(new Dimension(230, 30));
			jPanel1.setMinimumSize(new Dimension(230, 30));
			jPanel1.setMaximumSize(new Dimension(230, 30));
			jPanel1.setLayout(flowLayout3);
			jPanel1.add(getBOk(), null);
			jPanel1.add(getBCancel(), null);
			jPanel1.add(getBDelete(), null);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// At (5,5) with size 400 by 165, the pane spans x 5 to 405 and y 5 to 170, leaving a
			// 5-pixel gap before the panels at x=410.
			jScrollPane.setSize(new Dimension(400, 165));
			jScrollPane.setLocation(new Point(5, 5));
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			// Only one row can be selected at a time, so code that reads the selection deals with
			// a single row index.
			jTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable;
	}
	
	
	/**
	 * Launches the dialog on its own: it tries the platform look and feel, then creates the
	 * dialog, which shows itself from its constructor.
	 */
	public static void main(String[] args) {
        try {
            // Any failure to load the system look and feel is ignored, and the dialog then uses
            // whatever look and feel is already installed.
            UIManager.setLookAndFeel(
            		UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
		new StartUpDialog();
	}

}
