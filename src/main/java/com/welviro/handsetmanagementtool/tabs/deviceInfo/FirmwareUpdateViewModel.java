/*
 * Holds the observable state behind the firmware update panel: details of the chosen file as
 * strings, and up to three handset pictures as icons. Every subject starts with an empty value, so
 * a view that subscribes before a file is chosen shows blank text and blank images. Whenever a new
 * software part number is pushed, the subscription made in the constructor looks up icon paths for
 * it. It then loads and scales those images and pushes them into the three picture subjects in
 * order.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import com.welviro.handsetmanagementtool.ResourceRoot;
import com.welviro.handsetmanagementtool.rewrite.SeriesUtils;
import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirmwareUpdateViewModel extends AbstractViewModel<TabDeviceInfoModel> {

    private static final Logger LOGGER = LoggerFactory.getLogger(FirmwareUpdateViewModel.class);
    
    /**
     * The three picture slots are filled left to right by updateHandsetImages. A slot with no
     * matching path gets a fresh empty ImageIcon instead of keeping its old picture.
     */
    public final BehaviorSubject<Icon> handsetPicture0 = BehaviorSubject.createDefault(new ImageIcon());
    public final BehaviorSubject<Icon> handsetPicture1 = BehaviorSubject.createDefault(new ImageIcon());
    public final BehaviorSubject<Icon> handsetPicture2 = BehaviorSubject.createDefault(new ImageIcon());
    public final BehaviorSubject<String> firmwareFileName = BehaviorSubject.createDefault("");
    public final BehaviorSubject<String> firmwareFileSoftwarePCS = BehaviorSubject.createDefault("");
    public final BehaviorSubject<String> firmwareFileSoftwarePartNumber = BehaviorSubject.createDefault("");
    public final BehaviorSubject<String> handsetSeries = BehaviorSubject.createDefault("");
    
    public final PublishSubject<ActionEvent> chooseFirmwareFile = PublishSubject.create();
    public final PublishSubject<ActionEvent> updateFirmware = PublishSubject.create();
    
    public FirmwareUpdateViewModel(){
        wireInternally();
    }
    
    /**
     * Subscribes to other observables in this class to extract info
     */
    private final void wireInternally() {
        // A BehaviorSubject replays its current value to each new subscriber. So this runs
        // updateHandsetImages once with the empty default part number while the object is still
        // being constructed.
        firmwareFileSoftwarePartNumber.subscribe(this::updateHandsetImages);
    }

    /**
     * Only the first three paths are loaded; any extra paths are ignored. Each image is read from
     * the classpath relative to ResourceRoot and scaled to 100 pixels high, and the width of -1
     * keeps its aspect ratio. For example, two paths fill slots 0 and 1 and blank slot 2.
     */
    private final void updateHandsetImages(String selected){
        List<String> pics = SeriesUtils.getIconPathsWelviro(selected);

        try {
            if (pics.isEmpty()) {
                handsetPicture0.onNext(new ImageIcon());
                handsetPicture1.onNext(new ImageIcon());
                handsetPicture2.onNext(new ImageIcon());
            } else if (pics.size() == 1){
                handsetPicture0.onNext(new ImageIcon(ImageIO.read(ResourceRoot.class.getResourceAsStream(pics.get(0))).getScaledInstance(-1, 100, java.awt.Image.SCALE_SMOOTH)));
                handsetPicture1.onNext(new ImageIcon());
                handsetPicture2.onNext(new ImageIcon());
            } else if (pics.size() == 2){
                handsetPicture0.onNext(new ImageIcon(ImageIO.read(ResourceRoot.class.getResourceAsStream(pics.get(0))).getScaledInstance(-1, 100, java.awt.Image.SCALE_SMOOTH)));
                handsetPicture1.onNext(new ImageIcon(ImageIO.read(ResourceRoot.class.getResourceAsStream(pics.get(1))).getScaledInstance(-1, 100, java.awt.Image.SCALE_SMOOTH)));
                handsetPicture2.onNext(new ImageIcon());
            } else {
                handsetPicture0.onNext(new ImageIcon(ImageIO.read(ResourceRoot.class.getResourceAsStream(pics.get(0))).getScaledInstance(-1, 100, java.awt.Image.SCALE_SMOOTH)));
                handsetPicture1.onNext(new ImageIcon(ImageIO.read(ResourceRoot.class.getResourceAsStream(pics.get(1))).getScaledInstance(-1, 100, java.awt.Image.SCALE_SMOOTH)));
                handsetPicture2.onNext(new ImageIcon(ImageIO.read(ResourceRoot.class.getResourceAsStream(pics.get(2))).getScaledInstance(-1, 100, java.awt.Image.SCALE_SMOOTH)));
            }
        } catch (IOException e) {
            // An IOException stops the remaining slots. Slots already pushed in this call keep
            // their new icons, and the rest keep whatever they held before.
            LOGGER.error("Picture didn't load correctly", e);
        }
    }
    
    /**
     * Connecting to the model wires nothing here; these subjects are fed from outside through
     * their public fields.
     */
    @Override
    public void connectTo(TabDeviceInfoModel model) {

    }

}
