/*
 * Lays out the repeater settings form (ARI field, primary and alternate sync combo boxes,
 * alternate-sync checkbox, read-only version fields, hint and error labels) in nested
 * GridBagLayout panels, and bind wires it both ways to RepeaterViewModel. Combo boxes swap
 * selected indices, not strings, with the view model, and their option lists are replaced whenever
 * the view model's list streams emit. The view model writes ARI text back through the setter given
 * to setTextFieldFunction. The constructor builds the layout; bind is then called once, as
 * RepeaterTab does.
 */
package com.welviro.handsetmanagementtool.tabs.repeater;

import com.welviro.common.Constraints;
import com.welviro.handsetmanagementtool.swing.DefaultListComboBoxModel;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.tabs.logo.LimitDocumentFilter;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

public class RepeaterView extends JPanel implements View<RepeaterViewModel>{

	private static final long serialVersionUID = 5330957223405296370L;
	private final JComboBox<String> primarySyncRpn = new JComboBox<>();
	private final JComboBox<String> primaryRepeaterRpn = new JComboBox<>();
	private final JComboBox<String> secondarySyncRpn = new JComboBox<>();
	private final JComboBox<String> secondaryRepeaterRpn = new JComboBox<>();
	private final JCheckBox secondarySyncActive = new JCheckBox();
	private final JLabel ariFieldError = new JLabel();
	/**
	 * Version fields are made non-editable in the constructor; their text arrives only from the
	 * view model.
	 */
	private final JTextField softwareVersion = new JTextField(12);
	private final JTextField hardwareVersion = new JTextField(12);
	private final JLabel pressRead = new JLabel();
	private final JTextField ariField = new JTextField();
	
