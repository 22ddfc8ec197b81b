/*
 * Supplies the phone book tab's name, icon and view. The injected constructor binds the view to
 * the view model and then connects the view model to the model, so the tab is fully wired once it
 * is constructed.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.welviro.handsetmanagementtool.model.IconPath;
import com.welviro.handsetmanagementtool.tabs.Tab;

import javax.inject.Inject;

public class PhonebookTab implements Tab<TabPhoneBookView>
{
    private static final String TAB_NAME = "Phone Book";
    private static final IconPath PATH = IconPath.of("icons/phonebook.png");
    private final TabPhoneBookView view;

    @Inject
    public PhonebookTab(TabPhoneBookView view, PhoneBookViewModel viewModel, PhoneBookModel model) {
        this.view = view;
        view.bind(viewModel);
        viewModel.connectTo(model);
    }

    @Override
    public TabPhoneBookView getView()
    {
        return view;
    }

    @Override
    public String getName()
    {
        return TAB_NAME;
    }

    @Override
    public IconPath getIconPath()
    {
        return PATH;
    }
}
