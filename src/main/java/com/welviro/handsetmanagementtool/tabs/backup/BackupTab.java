/*
 * Builds the backup tab from injected parts. The constructor binds the view to the view model and
 * then connects the view model to the model, so one view model links the screen and the handset
 * logic. The getters return fixed values.
 */
package com.welviro.handsetmanagementtool.tabs.backup;

import com.welviro.handsetmanagementtool.model.IconPath;
import com.welviro.handsetmanagementtool.tabs.Tab;

import javax.inject.Inject;

public class BackupTab implements Tab<TabBackupView> {

    private static final String TAB_NAME = "Backup and Restore";
    private static final IconPath PATH = IconPath.of("icons/backup_restore.png");
    private final TabBackupView view;

    @Inject
    public BackupTab(TabBackupView view, BackupViewModel viewModel, BackupModel model) {
        this.view = view;
        view.bind(viewModel);
        viewModel.connectTo(model);
    }

    @Override
    public TabBackupView getView() {
        return view;
    }

    @Override
    public String getName() {
        return TAB_NAME;
    }

    @Override
    public IconPath getIconPath() {
        return PATH;
    }
}
