/*
 * Shows the templates in an editable one-column table inside a scroll pane. bind hands the view
 * model the table model's setDataVector, so every change to the template list redraws the table.
 * It also sends the selected row and cell edits back to the view model.
 */
package com.welviro.handsetmanagementtool.tabs.messagetemplates;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageTemplateView extends JPanel implements View<MessageTemplateViewModel>{

	private static final long serialVersionUID = -6309569108542335633L;
	private final static Logger LOGGER = LoggerFactory.getLogger(MessageTemplateView.class);

	/**
	 * Single column header, shared by the table model and by setDataVector.
	 */
	public static final Vector<String> COLUMN_NAMES = new Vector<>(Lists.newArrayList("Templates"));

	private final MessageTemplateTableModel tableModel = new MessageTemplateTableModel();
	private final JTable tableMessageTemplates = new JTable(tableModel);

	public MessageTemplateView() {
		super(new BorderLayout());
		tableMessageTemplates.setFillsViewportHeight(false);
		tableMessageTemplates.setDragEnabled(false);
		tableMessageTemplates.getTableHeader().setReorderingAllowed(false);
		tableMessageTemplates.getTableHeader().setResizingAllowed(false);
		// A cell edit is committed when the table loses focus, so clicking a button still stores
		// the text being typed.
		tableMessageTemplates.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		final JScrollPane scrollPane = new JScrollPane(tableMessageTemplates);
		add(scrollPane, BorderLayout.CENTER);
	}

	@Override
	public void bind(MessageTemplateViewModel viewModel){
		viewModel.setDataVectorFunction(tableModel::setDataVector);

		RxViewToViewModelBindings
			.bindJTableSelection(tableMessageTemplates)
			.toViewModel(viewModel.selected);

		RxViewToViewModelBindings
			.bindJTableChange(tableMessageTemplates)
			.toViewModel(viewModel.tableModelEvent);
	}
}
