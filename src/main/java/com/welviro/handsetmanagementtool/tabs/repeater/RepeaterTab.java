/*
 * Wires the repeater tab once, at construction: the injected view is bound to the view model, then
 * the view model is connected to the model. The getters return that view, the fixed tab name and
 * the icon path.
 */
package com.welviro.handsetmanagementtool.tabs.repeater;

import com.welviro.handsetmanagementtool.model.IconPath;
import com.welviro.handsetmanagementtool.tabs.Tab;

import javax.inject.Inject;

public class RepeaterTab implements Tab<TabRepeaterView> {

	private static final String TAB_NAME = "Repeater";
	private static final IconPath PATH = IconPath.of("icons/repeater.png");
	private final TabRepeaterView view;

	@Inject
	public RepeaterTab(TabRepeaterView view, final RepeaterViewModel viewModel,
			RepeaterModel model) {
		this.view = view;
		view.bind(viewModel);
		viewModel.connectTo(model);
	}

	@Override
	public TabRepeaterView getView() {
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
