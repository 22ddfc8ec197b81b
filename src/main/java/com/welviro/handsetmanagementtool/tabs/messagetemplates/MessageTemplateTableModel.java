/*
 * One-column table model headed by the view's column list that starts with no rows; addRow(String)
 * wraps a value as a one-cell row.
 */
package com.welviro.handsetmanagementtool.tabs.messagetemplates;

import javax.swing.table.DefaultTableModel;

public class MessageTemplateTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 8612440185253791906L;

	public MessageTemplateTableModel() {
		super(MessageTemplateView.COLUMN_NAMES, 0);
	}

	public void addRow(String value) {
		addRow(new Object[] { value });
	}
}
