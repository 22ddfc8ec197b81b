/*
 * Listens to the phone book table's selection and cell editing, holding the view model it was
 * given. Stopped or cancelled edits and settled selection changes all call the one private
 * updateNames hook.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PhoneBookTableListener implements ListSelectionListener, CellEditorListener {

	private final PhoneBookViewModel viewModel;

	public PhoneBookTableListener(PhoneBookViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void editingStopped(ChangeEvent e) {
		updateNames();
	}

	@Override
	public void editingCanceled(ChangeEvent e) {
		updateNames();
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Skips the intermediate events sent while a selection is still being dragged.
		if (e.getValueIsAdjusting()) {
			return;
		}
		updateNames();
	}

	private void updateNames() {

	}

}
