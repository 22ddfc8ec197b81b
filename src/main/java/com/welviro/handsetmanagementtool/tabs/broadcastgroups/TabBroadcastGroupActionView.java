/*
 * Builds the action bar of the broadcast groups tab and binds its buttons to the view model's
 * event subjects. The handset read and write buttons are added as read-write buttons and are the
 * only ones whose enabled state follows the view model's busy flag. The file read, disable-all and
 * file write buttons are added as custom buttons in that order, and this class never changes their
 * enabled state.
 */
package com.welviro.handsetmanagementtool.tabs.broadcastgroups;

import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModelBoolean;
import static com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings.bindSwingView;

import com.welviro.handsetmanagementtool.gui.ButtonFactory;
import com.welviro.handsetmanagementtool.gui.OptionField;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class TabBroadcastGroupActionView extends JPanel implements View<BroadcastGroupViewModel> {

    private static final long serialVersionUID = 2443066627582391832L;
    /**
     * transient keeps the OptionField out of this panel's Java serialization, since JPanel is
     * Serializable.
     */
    private final transient OptionField optionField = new OptionField("Broadcast Group");
    private final JButton writeFileButton = ButtonFactory.getFileWriteButton("broadcast groups");
    private final JButton readFileButton = ButtonFactory.getFileReadButton("broadcast groups");
    private final JButton writeHandsetButton = ButtonFactory.getHandsetWriteButton();
    private final JButton readHandsetButton = ButtonFactory.getHandsetReadButton();
    private final JButton disableButton = ButtonFactory.getCustomButton("icons/red_circle.png", "Disable all broadcast groups");

    public TabBroadcastGroupActionView() {
        super(new BorderLayout());

        optionField.addReadWriteButton(readHandsetButton);
        optionField.addReadWriteButton(writeHandsetButton);

        optionField.addCustomButton(readFileButton);
        optionField.addCustomButton(disableButton);
        optionField.addCustomButton(writeFileButton);
        add(optionField.getPanelActionField(), BorderLayout.CENTER);
    }

    @Override
    public void bind(BroadcastGroupViewModel viewModel) {
        // Clicks are forwarded as ActionEvents to the subjects that connectTo wires to the model.
        bindSwingView(readHandsetButton).toViewModel(viewModel.readHandsetButtonEvent);
        bindSwingView(writeHandsetButton).toViewModel(viewModel.writeHandsetButtonEvent);
        bindSwingView(readFileButton).toViewModel(viewModel.readFileButtonEvent);
        bindSwingView(writeFileButton).toViewModel(viewModel.writeFileButtonEvent);
        bindSwingView(disableButton).toViewModel(viewModel.disableBroadcastButtonEvent);

        // Both handset buttons read the same buttonEnabled source, so they enable and disable
        // together.
        bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(readHandsetButton);
        bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(writeHandsetButton);
    }

}
