/*
 * Swing panel laying out a ten-row table of long-press options for keys 0 to 9, with two
 * toggle-all buttons on top. Each key has a speed dial radio button, a push-to-talk checkbox and a
 * send MSF radio button. The three per-column lists hold the controls in key order, and both the
 * constructor and bind index them by the same position, so position i always means key i. bind
 * ties each control to the matching per-key subject of the view model in both directions and binds
 * the two buttons to allSpeedDial and allSendMsf. It also lets the enabled flag switch every
 * control on or off.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModel;
import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModelBoolean;
import static com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings.bindSwingView;

import com.google.common.collect.ImmutableList;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class LongKeyPressView extends JPanel implements View<LongKeyPressViewModel> {

	private static final long serialVersionUID = 3799854651138841117L;
	/**
	 * Ten push-to-talk checkboxes, one per key from 0 to 9; the code reaches them through
	 * pushToTalkList rather than by name.
	 */
	private final JCheckBox pushToTalk0 = new JCheckBox();
	private final JCheckBox pushToTalk1 = new JCheckBox();
	private final JCheckBox pushToTalk2 = new JCheckBox();
	private final JCheckBox pushToTalk3 = new JCheckBox();
	private final JCheckBox pushToTalk4 = new JCheckBox();
	private final JCheckBox pushToTalk5 = new JCheckBox();
	private final JCheckBox pushToTalk6 = new JCheckBox();
	private final JCheckBox pushToTalk7 = new JCheckBox();
	private final JCheckBox pushToTalk8 = new JCheckBox();
	private final JCheckBox pushToTalk9 = new JCheckBox();

	private final JRadioButton speedDial0 = new JRadioButton();
	private final JRadioButton speedDial1 = new JRadioButton();
	private final JRadioButton speedDial2 = new JRadioButton();
	private final JRadioButton speedDial3 = new JRadioButton();
	private final JRadioButton speedDial4 = new JRadioButton();
	private final JRadioButton speedDial5 = new JRadioButton();
	private final JRadioButton speedDial6 = new JRadioButton();
	private final JRadioButton speedDial7 = new JRadioButton();
	private final JRadioButton speedDial8 = new JRadioButton();
	private final JRadioButton speedDial9 = new JRadioButton();

	private final JRadioButton sendMsf0 = new JRadioButton();
	private final JRadioButton sendMsf1 = new JRadioButton();
	private final JRadioButton sendMsf2 = new JRadioButton();
	private final JRadioButton sendMsf3 = new JRadioButton();
	private final JRadioButton sendMsf4 = new JRadioButton();
	private final JRadioButton sendMsf5 = new JRadioButton();
	private final JRadioButton sendMsf6 = new JRadioButton();
	private final JRadioButton sendMsf7 = new JRadioButton();
	private final JRadioButton sendMsf8 = new JRadioButton();
	private final JRadioButton sendMsf9 = new JRadioButton();

	/**
	 * In bind, their clicks are bound to the view model's allSpeedDial and allSendMsf subjects.
	 */
	private final JButton allSpeedDial = new JButton("Toggle all Speed Dial");
	private final JButton allSendMsf = new JButton("Toggle all Send MSF");

	/**
	 * These lists must be declared after the individual fields. Instance initializers run in
	 * textual order, so declaring the lists earlier would hand nulls to the builder, which
	 * ImmutableList rejects with a NullPointerException.
	 */
	private final List<JCheckBox> pushToTalkList = new ImmutableList.Builder<JCheckBox>()
			.add(this.pushToTalk0, this.pushToTalk1, this.pushToTalk2, this.pushToTalk3, this.pushToTalk4)
			.add(this.pushToTalk5, this.pushToTalk6, this.pushToTalk7, this.pushToTalk8, this.pushToTalk9)
			.build();

	private final List<JRadioButton> speedDialList = new ImmutableList.Builder<JRadioButton>()
			.add(this.speedDial0, this.speedDial1, this.speedDial2, this.speedDial3, this.speedDial4)
			.add(this.speedDial5, this.speedDial6, this.speedDial7, this.speedDial8, this.speedDial9)
			.build();

	private final List<JRadioButton> sendMsfList = new ImmutableList.Builder<JRadioButton>()
			.add(this.sendMsf0, this.sendMsf1, this.sendMsf2, this.sendMsf3, this.sendMsf4)
			.add(this.sendMsf5, this.sendMsf6, this.sendMsf7, this.sendMsf8, this.sendMsf9)
			.build();

	public LongKeyPressView() {
		super(new BorderLayout());

		// north panel
		final JPanel longKeyNorthPanel = new JPanel();
		// Zero rows lets GridLayout add rows as needed, and two columns put the buttons side by
		// side.
		longKeyNorthPanel.setLayout(new GridLayout(0, 2, 5, 5));
		longKeyNorthPanel.add(this.allSpeedDial);
		longKeyNorthPanel.add(this.allSendMsf);
		longKeyNorthPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(longKeyNorthPanel, BorderLayout.NORTH);

		// longKeyTable panels
		final JPanel longKeyTabelWestPanel = new JPanel();
		longKeyTabelWestPanel.setLayout(new GridLayout(0, 1, 0, 0));
		// The blank label fills the header row, so each key label below lines up with its table
		// row.
		longKeyTabelWestPanel.add(new JLabel(""));
		final JPanel longKeyTablePanel = new JPanel();
		// Components fill the grid row by row. Each row must therefore be added as speed dial,
		// push to talk, send MSF so that it sits under the matching headers.
		longKeyTablePanel.setLayout(new GridLayout(0, 3, 0, 0));
		JLabel speedDialLabel = new JLabel("Speed dial");
		speedDialLabel.setHorizontalAlignment(JTextField.CENTER);
		longKeyTablePanel.add(speedDialLabel);

		JLabel pushToTalkLabel = new JLabel("Push to talk");
		pushToTalkLabel.setHorizontalAlignment(JTextField.CENTER);
		longKeyTablePanel.add(pushToTalkLabel);

		JLabel sendMSFLabel = new JLabel("Send MSF");
		sendMSFLabel.setHorizontalAlignment(JTextField.CENTER);
		longKeyTablePanel.add(sendMSFLabel);
		// Ten iterations match the ten entries of each list; a larger bound would make get throw.
		for (int ii = 0; ii < 10; ii++) {
			longKeyTabelWestPanel.add(new JLabel(ii + ":"));
			JRadioButton speedDialRadioButton = this.speedDialList.get(ii);
			speedDialRadioButton.setHorizontalAlignment(JTextField.CENTER);
			longKeyTablePanel.add(speedDialRadioButton);

			JCheckBox pushToTalkBox = this.pushToTalkList.get(ii);
			pushToTalkBox.setHorizontalAlignment(JTextField.CENTER);
			longKeyTablePanel.add(pushToTalkBox);

			JRadioButton sendMsfRadioButton = this.sendMsfList.get(ii);
			sendMsfRadioButton.setHorizontalAlignment(JTextField.CENTER);
			longKeyTablePanel.add(sendMsfRadioButton);

			// Mutual-exclusion for Speed Dial and MSF Radio
			ButtonGroup buttonGroup = new ButtonGroup();
			buttonGroup.add(speedDialRadioButton);
			buttonGroup.add(sendMsfRadioButton);
		}

		add(longKeyTabelWestPanel, BorderLayout.WEST);
		add(longKeyTablePanel, BorderLayout.CENTER);

		this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory
				.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Long key"),
						BorderFactory.createEmptyBorder(5, 5, 5, 5))));
	}

	@Override
	public void bind(LongKeyPressViewModel viewModel) {
		bindSwingView(allSendMsf).toViewModel(viewModel.allSendMsf);
		bindSwingView(allSpeedDial).toViewModel(viewModel.allSpeedDial);
		bindViewModelBoolean(viewModel.enabled).toSwingViewEnabledPropertyOf(allSendMsf);
		bindViewModelBoolean(viewModel.enabled).toSwingViewEnabledPropertyOf(allSpeedDial);

		// speedDialList sets the bound. All three lists have ten entries, so the same index is
		// valid in each.
		for (int i = 0; i < speedDialList.size(); i++) {
			bindButtons(i, viewModel);
		}
	}

	/**
	 * Binds the key at index in both directions: control changes go to the view model's per-key
	 * subject, and subject values set the control. The enabled flag governs all three controls.
	 */
	private final void bindButtons(int index, LongKeyPressViewModel viewModel) {
		bindSwingView(speedDialList.get(index)).toViewModel(viewModel.speedDial(index));

		bindSwingView(pushToTalkList.get(index)).toViewModel(viewModel.pushToTalk(index));

		bindSwingView(sendMsfList.get(index)).toViewModel(viewModel.sendMsf(index));

		// Selecting a radio button through setSelected also clears the other radio button in its
		// row's ButtonGroup.
		bindViewModel(viewModel.speedDial(index)).toAction(speedDialList.get(index)::setSelected);

		bindViewModel(viewModel.pushToTalk(index)).toAction(pushToTalkList.get(index)::setSelected);

		bindViewModel(viewModel.sendMsf(index)).toAction(sendMsfList.get(index)::setSelected);

		bindViewModelBoolean(viewModel.enabled).toSwingViewEnabledPropertyOf(speedDialList.get(index));

		bindViewModelBoolean(viewModel.enabled).toSwingViewEnabledPropertyOf(pushToTalkList.get(index));

		bindViewModelBoolean(viewModel.enabled).toSwingViewEnabledPropertyOf(sendMsfList.get(index));
	}
}
