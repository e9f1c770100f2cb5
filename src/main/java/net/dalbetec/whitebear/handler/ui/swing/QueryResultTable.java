package net.dalbetec.whitebear.handler.ui.swing;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Table that shows a query's result. It keeps JTable's DefaultTableModel, which QueryHandler fills.
 */
public class QueryResultTable extends JTable {

	/**
	 * Besides the child components, empties the model's rows and columns, so that the next result
	 * replaces the last one.
	 */
	public void removeAll() {
		super.removeAll();
		DefaultTableModel tableModel = (DefaultTableModel) getModel();
		tableModel.setRowCount(0);
		tableModel.setColumnCount(0);
	}

}
