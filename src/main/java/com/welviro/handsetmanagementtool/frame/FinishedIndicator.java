/*
 * Single-value enum used as a non-null completion signal, such as the abort Single's result.
 */
package com.welviro.handsetmanagementtool.frame;

public enum FinishedIndicator {
	INSTANCE
}
