package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.google.common.collect.ImmutableList;
import com.welviro.common.Cast;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AbstractTableModel implementation for the phone book table
 */
public class PhoneBookTableModel extends AbstractTableModel {
	/**
	 * Automatically generated value
	 */
	private static final long serialVersionUID = 23187204033014567L;

	private static final Logger LOGGER = LoggerFactory.getLogger(PhoneBookTableModel.class);

	private final transient List<MutablePhoneBookEntry> data = new ArrayList<>();
	private final transient List<String> columnNames = ImmutableList.of("Name", "Number 1", "Number 2", "Number 3",
			"Number 4");

	/**
	 * Insert a new row into the model at the given index
	 */
	public void insertRow(int index, MutablePhoneBookEntry entry) {
		data.add(index, entry);
		fireTableRowsInserted(index, index);
	}

	public void addRow(MutablePhoneBookEntry entry) {
		insertRow(data.size(), entry);
	}

	public void removeRow(int index) {
		data.remove(index);
		fireTableRowsDeleted(index, index);
	}

	/**
	 * Replace the model content with the given entries, skipping entries equal to the empty entry.
	 * @param entries List of phone book entries
	 */
	public void addList(List<MutablePhoneBookEntry> entries) {
		data.clear();
		fireTableDataChanged();
		for (int i = 0; i < entries.size(); i++) {
			MutablePhoneBookEntry entry = entries.get(i);
			if (!entry.equals(MutablePhoneBookEntry.EMPTY)) {
				addRow(entry);
			}
		}
	}

	/**
	 * Update phone book entry with new value
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		MutablePhoneBookEntry entry = data.get(rowIndex);
		entry.setElement(columnIndex, Cast.to(aValue, String.class));
		LOGGER.debug("Set element at {},{} to {}", rowIndex, columnIndex, aValue);
		fireTableCellUpdated(rowIndex, columnIndex);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	public int findColumn(String columnName) {
		return columnNames.indexOf(columnName);
	}

	@Override
	public String getColumnName(int column) {
		return columnNames.get(column);
	}

	@Override
	public int getRowCount() {
		return data.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		MutablePhoneBookEntry entry = data.get(rowIndex);
		return entry.getElement(columnIndex);
	}

}