	public RepeaterView() {
		super(new GridBagLayout());
		softwareVersion.setEditable(false);
		hardwareVersion.setEditable(false);
		// The column count and the LimitDocumentFilter both use 11; the model still checks the ARI
		// text with Ari.toHexadecimal before writing.
		ariField.setColumns(11);
		((AbstractDocument)ariField.getDocument()).setDocumentFilter(new LimitDocumentFilter(11));
		ariFieldError.setForeground(Color.RED);
		// Only the two sync-RPN boxes accept typed text; the repeater RPN boxes allow picking from
		// their lists only.
		primarySyncRpn.setEditable(true);
		secondarySyncRpn.setEditable(true);
		Constraints constraints = new Constraints(); 
		JPanel ariPanel = new JPanel(new GridBagLayout());
		ariPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5,5,5,5),
				BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(),"ARI")));
		ariPanel.add(new JLabel("System ARI:"),
				constraints.setAnchor(GridBagConstraints.LINE_START).get());
		ariPanel.add(ariField,
				constraints.nextColumn().setAnchor(GridBagConstraints.LINE_END).get());
		// A fresh Constraints object for the outer grid after reuse inside ariPanel. Panels go in
		// with zero weights and the filler with weights of 1, so the filler takes spare space and
		// the panels stay at preferred size at the top left.
		constraints = new Constraints();
		constraints.setWeightX(0);
		constraints.setWeightY(0);
		add(ariPanel,constraints.setAnchor(GridBagConstraints.FIRST_LINE_START).get());
		JPanel primarySync = new JPanel(new GridBagLayout());
		primarySync.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5,5,5,5),
				BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(),"Primary Sync")));
		JPanel secondarySync = new JPanel(new GridBagLayout());
		secondarySync.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5,5,5,5),
				BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(),"Alternate Sync")));
		JPanel repeaterInformation = new JPanel(new GridBagLayout());
		repeaterInformation.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5,5,5,5),
				BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(),"Repeater Information")));
		

		// Each nextRow stacks the next panel under the previous one, with the ARI error label
		// last.
		add(primarySync,constraints.nextRow().get());
		add(secondarySync,constraints.nextRow().get());
		add(repeaterInformation,constraints.nextRow().get());
		add(ariFieldError,constraints.nextRow().get());
		
		// The filler goes one column right of the last row.
		constraints.setWeightX(1).setWeightY(1).nextColumn();
		JPanel filler = new JPanel();
		filler.setOpaque(false);
		add(filler, constraints.get());
		
		constraints = new Constraints();
		primarySync.add(new JLabel("Primary RPN to synchronize on"),constraints.get());
		primarySync.add(primarySyncRpn,constraints.nextRow().get());
		primarySync.add(new JLabel("Primary Repeater RPN"),constraints.nextRow().get());
		primarySync.add(primaryRepeaterRpn,constraints.nextRow().get());
		
		constraints = new Constraints();
		secondarySync.add(new JLabel("Alternate Sync enabled: "),constraints.get());
		secondarySync.add(secondarySyncActive,constraints.nextColumn().get());
		secondarySync.add(new JLabel("Alternate RPN to synchronize on"),constraints.nextRow().get());
		secondarySync.add(secondarySyncRpn,constraints.nextRow().get());
		secondarySync.add(new JLabel("Alternate Repeater RPN"),constraints.nextRow().get());
		secondarySync.add(secondaryRepeaterRpn,constraints.nextRow().get());
		
		constraints = new Constraints();
		// The hint spans both info columns and fills horizontally; width and fill are then reset
		// to 1 and NONE for the label and field pairs.
		repeaterInformation.add(pressRead,constraints.setFill(GridBagConstraints.HORIZONTAL).setWidth(2).get());
		repeaterInformation.add(new JLabel("Software version: "),constraints.setWidth(1).setAnchor(GridBagConstraints.LINE_START).setFill(GridBagConstraints.NONE).nextRow().get());
		repeaterInformation.add(softwareVersion, constraints.setAnchor(GridBagConstraints.LINE_END).nextColumn().get());
		// Of the two anchors set here, LINE_START is the one that applies.
		repeaterInformation.add(new JLabel("Hardware version: "),constraints.setAnchor(GridBagConstraints.LINE_END).setAnchor(GridBagConstraints.LINE_START).nextRow().get());
		repeaterInformation.add(hardwareVersion, constraints.setAnchor(GridBagConstraints.LINE_END).nextColumn().get());

	}

	@Override
	public void bind(RepeaterViewModel viewModel) {
		// Typed ARI text goes to viewModel.ariField, and ariError text appears in the red label
		// below the panels.
		RxViewToViewModelBindings.bindSwingView(ariField).toViewModel(viewModel.ariField);
		RxViewModelToViewBindings.bindViewModelString(viewModel.ariError).toSwingViewLabel(ariFieldError);
		// Each emitted list replaces the whole combo model. repeatRpnBind feeds both sync boxes,
		// so they always offer the same choices, which is why the model looks up both sync
		// selections in that one list.
		RxViewModelToViewBindings.bindViewModel(viewModel.primaryRpnOffset).toAction(list->primaryRepeaterRpn.setModel(new DefaultListComboBoxModel<String>(list)));
		RxViewModelToViewBindings.bindViewModel(viewModel.secondaryRpnOffset).toAction(list->secondaryRepeaterRpn.setModel(new DefaultListComboBoxModel<String>(list)));
		RxViewModelToViewBindings.bindViewModel(viewModel.repeatRpnBind).toAction(list->primarySyncRpn.setModel(new DefaultListComboBoxModel<String>(list)));
		RxViewModelToViewBindings.bindViewModel(viewModel.repeatRpnBind).toAction(list->secondarySyncRpn.setModel(new DefaultListComboBoxModel<String>(list)));
		// Indices travel both ways: these push the user's choice, and the bindings below apply
		// indices set in the view model, e.g. by file load, through setSelectedIndex.
		RxViewToViewModelBindings.bindComboBoxIndex(primarySyncRpn).toViewModel(viewModel.primarySyncRpn);
		RxViewToViewModelBindings.bindComboBoxIndex(secondarySyncRpn).toViewModel(viewModel.secondarySyncRpn);
		RxViewToViewModelBindings.bindComboBoxIndex(primaryRepeaterRpn).toViewModel(viewModel.primaryRepeaterRpn);
		RxViewToViewModelBindings.bindComboBoxIndex(secondaryRepeaterRpn).toViewModel(viewModel.secondaryRepeaterRpn);
		RxViewToViewModelBindings.bindSwingView(secondarySyncActive).toViewModel(viewModel.alternateSyncEnabled);
		RxViewModelToViewBindings.bindViewModel(viewModel.primarySyncRpn).toAction(primarySyncRpn::setSelectedIndex);
		RxViewModelToViewBindings.bindViewModel(viewModel.secondarySyncRpn).toAction(secondarySyncRpn::setSelectedIndex);
		RxViewModelToViewBindings.bindViewModel(viewModel.primaryRepeaterRpn).toAction(primaryRepeaterRpn::setSelectedIndex);
		RxViewModelToViewBindings.bindViewModel(viewModel.secondaryRepeaterRpn).toAction(secondaryRepeaterRpn::setSelectedIndex);
		RxViewModelToViewBindings.bindViewModel(viewModel.alternateSyncEnabled).toAction(secondarySyncActive::setSelected);
		RxViewModelToViewBindings.bindViewModel(viewModel.softwareVersion).toAction(softwareVersion::setText);
		RxViewModelToViewBindings.bindViewModel(viewModel.hardwareVersion).toAction(hardwareVersion::setText);
		RxViewModelToViewBindings.bindViewModel(viewModel.hint).toAction(pressRead::setText);
		// The checkbox enables only the two alternate combo boxes; the checkbox itself stays
		// enabled.
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.alternateSyncEnabled).toSwingViewEnabledPropertyOf(secondaryRepeaterRpn);
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.alternateSyncEnabled).toSwingViewEnabledPropertyOf(secondarySyncRpn);
		// The view model keeps ariField::setText so loading a file can fill the ARI field through
		// setTextField.
		viewModel.setTextFieldFunction(ariField::setText);
	}

}
