/*
 * A Swing panel of four silent mode check boxes stacked in one column. bind links each box both
 * ways to the matching SilentModeViewModel subject, so handset responses and defaults show up in
 * the boxes and user clicks flow back. The display flashing and short ring boxes are enabled only
 * while silent mode is active. The vibrate box follows the view model's vibrateEnabled, which
 * requires both an active silent mode and a handset with a vibrator.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.welviro.common.Constraints;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class SilentModeView extends JPanel implements View<SilentModeViewModel> {

    private static final long serialVersionUID = -8310591349738185242L;

    private final JCheckBox active = new JCheckBox("Enabled");
    private final JCheckBox displayFlashing = new JCheckBox("Display flashing");
    private final JCheckBox vibrate = new JCheckBox("Vibrate");
    private final JCheckBox shortRing = new JCheckBox("Short ring");

    public SilentModeView() {
        super();
        setLayout(new GridBagLayout());
        Constraints place = new Constraints();
        // The first box takes the line-start anchor; each later box goes on the next row below.
        add(active, place.setAnchor(GridBagConstraints.LINE_START).get());
        add(displayFlashing, place.nextRow().get());
        add(vibrate, place.nextRow().get());
        add(shortRing, place.nextRow().get());
    }

    @Override
    public void bind(final SilentModeViewModel viewModel) {
        // ViewModel to View
        RxViewModelToViewBindings.bindViewModel(viewModel.active()).toAction(active::setSelected);
        // The view model's current and later values set each box's selection.
        RxViewModelToViewBindings.bindViewModel(viewModel.displayFlashing()).toAction(displayFlashing::setSelected);
        RxViewModelToViewBindings.bindViewModel(viewModel.vibrate()).toAction(vibrate::setSelected);
        RxViewModelToViewBindings.bindViewModel(viewModel.shortRing()).toAction(shortRing::setSelected);

        // View to ViewModel
        RxViewToViewModelBindings.bindSwingView(active).toViewModel(viewModel.active());
        // User clicks write back into the same subjects that buildSetOptionMessage reads later.
        RxViewToViewModelBindings.bindSwingView(displayFlashing).toViewModel(viewModel.displayFlashing());
        RxViewToViewModelBindings.bindSwingView(shortRing).toViewModel(viewModel.shortRing());
        RxViewToViewModelBindings.bindSwingView(vibrate).toViewModel(viewModel.vibrate());

        // enabled properties

        RxViewModelToViewBindings.bindViewModelBoolean(viewModel.active()).toSwingViewEnabledPropertyOf(displayFlashing);
        // These two boxes grey out while silent mode is off, but their selection is kept and still
        // sent to the handset.
        RxViewModelToViewBindings.bindViewModelBoolean(viewModel.active()).toSwingViewEnabledPropertyOf(shortRing);

        // Vibrate depends on handset support as well as on active, so it uses the derived
        // vibrateEnabled and not active() directly.
        RxViewModelToViewBindings.bindViewModelBoolean(viewModel.vibrateEnabled).toSwingViewEnabledPropertyOf(vibrate);
    }

}
