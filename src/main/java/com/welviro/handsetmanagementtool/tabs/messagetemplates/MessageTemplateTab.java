/*
 * Builds the message template tab. The constructor binds the injected view to the view model and
 * then connects the view model to the model, so button clicks reach the model. The tab name and
 * icon are fixed constants.
 */
package com.welviro.handsetmanagementtool.tabs.messagetemplates;

import com.welviro.handsetmanagementtool.model.IconPath;
import com.welviro.handsetmanagementtool.tabs.Tab;

import javax.inject.Inject;

public class MessageTemplateTab implements Tab<TabMessageTemplateView>{

	private final static String TAB_NAME = "Message Templates";
	private final static IconPath PATH = IconPath.of("icons/msg_template.png");
	private final TabMessageTemplateView view;

	@Inject
	public MessageTemplateTab(TabMessageTemplateView view, MessageTemplateViewModel viewModel, MessageTemplateModel model) {
		this.view = view;
		this.view.bind(viewModel);
		viewModel.connectTo(model);
	}

	@Override
	public TabMessageTemplateView getView(){
		return view;
	}

	@Override
	public String getName(){
		return TAB_NAME;
	}

	@Override
	public IconPath getIconPath(){
		return PATH;
	}

}
