/*
 * Panel of five data elements, each with a checkbox to choose it and two icon labels that show its
 * last backup and restore result. The constructor builds three single-column grids holding the
 * names, the backup icons and the restore icons, and fills them in the same order so their rows
 * line up. bind links each checkbox both ways with a boolean subject in the view model and turns
 * each result subject into the matching icon through BackupResult.getImage. The view keeps no
 * state beyond these components; every choice and result value lives in the view model.
 */
package com.welviro.handsetmanagementtool.tabs.backup;

import com.welviro.handsetmanagementtool.Gui;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BackupView extends JPanel implements View<BackupViewModel> {

    private static final long serialVersionUID = -7165000681289885815L;
    /**
     * Outer panel that holds the name column on the left and the icon columns on the right, and
     * later gets a titled border.
     */
    private JPanel backupRestorePanel = new JPanel(new BorderLayout());

    /**
     * Each element has a checkbox plus a restore label and a backup label; the labels carry only
     * an icon, which is set in bind.
     */
    private final JCheckBox phonebook = new JCheckBox("Phone Book");
    private final JLabel phonebookRestoreIcon = new JLabel();
    private final JLabel phonebookBackupIcon = new JLabel();

    private final JCheckBox messageTemplates = new JCheckBox("Message Templates");
    private final JLabel messageTemplatesRestoreIcon = new JLabel();
    private final JLabel messageTemplatesBackupIcon = new JLabel();

    private final JCheckBox broadcastGroups = new JCheckBox("Broadcast Groups");
    private final JLabel broadcastGroupsRestoreIcon = new JLabel();
    private final JLabel broadcastGroupsBackupIcon = new JLabel();

    private final JCheckBox settings = new JCheckBox("Settings");
    private final JLabel settingsRestoreIcon = new JLabel();
    private final JLabel settingsBackupIcon = new JLabel();

    private final JCheckBox logoStandbyText = new JCheckBox("Logo and Standby Text");
    private final JLabel logoStandbyTextRestoreIcon = new JLabel();
    private final JLabel logoStandbyTextBackupIcon = new JLabel();

    public BackupView() {
        super(new BorderLayout());

        // A GridLayout with zero rows and one column adds a row for each component added, so each
        // column grows to one header plus five entries.
        JPanel dataElementPanel = new JPanel(new GridLayout(0, 1, 0, 0));
        JPanel backupPanel = new JPanel(new GridLayout(0, 1, 0, 0));
        JPanel restorePanel = new JPanel(new GridLayout(0, 1, 0, 0));
        Gui.setPanelBorder(backupPanel, 0, 10, 0, 0);
        Gui.setPanelBorder(restorePanel, 0, 10, 0, 0);
        // Each column starts with a header label, so row 0 is the header in all three and element
        // rows start at row 1.
        dataElementPanel.add(new JLabel("Data elements:"));
        backupPanel.add(new JLabel("Backup:"));
        restorePanel.add(new JLabel("Restore:"));

        // Each icon label sits in its own FlowLayout panel, so the grid cell centers it at its
        // preferred size instead of stretching it.
        JPanel phonebookBackupIconPanel = new JPanel(new FlowLayout());
        JPanel phonebookRestoreIconPanel = new JPanel(new FlowLayout());
        // Phone Book takes row 1 of every column, and the blocks below fill rows 2 to 5 the same
        // way. Adding an element therefore means adding it to all three columns at the same point.
        dataElementPanel.add(phonebook);
        phonebookBackupIconPanel.add(phonebookBackupIcon);
        phonebookRestoreIconPanel.add(phonebookRestoreIcon);
        backupPanel.add(phonebookBackupIconPanel);
        restorePanel.add(phonebookRestoreIconPanel);

        JPanel messageTemplatesBackupIconPanel = new JPanel(new FlowLayout());
        JPanel messageTemplateRestoreIconPanel = new JPanel(new FlowLayout());
        dataElementPanel.add(this.messageTemplates);
        messageTemplatesBackupIconPanel.add(messageTemplatesBackupIcon);
        messageTemplateRestoreIconPanel.add(messageTemplatesRestoreIcon);
        backupPanel.add(messageTemplatesBackupIconPanel);
        restorePanel.add(messageTemplateRestoreIconPanel);

        JPanel broadcastGroupsBackupIconPanel = new JPanel(new FlowLayout());
        JPanel broadcastGroupsRestoreIconPanel = new JPanel(new FlowLayout());
        dataElementPanel.add(broadcastGroups);
        broadcastGroupsBackupIconPanel.add(broadcastGroupsBackupIcon);
        broadcastGroupsRestoreIconPanel.add(broadcastGroupsRestoreIcon);
        backupPanel.add(broadcastGroupsBackupIconPanel);
        restorePanel.add(broadcastGroupsRestoreIconPanel);

        JPanel settingsBackupIconPanel = new JPanel(new FlowLayout());
        JPanel settingsRestoreIconPanel = new JPanel(new FlowLayout());
        dataElementPanel.add(settings);
        settingsBackupIconPanel.add(settingsBackupIcon);
        settingsRestoreIconPanel.add(settingsRestoreIcon);
        backupPanel.add(settingsBackupIconPanel);
        restorePanel.add(settingsRestoreIconPanel);

        JPanel logoStandbyTextBackupIconPanel = new JPanel(new FlowLayout());
        JPanel logoStandbyTextRestoreIconPanel = new JPanel(new FlowLayout());
        dataElementPanel.add(logoStandbyText);
        logoStandbyTextBackupIconPanel.add(logoStandbyTextBackupIcon);
        logoStandbyTextRestoreIconPanel.add(logoStandbyTextRestoreIcon);
        backupPanel.add(logoStandbyTextBackupIconPanel);
        restorePanel.add(logoStandbyTextRestoreIconPanel);


        // Names go WEST, and both icon columns, side by side in one FlowLayout panel, go EAST of
        // the outer panel.
        backupRestorePanel.add(dataElementPanel, BorderLayout.WEST);
        JPanel backupRestoreContainerPanel = new JPanel(new FlowLayout());
        backupRestoreContainerPanel.add(backupPanel);
        backupRestoreContainerPanel.add(restorePanel);
        backupRestorePanel.add(backupRestoreContainerPanel, BorderLayout.EAST);
        // The bordered panel goes into a fresh BorderLayout panel through the Gui helpers, and
        // that panel fills this view's center.
        JPanel newPanel = new JPanel(new BorderLayout());
        Gui.setPanelBorder(backupRestorePanel, 16, 10, 0, 10, 10, 10, 10, 10, "Backup and Restore");
        Gui.addPanelFirstHorizontal(newPanel, backupRestorePanel);
        add(newPanel, BorderLayout.CENTER);
    }

    @Override
    public void bind(BackupViewModel viewModel) {
        // View to model: each checkbox pushes into its boolean subject, so the view model tracks
        // which elements are chosen.
        RxViewToViewModelBindings.bindSwingView(broadcastGroups).toViewModel(viewModel.broadcastGroups);
        RxViewToViewModelBindings.bindSwingView(logoStandbyText).toViewModel(viewModel.logoStandbyText);
        RxViewToViewModelBindings.bindSwingView(messageTemplates).toViewModel(viewModel.messageTemplates);
        RxViewToViewModelBindings.bindSwingView(phonebook).toViewModel(viewModel.phonebook);
        RxViewToViewModelBindings.bindSwingView(settings).toViewModel(viewModel.settings);

        // Model to view: each boolean subject sets its checkbox, so any value set in the view
        // model shows up ticked or unticked. This includes the initial true, which is replayed
        // when bind subscribes.
        RxViewModelToViewBindings.bindViewModel(viewModel.broadcastGroups).toAction(broadcastGroups::setSelected);
        RxViewModelToViewBindings.bindViewModel(viewModel.logoStandbyText).toAction(logoStandbyText::setSelected);
        RxViewModelToViewBindings.bindViewModel(viewModel.messageTemplates).toAction(messageTemplates::setSelected);
        RxViewModelToViewBindings.bindViewModel(viewModel.phonebook).toAction(phonebook::setSelected);
        RxViewModelToViewBindings.bindViewModel(viewModel.settings).toAction(settings::setSelected);

        // Each backup result subject replays its current value on subscribe, so the icons show
        // NONE's image right after bind. They change whenever setAllBackup or anything else pushes
        // a new result.
        RxViewModelToViewBindings.bindViewModel(viewModel.backupBroadcastGroups).toAction(result -> broadcastGroupsBackupIcon.setIcon(result.getImage()));
        RxViewModelToViewBindings.bindViewModel(viewModel.backupLogoStandbyText).toAction(result -> logoStandbyTextBackupIcon.setIcon(result.getImage()));
        RxViewModelToViewBindings.bindViewModel(viewModel.backupMessageTemplates).toAction(result -> messageTemplatesBackupIcon.setIcon(result.getImage()));
        RxViewModelToViewBindings.bindViewModel(viewModel.backupPhonebook).toAction(result -> phonebookBackupIcon.setIcon(result.getImage()));
        RxViewModelToViewBindings.bindViewModel(viewModel.backupSettings).toAction(result -> settingsBackupIcon.setIcon(result.getImage()));

        // Restore results feed the restore column the same way, and getImage loads the icon from
        // the classpath on every emission.
        RxViewModelToViewBindings.bindViewModel(viewModel.restoreBroadcastGroups).toAction(result -> broadcastGroupsRestoreIcon.setIcon(result.getImage()));
        RxViewModelToViewBindings.bindViewModel(viewModel.restoreLogoStandbyText).toAction(result -> logoStandbyTextRestoreIcon.setIcon(result.getImage()));
        RxViewModelToViewBindings.bindViewModel(viewModel.restoreMessageTemplates).toAction(result -> messageTemplatesRestoreIcon.setIcon(result.getImage()));
        RxViewModelToViewBindings.bindViewModel(viewModel.restorePhonebook).toAction(result -> phonebookRestoreIcon.setIcon(result.getImage()));
        RxViewModelToViewBindings.bindViewModel(viewModel.restoreSettings).toAction(result -> settingsRestoreIcon.setIcon(result.getImage()));
    }
}
