/*
 * JTable for the phone book model whose tooltip explains the number cell under the mouse. It shows
 * "SIP extension", "Extension number", or the parse errors from
 * ExtensionNumber.parseExtensionNumber joined as HTML lines.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.google.common.base.Joiner;
import com.welviro.common.Cast;
import com.welviro.serial.message.entity.ExtensionNumber;
import com.welviro.serial.message.entity.ParseResult;
import com.welviro.serial.message.entity.SipExtension;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class PhoneBookTable extends JTable {

	/**
	 * Automatically generated
	 */
	private static final long serialVersionUID = 2056787380886927856L;

	public PhoneBookTable(PhoneBookTableModel model) {
		super(model);
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		Point point = event.getPoint();
		int col = columnAtPoint(point);
		int row = rowAtPoint(point);
		// Points outside any cell, the name column and empty cells fall back to the default
		// tooltip.
		if (col < 0 || row < 0) {
			return super.getToolTipText(event);
		}
		String text = Cast.to(getValueAt(row, col), String.class);
		if (col == 0 || text.isEmpty()) {
			return super.getToolTipText(event);
		} else if (SipExtension.isSipExtension(text)) {
			return "SIP extension";
		}
		ParseResult parseAsExtension = ExtensionNumber.parseExtensionNumber(text);
		if (parseAsExtension.isValid()) {
			return "Extension number";
		}
		// Each error appears on its own line because the HTML wrapper makes Swing render <br /> as
		// a line break.
		return "<html>" + Joiner.on("<br />").join(parseAsExtension.getErrors()) + "</html>";
	}


}
