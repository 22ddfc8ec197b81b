/*
 * Assembles the broadcast groups tab. The constructor binds the injected view to the view model
 * and then connects the view model to the model, so button events reach the model and busy state
 * reaches the buttons. The tab name and icon path are fixed constants.
 */
package com.welviro.handsetmanagementtool.tabs.broadcastgroups;

import com.welviro.handsetmanagementtool.model.IconPath;
import com.welviro.handsetmanagementtool.tabs.Tab;

import javax.inject.Inject;

public class BroadcastGroupTab implements Tab<TabBroadcastGroupView> {

    private static final String TAB_NAME = "Broadcast Groups";
    private static final IconPath PATH = IconPath.of("icons/broadcastgroups.png");
    private final TabBroadcastGroupView view;

    @Inject
    public BroadcastGroupTab(TabBroadcastGroupView view, BroadcastGroupViewModel viewModel, BroadcastGroupModel model) {
        this.view = view;
        this.view.bind(viewModel);
        viewModel.connectTo(model);
    }


    @Override
    public TabBroadcastGroupView getView() {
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
