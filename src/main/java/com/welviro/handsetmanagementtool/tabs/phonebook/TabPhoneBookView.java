/*
 * Lays out the phone book tab as a scrolling entry view with the action view below it, and binds
 * both to one view model.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TabPhoneBookView extends JPanel implements View<PhoneBookViewModel> {
    private static final long serialVersionUID = -3685301494922852075L;
    private final PhoneBookView view;
    private final PhoneBookActionView actionView;

    @Inject
    public TabPhoneBookView(PhoneBookView view, PhoneBookActionView actionView) {
        super(new BorderLayout());

        this.view = view;
        this.actionView = actionView;
        
        JScrollPane scrollPanel = new JScrollPane(view);
        
        this.add(scrollPanel, BorderLayout.CENTER);
        this.add(actionView, BorderLayout.SOUTH);
        
    }

    @Override
    public void bind(PhoneBookViewModel viewModel) {
        
        // Both subviews bind to the same view model, so table edits and button presses act on the
        // same entries and selection subjects.
        this.view.bind(viewModel);
        this.actionView.bind(viewModel);

    }

}
