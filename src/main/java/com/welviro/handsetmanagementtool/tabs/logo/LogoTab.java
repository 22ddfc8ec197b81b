/*
 * Builds the logo and standby text tab from its injected view, view model and model, binding the
 * view to the view model and then connecting the view model to the model, and reports the panel,
 * title and icon that the tab shows.
 */
package com.welviro.handsetmanagementtool.tabs.logo;

import com.welviro.handsetmanagementtool.model.IconPath;
import com.welviro.handsetmanagementtool.tabs.Tab;

import javax.inject.Inject;

public class LogoTab implements Tab<TabLogoView> {
    private static final String TAB_NAME = "Logo and Standby Text";
    private static final IconPath PATH = IconPath.of("icons/home_screen_standard.png");

    private final TabLogoView view;

    @Inject
    public LogoTab(TabLogoView view, LogoViewModel viewModel, LogoModel model) {
        this.view = view;

        view.bind(viewModel);
        viewModel.connectTo(model);
    }

    @Override
    public TabLogoView getView() {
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
