package com.welviro.handsetmanagementtool.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welviro.handsetmanagementtool.Ui;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Each control is bound both ways, as the views do: a user's change reaches the view model once,
 * and a view model's change reaches the control without coming back.
 */
class RxViewToViewModelBindingsTest {

	/**
	 * Records the subject's next values, once the bindings have shown its current value.
	 */
	private static <T> List<T> record(BehaviorSubject<T> subject) throws Exception {
		flush();
		List<T> values = new ArrayList<>();
		subject.skip(1).subscribe(values::add);
		return values;
	}

	private static void flush() throws Exception {
		for (int i = 0; i < 3; i++) {
			Ui.onEdt(() -> null);
		}
	}

	@Test
	void checkBoxPassesOnUserChangesOnly() throws Exception {
		JCheckBox box = new JCheckBox();
		BehaviorSubject<Boolean> subject = BehaviorSubject.createDefault(false);
		RxViewModelToViewBindings.bindViewModel(subject).toAction(box::setSelected);
		RxViewToViewModelBindings.bindSwingView(box).toViewModel(subject);
		List<Boolean> values = record(subject);

		Ui.onEdt(() -> { box.doClick(); return null; });
		Ui.waitFor(() -> values.size() == 1, "user's change");
		subject.onNext(false);
		Ui.waitFor(() -> !box.isSelected(), "box cleared");
		flush();

		assertEquals(Arrays.asList(true, false), values);
	}

	@Test
	void textFieldPassesOnTheTypedTextOnly() throws Exception {
		JTextField field = new JTextField();
		BehaviorSubject<String> subject = BehaviorSubject.createDefault("");
		RxViewModelToViewBindings.bindViewModelString(subject).toSwingViewText(field);
		RxViewToViewModelBindings.bindSwingView(field).toViewModel(subject);
		List<String> values = record(subject);

		Ui.onEdt(() -> { field.getDocument().insertString(0, "ab", null); return null; });
		Ui.waitFor(() -> values.size() == 1, "typed text");
		subject.onNext("xyz");
		Ui.waitFor(() -> "xyz".equals(field.getText()), "text shown");
		flush();

		assertEquals(Arrays.asList("ab", "xyz"), values);
	}

	@Test
	void comboBoxPassesOnTheSelectedIndexOnly() throws Exception {
		JComboBox<String> combo = new JComboBox<>(new String[] {"a", "b", "c"});
		BehaviorSubject<Integer> subject = BehaviorSubject.createDefault(0);
		RxViewModelToViewBindings.bindViewModel(subject).toAction(combo::setSelectedIndex);
		RxViewToViewModelBindings.bindComboBoxIndex(combo).toViewModel(subject);
		List<Integer> values = record(subject);

		Ui.onEdt(() -> { combo.setSelectedIndex(2); return null; });
		Ui.waitFor(() -> values.size() == 1, "user's change");
		subject.onNext(1);
		subject.onNext(0);
		subject.onNext(1);
		flush();
		Ui.waitFor(() -> combo.getSelectedIndex() == 1, "index shown");
		flush();
		// a view updated from another thread is not the user
		Thread other = new Thread(() -> combo.setSelectedIndex(0));
		other.start();
		other.join();
		flush();

		assertEquals(Arrays.asList(2, 1, 0, 1), values);
	}
}
