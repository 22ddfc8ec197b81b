package com.welviro.handsetmanagementtool.swing;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box model holding the elements of a list.
 */
public class DefaultListComboBoxModel<E> extends DefaultComboBoxModel<E> {

	private static final long serialVersionUID = 4587716127950315235L;

	/**
	 * Constructor for the model
	 * @param elements List of E elements
	 */
	public DefaultListComboBoxModel(List<E> elements) {
		// The list is copied into a new Vector, so later changes to the list do not reach the
		// model.
		super(new Vector<E>(elements));
	}
}
