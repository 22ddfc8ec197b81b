/*
 * Keeps the template list in a BehaviorSubject and turns every new value into table rows through a
 * function the view supplies. Add, remove and table edit events change the current list and emit
 * it again. File and handset clicks go to the model asynchronously, and the model's busy state
 * drives the handset buttons' enabled flag.
 */
package com.welviro.handsetmanagementtool.tabs.messagetemplates;

import com.google.common.collect.Lists;
import com.welviro.common.Cast;
import com.welviro.common.Vectors;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;
import com.welviro.handsetmanagementtool.utils.RxModelInvoker;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;
import java.util.function.BiConsumer;

import javax.swing.event.TableModelEvent;

public class MessageTemplateViewModel extends AbstractViewModel<MessageTemplateModel> {

	public final PublishSubject<ActionEvent> readFromHandset = PublishSubject.create();
	public final PublishSubject<ActionEvent> writeToHandset = PublishSubject.create();
	public final PublishSubject<ActionEvent> readFromFile = PublishSubject.create();
	public final PublishSubject<ActionEvent> writeToFile = PublishSubject.create();
	public final PublishSubject<ActionEvent> addNewTemplate = PublishSubject.create();
	public final PublishSubject<ActionEvent> removeTemplate = PublishSubject.create();
	public final PublishSubject<TableModelEvent> tableModelEvent = PublishSubject.create();
	/**
	 * Starts as an empty list that is changed in place; add, remove and edits mutate it and emit
	 * the same instance again.
	 */
	public final BehaviorSubject<List<String>> entries = BehaviorSubject.createDefault(Lists.newArrayList());
	public final BehaviorSubject<Integer> selected = BehaviorSubject.create();

	/**
	 * Null until the view binds; MessageTemplateView sets it to the table model's setDataVector.
	 */
	private BiConsumer<Vector, Vector> biConsumer;

	public MessageTemplateViewModel() {
		wireInternally();
	}

	private void wireInternally() {
		entries.subscribe(strings -> {
			Vector<Vector<String>> vector = new Vector<>();
			for (String string : strings) {
				vector.add(Vectors.newVector(string));
			}
			setDataVector(vector);
		});

		addNewTemplate.subscribe(__ -> addTemplate(""));

		removeTemplate.subscribe(__ -> {
			// A missing or negative selection index means no row is selected, so nothing is
			// removed.
			if (selected.getValue() != null && selected.getValue() >= 0) {
				removeTemplate(selected.getValue());
			}
		});


		tableModelEvent.subscribe(tableModelEvent -> {
			final List<String> entryList = entries.getValue();

			// Only row edits inside the list are copied back. setDataVector fires a structure
			// change that Swing reports with first row -1, which fails this test, so redrawing the
			// table does not loop back here.
			if (tableModelEvent.getFirstRow() >= 0 && tableModelEvent.getFirstRow() < entryList.size()) {
				final MessageTemplateTableModel messageTemplateTableModel = Cast.to(tableModelEvent.getSource(), MessageTemplateTableModel.class);
				// Reads the edited text from column 0 of the changed row and stores it at the same
				// index.
				final String entry = (String) messageTemplateTableModel.getDataVector().elementAt(tableModelEvent.getFirstRow()).elementAt(0);
				entryList.set(tableModelEvent.getFirstRow(), entry);
				entries.onNext(entryList);
			}
		});
	}

	@Override
	public void connectTo(MessageTemplateModel model) {
		RxModelInvoker.onEventFrom(readFromFile).executeAsync(actionEvent -> model.selectFile());
		RxModelInvoker.onEventFrom(writeToFile).executeAsync(actionEvent -> model.writeFile());
		RxModelInvoker.onEventFrom(readFromHandset).executeAsync(actionEvent -> model.readFromHandset());
		RxModelInvoker.onEventFrom(writeToHandset).executeAsync(actionEvent -> model.writeToHandset());
		model.getBusyHandler().publisher.map(Busy::isHandsetButtonEnabled).subscribe(buttonEnabled());
	}

	public final void addTemplate(String template) {
		final List<String> templates = entries.getValue();
		templates.add(template);
		entries.onNext(templates);
	}

	public final void removeTemplate(int index) {
		final List<String> templates = entries.getValue();
		templates.remove(index);
		entries.onNext(templates);
	}

	public final void clearTemplates() {
		entries.onNext(Lists.newArrayList());
	}

	public void setDataVectorFunction(BiConsumer<Vector, Vector> biConsumer) {
		this.biConsumer = biConsumer;
	}

	public final void setDataVector(Vector dataVector) {
		// The entries subscription fires in the constructor with the empty default list, before
		// any view has bound, so the call is skipped until then.
		if (biConsumer != null) {
			biConsumer.accept(dataVector, MessageTemplateView.COLUMN_NAMES);
		}
	}
}
