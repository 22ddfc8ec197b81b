/*
 * Holds the backup tab's state as Rx subjects: five element choices, one backup result and one
 * restore result per element, and two click streams. connectTo wires the clicks to model calls run
 * through RxModelInvoker. It also feeds the model's busy state into the inherited buttonEnabled
 * flag that the action buttons watch. Results can be set per element or all at once, and
 * anyCheckboxSelected reads the current choices synchronously.
 */
package com.welviro.handsetmanagementtool.tabs.backup;

import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;
import com.welviro.handsetmanagementtool.utils.RxModelInvoker;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.awt.event.ActionEvent;

public class BackupViewModel extends AbstractViewModel<BackupModel> {

    /**
     * Result subjects start at NONE and replay their latest value, so a view that binds later
     * still shows the current result.
     */
    public final BehaviorSubject<BackupResult> restorePhonebook = BehaviorSubject.createDefault(BackupResult.NONE);
    public final BehaviorSubject<BackupResult> restoreMessageTemplates = BehaviorSubject.createDefault(BackupResult.NONE);
    public final BehaviorSubject<BackupResult> restoreBroadcastGroups = BehaviorSubject.createDefault(BackupResult.NONE);
    public final BehaviorSubject<BackupResult> restoreSettings = BehaviorSubject.createDefault(BackupResult.NONE);
    public final BehaviorSubject<BackupResult> restoreLogoStandbyText = BehaviorSubject.createDefault(BackupResult.NONE);

    public final BehaviorSubject<BackupResult> backupPhonebook = BehaviorSubject.createDefault(BackupResult.NONE);
    public final BehaviorSubject<BackupResult> backupMessageTemplates = BehaviorSubject.createDefault(BackupResult.NONE);
    public final BehaviorSubject<BackupResult> backupBroadcastGroups = BehaviorSubject.createDefault(BackupResult.NONE);
    public final BehaviorSubject<BackupResult> backupSettings = BehaviorSubject.createDefault(BackupResult.NONE);
    public final BehaviorSubject<BackupResult> backupLogoStandbyText = BehaviorSubject.createDefault(BackupResult.NONE);

    /**
     * Choices start true, so every element is selected until the user unticks it.
     */
    public final BehaviorSubject<Boolean> phonebook = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> messageTemplates = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> broadcastGroups = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> settings = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> logoStandbyText = BehaviorSubject.createDefault(true);

    /**
     * A PublishSubject delivers clicks only to current subscribers, so clicks made before
     * connectTo never reach the model.
     */
    public final PublishSubject<ActionEvent> writeToHandset = PublishSubject.create();
    public final PublishSubject<ActionEvent> readFromHandset = PublishSubject.create();

    /**
     * Pushes one result to all five backup subjects, for example FAIL to mark every element as
     * failed at once.
     */
    public final void setAllBackup(BackupResult backupResult) {
        backupBroadcastGroups.onNext(backupResult);
        backupLogoStandbyText.onNext(backupResult);
        backupMessageTemplates.onNext(backupResult);
        backupPhonebook.onNext(backupResult);
        backupSettings.onNext(backupResult);
    }

    public final void setAllRestore(BackupResult backupResult) {
        restoreBroadcastGroups.onNext(backupResult);
        restoreLogoStandbyText.onNext(backupResult);
        restoreMessageTemplates.onNext(backupResult);
        restorePhonebook.onNext(backupResult);
        restoreSettings.onNext(backupResult);
    }
    /**
     * combineLatest emits once all five subjects have a value. Each is a BehaviorSubject with a
     * default, so blockingFirst returns at once. Example: all false except settings gives true,
     * and all false gives false.
     */
    public final boolean anyCheckboxSelected(){
         return Observable.combineLatest(phonebook,messageTemplates,broadcastGroups,settings,logoStandbyText,(phonebook,messageTemplates,broadcastGroups,settings,logoStandbyText)->
            phonebook || messageTemplates || broadcastGroups || settings || logoStandbyText).blockingFirst();
    }
    @Override
    public void connectTo(BackupModel model) {
        // Restore clicks call restoreHandset and backup clicks call backupHandset, both through
        // executeAsync, and the click event itself is ignored.
        RxModelInvoker.onEventFrom(writeToHandset).executeAsync(ignore -> model.restoreHandset());
        RxModelInvoker.onEventFrom(readFromHandset).executeAsync(ignore -> model.backupHandset());
        // Each busy state maps to whether handset buttons are enabled, and that value drives
        // buttonEnabled, which both action buttons follow.
        model.getBusyHandler().publisher.map(Busy::isHandsetButtonEnabled).subscribe(buttonEnabled());
    }
}
