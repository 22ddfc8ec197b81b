/*
 * Builds the settings tab as a Swing panel from twelve sub-views arranged into three columns, and
 * passes a settings view model down to those sub-views. The constructor first builds the
 * sound-and-feedback and functionality columns. It then chains them left to right with the long
 * key press view through the Gui helpers. The layout needs no model, so bind can supply the data
 * after construction. It hands each sub-view the matching child model.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.welviro.handsetmanagementtool.Gui;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

/**
 * Settings tab laid out as three columns: sound and feedback, functionality and long key press.
 */
public class SettingsView extends JPanel implements View<SettingsViewModel> {

    private static final long serialVersionUID = -5914854128302156214L;

    /**
     * Assigned in the constructor. createSoundAndFeedbackPanel also assigns soundAndFeedbackPanel
     * itself, then returns that same object.
     */
    private JPanel soundAndFeedbackPanel = null;
    private JPanel functionalityPanel = null;

    /**
     * Sub-views are created once with the instance, so the panels placed in the layout are the
     * same objects that bind later connects.
     */
    private final MiscOptionView functionalityMiscPanel = new MiscOptionView();
    private final AutoAnswerView autoAnswerPanel = new AutoAnswerView();
    private final OutOfRangeView outOfRangePanel = new OutOfRangeView();
    private final AlarmOptionView alarmKeyPanel = new AlarmOptionView();
    private final BacklightView backlightPanel = new BacklightView();
    private final ToneView tonesPanel = new ToneView();
    private final DateTimeFormatView dateTimeFormatPanel = new DateTimeFormatView();

    private final SoundAndFeedbackOptionView soundAndFeedbackMiscPanel = new SoundAndFeedbackOptionView();
    private final EarMicGainOptionView earMicPanel = new EarMicGainOptionView();
    private final SilentModeView silentModePanel = new SilentModeView();
    private final HeadsetOptionView headsetPanel = new HeadsetOptionView();

    private final LongKeyPressView longKeyPanel = new LongKeyPressView();

    /**
     * This is the default constructor
     */
    public SettingsView() {
        super();
        // Both columns must exist before the horizontal chaining below, which adds them as
        // components.
        soundAndFeedbackPanel = createSoundAndFeedbackPanel();
        functionalityPanel = createFunctionalityPanel();

        setLayout(new BorderLayout());
        // Each call returns the panel that the next call attaches to, so the call order fixes the
        // column order: sound and feedback, functionality, then long key press.
        JPanel firstPanel = Gui.addPanelFirstHorizontal(this, soundAndFeedbackPanel);
        JPanel secondPanel = Gui.addPanelNextHorizontal(firstPanel, functionalityPanel);
        Gui.addPanelNextHorizontal(secondPanel, longKeyPanel);
    }

    /**
     * This method initializes the sound and feedback panel
     *
     * @return javax.swing.JPanel
     */
    private JPanel createSoundAndFeedbackPanel() {
        soundAndFeedbackPanel = new JPanel();
        soundAndFeedbackPanel.setLayout(new BorderLayout());
        // An outer 5-pixel empty margin wraps an etched, titled border. Only the silent mode
        // sub-view gets this border here.
        CompoundBorder border = BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Silent mode")
        );
        silentModePanel.setBorder(border);

        // Chained vertically in call order, so the column reads top to bottom: misc options,
        // ear/mic gain, headset, silent mode.
        JPanel firstPanel = Gui.addPanelFirstVertical(soundAndFeedbackPanel, soundAndFeedbackMiscPanel);
        JPanel secondPanel = Gui.addPanelNextVertical(firstPanel, earMicPanel);
        JPanel thirdPanel = Gui.addPanelNextVertical(secondPanel, headsetPanel);
        Gui.addPanelNextVertical(thirdPanel, silentModePanel);

        Gui.setPanelBorder(soundAndFeedbackPanel, 6, 10, 0, 10, 0, 5, 1, 5, "Sound and Feedback");

        return soundAndFeedbackPanel;
    }

    /**
     * This method initializes the functionality panel
     *
     * @return javax.swing.JPanel
     */
    private JPanel createFunctionalityPanel() {
        // A 2-column by 3-row grid: auto answer and out of range, then date/time format and
        // backlight, then tones and alarm key.
        JPanel functionalitySouthPanel = new JPanel();
        functionalitySouthPanel.setLayout(new GridBagLayout());

        JPanel functionality = new JPanel();
        functionality.setLayout(new GridBagLayout());

        // One constraints object is reused for every add. GridBagLayout stores a copy on each add,
        // so changing gridx or gridy afterwards only affects later components.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.LINE_START;

        functionalitySouthPanel.add(autoAnswerPanel, gbc);

        gbc.gridx = 1;
        functionalitySouthPanel.add(outOfRangePanel, gbc);

        gbc.gridy = 1;
        gbc.gridx = 0;
        functionalitySouthPanel.add(dateTimeFormatPanel, gbc);

        gbc.gridx = 1;
        functionalitySouthPanel.add(backlightPanel, gbc);

        gbc.gridy = 2;
        gbc.gridx = 0;
        functionalitySouthPanel.add(tonesPanel, gbc);

        gbc.gridx = 1;
        functionalitySouthPanel.add(alarmKeyPanel, gbc);

        functionality.setLayout(new GridBagLayout());

        // Both coordinates are reset because gbc still holds gridx 1 and gridy 2 from the last
        // grid cell.
        gbc.gridx = 0;
        gbc.gridy = 0;
        functionality.add(functionalityMiscPanel, gbc);

        // Places the misc options above the 2-by-3 grid in a single column.
        gbc.gridy = 1;
        functionality.add(functionalitySouthPanel, gbc);

        Gui.setPanelBorder(functionality, 6, 10, 0, 10, 0, 5, 1, 5, "Functionality");

        return functionality;
    }

    @Override
    public void bind(SettingsViewModel viewModel) {
        // Each of the twelve sub-views gets its own child model. A sub-view without a line here is
        // laid out but never bound.
        alarmKeyPanel.bind(viewModel.alarmOptionViewModel());
        autoAnswerPanel.bind(viewModel.autoAnswerViewModel());
        backlightPanel.bind(viewModel.backlightViewModel());
        dateTimeFormatPanel.bind(viewModel.dateTimeFormatViewModel());
        earMicPanel.bind(viewModel.earMicGainOptionViewModel());
        functionalityMiscPanel.bind(viewModel.miscOptionViewModel());
        headsetPanel.bind(viewModel.headsetOptionViewModel());
        outOfRangePanel.bind(viewModel.outOfRangeViewModel());
        soundAndFeedbackMiscPanel.bind(viewModel.soundAndFeedbackOptionViewModel());
        silentModePanel.bind(viewModel.silentModeViewModel());
        tonesPanel.bind(viewModel.toneViewModel());
        longKeyPanel.bind(viewModel.longKeyPressViewModel());
    }
}
