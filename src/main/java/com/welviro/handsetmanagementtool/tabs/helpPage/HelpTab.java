/*
 * Registers the help page as the "Help" tab with a question-mark icon. The constructor wires the
 * three injected parts: the view is bound to the view-model, then connectTo fills the view-model
 * from the model.
 */
package com.welviro.handsetmanagementtool.tabs.helpPage;

import com.welviro.handsetmanagementtool.model.IconPath;
import com.welviro.handsetmanagementtool.tabs.Tab;

import javax.inject.Inject;

public class HelpTab implements Tab<HelpView> {

	private static final String TAB_NAME = "Help";
	private static final IconPath PATH = IconPath.of("icons/questionmark.png");
	private final HelpView view;

	@Inject
	public HelpTab(HelpView view, HelpViewModel viewModel, HelpModel model) {
		this.view = view;

		view.bind(viewModel);
		viewModel.connectTo(model);
	}

	@Override
	public HelpView getView() {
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
