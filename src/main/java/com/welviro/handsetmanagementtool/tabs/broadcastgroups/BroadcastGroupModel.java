package com.welviro.handsetmanagementtool.tabs.broadcastgroups;

import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.frame.StatusUpdate;
import com.welviro.handsetmanagementtool.gui.PopupDialog;
import com.welviro.handsetmanagementtool.model.AbstractStringModel;
import com.welviro.handsetmanagementtool.utils.FileLoadResult;
import com.welviro.handsetmanagementtool.utils.Functions;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.AbstractResponseMessage;
import com.welviro.serial.message.AddBroadcastGroupRequest;
import com.welviro.serial.message.DeleteAllBroadcastGroupsRequest;
import com.welviro.serial.message.GetBroadcastGroupsRequest;
import com.welviro.serial.message.GetBroadcastGroupsResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class BroadcastGroupModel extends AbstractStringModel {

    private static final String[] broadcastGroupsFileExtension = { "bgl" };

    private final BroadcastGroupViewModel viewModel;

    @Inject
    public BroadcastGroupModel(BusyHandler busyHandler, StatusModel statusModel, BroadcastGroupViewModel viewModel) {
        super(busyHandler, statusModel);
        this.viewModel = viewModel;
    }

    protected BroadcastGroupModel(
            BusyHandler busyHandler,
            StatusModel statusModel,
            BroadcastGroupViewModel viewModel,
            Consumer<PopupDialog> popupFunction) {
        super(busyHandler, statusModel, popupFunction);
        this.viewModel = viewModel;
    }

    @Override
    public void readFromHandset() {
        read();
    }

    @Override
    public void writeToHandset() {
        write();
    }

    @Override
    public void handleReadFile(FileLoadResult<String> result) {
        if (result.isValid()) {
            List<String> filtered = result.getContent().stream().filter(item -> !item.equals("")).collect(Collectors.toList());
            viewModel.setSelected(filtered);
        }
    }

    @Override
    public String[] getFileTypes() {
        return getBroadcastGroupFileExtensions();
    }

    @Override
    public List<String> getFileContent() {
        return viewModel.getSelected().stream().map(item -> BroadcastGroupViewModel.DISABLED_STRING.equals(item) ? ""
                : item).collect(Collectors.toList());
    }

    public static String[] getBroadcastGroupFileExtensions() {
        return broadcastGroupsFileExtension;
    }

    protected void read() {
        read(factory.create());
    }

    protected void read(PublishSubject<AbstractMessage> subject) {
        statusUpdate().onNext(StatusUpdate.of(0, 1, "Reading Broadcast Group settings"));

        subject.filter(it -> it instanceof GetBroadcastGroupsResponse).cast(GetBroadcastGroupsResponse.class)
                .subscribe(message -> {
                    List<String> broadcastGroups = message.getGroups()
                        .stream()
                        .map(e -> Integer.toString(e))
                        .collect(Collectors.toList());
                    viewModel.setSelected(broadcastGroups);
                    subject.onComplete();
                }, error -> Functions.emptyConsumer());

        subject.onNext(new GetBroadcastGroupsRequest());
    }

    protected void write() {
        write(factory.create());
    }

    protected void write(PublishSubject<AbstractMessage> subject) {
        List<AbstractRequestMessage> requests = new ArrayList<>();
        requests.add(new DeleteAllBroadcastGroupsRequest());
            for (String value : viewModel.getSelected()) {
                if (!value.equals(BroadcastGroupViewModel.DISABLED_STRING)) {
                    requests.add(new AddBroadcastGroupRequest(Integer.parseInt(value)));
                }
            }

        AtomicInteger counter = new AtomicInteger();

        // Handle response messages. When number of responses equals number of requests, complete.
        subject
            .filter(it -> it instanceof AbstractResponseMessage)
            .cast(AbstractResponseMessage.class)
            .subscribe(message -> {
                counter.incrementAndGet();
                statusUpdate().onNext(StatusUpdate.of(
                        counter.get(), requests.size(), "Writing Broadcast Group setting..."));

                if (counter.get() == requests.size()) {
                    subject.onComplete();
                }
            });
        // Stream request messages and pass onto the subject.
        Observable.fromIterable(requests)
            .zipWith(Observable.interval(100, TimeUnit.MILLISECONDS), (message, timer) -> message)
            .subscribe(subject::onNext);
    }

    @Override
    public boolean writeBackup() {
        write();
        Busy result = getBusyHandler().publisher
                .filter(Busy::isDone)
                .blockingFirst();
        return result == Busy.END;
    }

    @Override
    public boolean readBackup() {
        read();
        Busy result = getBusyHandler().publisher
                .filter(Busy::isDone)
                .blockingFirst();
        return result == Busy.END;
    }
}
