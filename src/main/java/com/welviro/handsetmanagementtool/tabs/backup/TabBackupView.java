/*
 * Full backup tab panel, with the element view scrolling in the center and the action buttons
 * below it. bind hands the same view model to both parts, so the checkboxes, icons and buttons
 * share one state.
 */
package com.welviro.handsetmanagementtool.tabs.backup;

import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TabBackupView extends JPanel implements View<BackupViewModel> {

    private static final long serialVersionUID = -4264863538935765180L;
    private final BackupView view;
    private final BackupActionView actionView;

    @Inject
    public TabBackupView(BackupView view, BackupActionView actionView) {
        super(new BorderLayout());
        this.view = view;
        this.actionView = actionView;
        // Only the element grid scrolls, so the buttons stay visible at the bottom.
        JScrollPane scrollPanel = new JScrollPane(view);
        add(scrollPanel, BorderLayout.CENTER);
        add(actionView, BorderLayout.SOUTH);
    }

    @Override
    public void bind(BackupViewModel viewModel) {
        view.bind(viewModel);
        actionView.bind(viewModel);
    }
}
