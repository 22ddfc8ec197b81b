package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.google.common.base.MoreObjects;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class PhoneBookComboBoxModel<T> extends DefaultComboBoxModel<T> {

	/**
	 * Automatically generated
	 */
	private static final long serialVersionUID = 1212640005297582618L;

	/**
	 * Constructor for the model
	 * @param elements List of T elements
	 * @param subject Selected entity
	 */
	public PhoneBookComboBoxModel(List<T> elements, BehaviorSubject<Integer> subject) {
		// The elements are copied into a new Vector, so later changes to the list do not reach the
		// model.
		super(new Vector<T>(elements));
		// The subject may not hold a value yet. That becomes -1 here, and like any out-of-range
		// index it keeps DefaultComboBoxModel's default selection.
		int currentSelection = MoreObjects.firstNonNull(subject.getValue(), -1);
		if (currentSelection < getSize() && currentSelection >= 0) {
			T selected = getElementAt(currentSelection);
			setSelectedItem(selected);
		}
	}
}
