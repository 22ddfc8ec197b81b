/*
 * Cell renderer that outlines number cells in red when their text is not empty and is neither a
 * SIP extension nor an extension number. These are the same checks
 * PhoneBookEntryConverter.toImmutableEntry applies.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.welviro.serial.message.entity.ExtensionNumber;
import com.welviro.serial.message.entity.SipExtension;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class PhoneBookTableCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 7724010292485730040L;
	private final transient Border errorBorder = BorderFactory.createMatteBorder(2, 2, 2, 2, Color.RED);
	/**
	 * Border the renderer had when it was constructed, restored for valid cells.
	 */
	private final transient Border originalBorder = getBorder();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (column > 0 && component instanceof DefaultTableCellRenderer) {
			DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) component;
			String text = renderer.getText();
			// The default renderer reuses one component for every cell. Without resetting the
			// border for valid cells, a red border would carry over to them.
			if (text.isEmpty()) {
				renderer.setBorder(originalBorder);
			} else if (SipExtension.isSipExtension(text) || ExtensionNumber.isExtensionNumber(text)) {
				renderer.setBorder(originalBorder);
			} else {
				renderer.setBorder(errorBorder);
			}
		}
		return component;
	}
}
