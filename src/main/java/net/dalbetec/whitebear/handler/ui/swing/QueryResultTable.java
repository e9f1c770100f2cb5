package net.dalbetec.whitebear.handler.ui.swing;

import javax.swing.JTable;

/**
 * Table that shows a query's result. It keeps JTable's DefaultTableModel, which QueryHandler fills.
 */
public class QueryResultTable extends JTable {

}
