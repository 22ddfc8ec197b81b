/*
 * Caps a Swing document's length by cutting inserted or replacing text to the space that is left.
 */
package com.welviro.handsetmanagementtool.tabs.logo;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Keeps the text of a document within a maximum length.
 */
public class LimitDocumentFilter extends DocumentFilter {

	private final int maxLength;

	public LimitDocumentFilter(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
		// Inserts are routed through replace with length 0, so one limit check covers both paths.
		replace(fb, offset, 0, text, attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		// A null text turns the call into a pure removal.
		if (text == null) {
			text = "";
		}
		// Room counts the text being replaced as free: with max 10, length 8 and 2 chars replaced,
		// room is 4, so a 6-char text keeps its first 4; a negative room still removes the span.
		final int room = maxLength - (fb.getDocument().getLength() - length);
		super.replace(fb, offset, length, text.substring(0, Math.max(0, Math.min(room, text.length()))), attrs);
	}
}
