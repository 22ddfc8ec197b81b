/*
 * Holds the state of the broadcast groups tab as sixteen BehaviorSubjects, one per slot, each
 * starting at Disabled, plus publish subjects for the five action buttons. connectTo routes each
 * button event to a model call or to resetViewModel, and maps the model's busy state onto the
 * shared button-enabled flag. getSelected and setSelected convert between the slots and a plain
 * list in slot order, the form the model uses for handset replies, requests and files.
 */
package com.welviro.handsetmanagementtool.tabs.broadcastgroups;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.welviro.handsetmanagementtool.utils.RxModelInvoker.onEventFrom;

import com.google.common.collect.ImmutableList;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.stream.Collectors;

public final class BroadcastGroupViewModel extends AbstractViewModel<BroadcastGroupModel> {
    public static final int NOF_BROADCASTGROUPS = 16;
    /**
     * Marker for an unused slot; the model maps it to an empty file entry and skips it when
     * writing to the handset.
     */
    public static final String DISABLED_STRING = "Disabled";

    public final BehaviorSubject<String> group1 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group2 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group3 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group4 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group5 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group6 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group7 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group8 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group9 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group10 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group11 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group12 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group13 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group14 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group15 = BehaviorSubject.createDefault(DISABLED_STRING);
    public final BehaviorSubject<String> group16 = BehaviorSubject.createDefault(DISABLED_STRING);

    public final PublishSubject<ActionEvent> readFileButtonEvent = PublishSubject.create();
    public final PublishSubject<ActionEvent> writeFileButtonEvent = PublishSubject.create();
    public final PublishSubject<ActionEvent> readHandsetButtonEvent = PublishSubject.create();
    public final PublishSubject<ActionEvent> writeHandsetButtonEvent = PublishSubject.create();
    public final PublishSubject<ActionEvent> disableBroadcastButtonEvent = PublishSubject.create();

    /**
     * The order of this list defines the order used by getSelected and setSelected, so group1 is
     * element 0.
     */
    public final ImmutableList<BehaviorSubject<String>> groups = ImmutableList.of(
            group1, group2, group3, group4, group5, group6, group7, group8,
            group9, group10, group11, group12, group13, group14, group15, group16);

    @Override
    public final void connectTo(BroadcastGroupModel model) {
        // Each button event triggers its model call through executeAsync; the disable button only
        // resets this view model and sends nothing to the handset.
        onEventFrom(readFileButtonEvent).executeAsync(event -> model.selectFile());
        onEventFrom(writeFileButtonEvent).executeAsync(event -> model.writeFile());
        onEventFrom(readHandsetButtonEvent).executeAsync(event -> model.readFromHandset());
        onEventFrom(writeHandsetButtonEvent).executeAsync(event -> model.writeToHandset());
        onEventFrom(disableBroadcastButtonEvent).executeAsync(event -> resetViewModel());

        // Busy states from the model's handler decide whether the handset read and write buttons
        // are enabled.
        model
                .getBusyHandler()
                .publisher
                .map(Busy::isHandsetButtonEnabled)
                .subscribe(buttonEnabled());
    }

    /**
     * Returns a new list of the sixteen current values in slot order, with Disabled for unused
     * slots.
     */
    public final List<String> getSelected() {
        return groups
                .stream()
                .map(BehaviorSubject::getValue)
                .collect(Collectors.toList());
    }

    /**
     * Same effect as setSelected with an empty list: every slot gets Disabled.
     */
    public final void resetViewModel(){
        group1.onNext(DISABLED_STRING);
        group2.onNext(DISABLED_STRING);
        group3.onNext(DISABLED_STRING);
        group4.onNext(DISABLED_STRING);
        group5.onNext(DISABLED_STRING);
        group6.onNext(DISABLED_STRING);
        group7.onNext(DISABLED_STRING);
        group8.onNext(DISABLED_STRING);
        group9.onNext(DISABLED_STRING);
        group10.onNext(DISABLED_STRING);
        group11.onNext(DISABLED_STRING);
        group12.onNext(DISABLED_STRING);
        group13.onNext(DISABLED_STRING);
        group14.onNext(DISABLED_STRING);
        group15.onNext(DISABLED_STRING);
        group16.onNext(DISABLED_STRING);
    }

    /**
     * Fills slots from the front and disables the rest: a list of 3 sets groups 1 to 3 and puts
     * Disabled in groups 4 to 16. Null throws NullPointerException via checkNotNull, and a list
     * longer than sixteen throws IndexOutOfBoundsException after the first sixteen slots are
     * already set.
     */
    public final void setSelected(List<String> broadcastGroups) {

        checkNotNull(broadcastGroups, "broadcastGroups is null");

        for (int i = 0; i < broadcastGroups.size(); ++i) {
            groups.get(i).onNext(broadcastGroups.get(i));
        }

        for (int i = broadcastGroups.size(); i < groups.size(); ++i) {
            groups.get(i).onNext(DISABLED_STRING);
        }
    }
}
