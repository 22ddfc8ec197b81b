/*
 * Swing panel for automatic answering. It has an Enabled checkbox, a radio pair for when to answer
 * (lift from charger or after the first ring) and a radio pair for the audio route (headset or
 * loudspeaker). bind connects every control both ways to the AutoAnswerViewModel's subjects and
 * ties each radio button's enabled state to a flag. The speaker pair is updated through a helper
 * that can leave both buttons unselected, which the view model reads as the internal speaker.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModel;
import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModelBoolean;
import static com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings.bindSwingView;

import com.welviro.common.Constraints;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * UI class displaying automatic answer settings
 */
public class AutoAnswerView extends JPanel implements View<AutoAnswerViewModel> {

    private static final long serialVersionUID = -6981606397343789588L;
    private final JRadioButton liftFromCharger = new JRadioButton("Lift from charger");
    private final JRadioButton afterFirstRing = new JRadioButton("After 1. ring");
    private final JCheckBox active = new JCheckBox("Enabled");
    private final JRadioButton headsetActive = new JRadioButton("If headset");
    private final JRadioButton loudspeaker = new JRadioButton("Loudspeaker");

    /**
     * Creates a new instance;
     */
    public AutoAnswerView() {

        super(new GridBagLayout());

        final Constraints constraints = new Constraints();

        // The checkbox sits alone in the first row, and each radio pair then takes its own row
        // with the two buttons side by side.
        add(this.active, constraints.setAnchor(GridBagConstraints.LINE_START).get());

        // Each ButtonGroup makes its two buttons mutually exclusive, so selecting one in the UI
        // deselects its partner.
        ButtonGroup answerGroup = new ButtonGroup();
        answerGroup.add(this.liftFromCharger);
        answerGroup.add(this.afterFirstRing);

        ButtonGroup speakerGroup = new ButtonGroup();
        speakerGroup.add(this.headsetActive);
        speakerGroup.add(this.loudspeaker);

        add(this.liftFromCharger, constraints.nextRow().get());
        add(this.afterFirstRing, constraints.nextColumn().get());
        add(this.headsetActive, constraints.nextRow().get());
        add(this.loudspeaker, constraints.nextColumn().get());

        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
                BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Auto answer")));
    }

    @Override
    public void bind(final AutoAnswerViewModel viewModel) {

        /* bindings view -> vm */

        bindSwingView(this.active).toViewModel(viewModel.autoAnswerEnabled);
        // The checkbox feeds two subjects, autoAnswerEnabled and the stored active flag; the
        // active flag also drives the enablement of the radio buttons.
        bindSwingView(this.active).toViewModel(viewModel.active());
        bindSwingView(this.afterFirstRing).toViewModel(viewModel.afterFirstRing());
        bindSwingView(this.liftFromCharger).toViewModel(viewModel.liftFromCharger());
        bindSwingView(this.headsetActive).toViewModel(viewModel.headset());
        bindSwingView(this.loudspeaker).toViewModel(viewModel.loudspeaker());

        /* bindings vm -> view */
        bindViewModel(viewModel.active()).toAction(this.active::setSelected);
        // The answer-time buttons use plain setSelected. A grouped button that is already selected
        // stays selected on false, so once either button is picked one of the pair remains chosen.
        bindViewModel(viewModel.afterFirstRing()).toAction(this.afterFirstRing::setSelected);
        bindViewModel(viewModel.liftFromCharger()).toAction(this.liftFromCharger::setSelected);
        // The speaker buttons go through the static helper below, because a false value must be
        // able to clear the selected button of its group.
        bindViewModel(viewModel.headset()).toAction(selected -> setSelected(this.headsetActive, selected));
        bindViewModel(viewModel.loudspeaker()).toAction(selected -> setSelected(this.loudspeaker, selected));

        /* enable controls based on view models */
        bindViewModelBoolean(viewModel.liftFromChargerEnabled).toSwingViewEnabledPropertyOf(this.liftFromCharger);
        bindViewModelBoolean(viewModel.headsetEnabled).toSwingViewEnabledPropertyOf(this.headsetActive);
        // After first ring is enabled straight from the active flag. The other three radio buttons
        // use flags that also depend on hardware reported by the parent, combined in
        // AutoAnswerViewModel.connectTo.
        bindViewModelBoolean(viewModel.active()).toSwingViewEnabledPropertyOf(this.afterFirstRing);
        bindViewModelBoolean(viewModel.loudspeakerEnabled).toSwingViewEnabledPropertyOf(this.loudspeaker);

    }

    /**
     * Selects a radio button, or deselects it even in its group, so that neither speaker (internal) can be shown.
     */
    private static void setSelected(final JRadioButton button, final boolean selected) {
        // Swing's ButtonGroup keeps its selected member selected when setSelected(false) is called
        // on it, so the whole group's selection is cleared first. The cast holds because a
        // JRadioButton's default model subclasses DefaultButtonModel. Both buttons passed here
        // belong to speakerGroup, so getGroup is not null.
        if (!selected && button.isSelected()) {
            ((DefaultButtonModel) button.getModel()).getGroup().clearSelection();
        }
        // With true the button is picked and the group deselects its partner; with false after
        // clearing, headset=false and loudspeaker=false show neither speaker button chosen.
        button.setSelected(selected);
    }

}
