/*
 * Panel with the backup and restore buttons, laid out through an OptionField. bind sends each
 * button's clicks into a subject in the view model. The view model's shared buttonEnabled flag
 * flows back and sets whether both buttons can be pressed.
 */
package com.welviro.handsetmanagementtool.tabs.backup;

import com.welviro.handsetmanagementtool.gui.ButtonFactory;
import com.welviro.handsetmanagementtool.gui.OptionField;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class BackupActionView extends JPanel implements View<BackupViewModel> {
    private static final long serialVersionUID = -8836998065350809969L;
    /**
     * Marked transient so Java serialization of the panel skips it.
     */
    private final transient OptionField optionField = new OptionField("Backup and Restore");
    private final JButton readFromHandset = ButtonFactory.getCustomButton("icons/handset_backup.png", "Backup handset to file");
    private final JButton writeToHandset = ButtonFactory.getCustomButton("icons/handset_restore.png", "Restore handset from file");

    public BackupActionView() {
        super(new BorderLayout());
        optionField.addReadWriteButton(readFromHandset);
        optionField.addReadWriteButton(writeToHandset);
        add(optionField.getPanelActionField(), BorderLayout.CENTER);
    }

    @Override
    public void bind(BackupViewModel viewModel) {
        // The Restore button feeds writeToHandset and the Backup button feeds readFromHandset, so
        // the subject names follow the direction of data, not the button labels.
        RxViewToViewModelBindings.bindSwingView(writeToHandset).toViewModel(viewModel.writeToHandset);
        RxViewToViewModelBindings.bindSwingView(readFromHandset).toViewModel(viewModel.readFromHandset);
        RxViewModelToViewBindings.bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(readFromHandset);
        RxViewModelToViewBindings.bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(writeToHandset);
    }

}
