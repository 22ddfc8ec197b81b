/*
 * Keeps the logo tab's state as Rx subjects for the view to bind to, together with a Logo whose
 * custom image is fitted and republished as a home screen preview. Selecting stretch or scale runs
 * the matching Logo edit, rebuilds the preview and emits it on custom. connectTo forwards the file
 * and handset button events to the model off the calling thread and drives button enabling from
 * the model's busy state. The view supplies a text setter so code here can write the standby text
 * field directly.
 */
package com.welviro.handsetmanagementtool.tabs.logo;

import com.welviro.handsetmanagementtool.Logo;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;
import com.welviro.handsetmanagementtool.utils.RxModelInvoker;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogoViewModel extends AbstractViewModel<LogoModel> {
    /**
     * The logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(LogoViewModel.class);

    /**
     * Replaced by setLogo, which only swaps the reference; the preview on custom changes only when
     * scaleCustomLogo or stretchCustomLogo next runs.
     */
    private Logo logo = new Logo();

    /**
     * Null until the view calls setTextFieldFunction in bind; setTextField does nothing before
     * then.
     */
    private Consumer<String> setTextFieldValue;

    public final BehaviorSubject<Boolean> defaultStandbyText = BehaviorSubject.createDefault( true );
    public final BehaviorSubject<Boolean> customStandbyText = BehaviorSubject.createDefault( false );

    public final BehaviorSubject<Boolean> defaultLogo = BehaviorSubject.createDefault( true );
    public final BehaviorSubject<Boolean> customLogo = BehaviorSubject.createDefault( false );

    public final BehaviorSubject<Boolean> stretchLogo = BehaviorSubject.createDefault( false );
    public final BehaviorSubject<Boolean> scaleLogo = BehaviorSubject.createDefault( true );

    public final BehaviorSubject<String> standbyText = BehaviorSubject.createDefault( "" );
    /**
     * Has no initial value; the constructor gives it its first image.
     */
    public final BehaviorSubject<BufferedImage> custom = BehaviorSubject.create();

    /**
     * PublishSubject does not replay, so only button events fired after connectTo subscribes reach
     * the model.
     */
    public final PublishSubject<ActionEvent> readFromHandset = PublishSubject.create();
    public final PublishSubject<ActionEvent> writeToHandset = PublishSubject.create();
    public final PublishSubject<ActionEvent> readFromFile = PublishSubject.create();

    public LogoViewModel() {
        // scaleLogo defaults to true and a BehaviorSubject replays it on subscribe, so wiring
        // first already runs scaleCustomLogo once; the lines after scale and publish again without
        // its null check.
        wireInternally();

        getLogo().scaleCustomLogoEdit();
        getLogo().updateCustomLogoHomeScreen();
        custom.onNext( getLogo().getCustomLogoHomeScreen() );
    }

    public Logo getLogo() {
        return logo;
    }

    public void setLogo(Logo logo) {
        this.logo = logo;
        LOGGER.trace( "set logo={}", logo );
    }

    public final void scaleCustomLogo() {
        if( getLogo().getCustomLogo() != null ) {
            getLogo().scaleCustomLogoEdit();
            getLogo().updateCustomLogoHomeScreen();

            custom.onNext( getLogo().getCustomLogoHomeScreen() );
        }
    }

    public final void stretchCustomLogo() {
        if( getLogo().getCustomLogo() != null ) {
            getLogo().stretchCustomLogoEdit();
            getLogo().updateCustomLogoHomeScreen();

            custom.onNext( getLogo().getCustomLogoHomeScreen() );
        }
    }

    /**
     * Sets the function used to set the standby text field of the view directly.
     *
     * @param textFieldFunction the text field function.
     */
    public final void setTextFieldFunction(Consumer<String> textFieldFunction) {
        this.setTextFieldValue = textFieldFunction;
    }

    /**
     * The value goes straight into the view's text field through the setter from bind.
     */
    public final void setTextField(String value) {
        if (setTextFieldValue != null) {
            setTextFieldValue.accept(value);
        }
    }

    @Override
    public void connectTo(LogoModel model) {


        // Each event is ignored apart from triggering the model call, which RxModelInvoker runs
        // asynchronously.
        RxModelInvoker.onEventFrom( readFromFile ).executeAsync( e -> model.selectFile() );
        RxModelInvoker.onEventFrom( readFromHandset ).executeAsync( e -> model.readFromHandset() );
        RxModelInvoker.onEventFrom( writeToHandset ).executeAsync( e -> model.writeToHandset() );

        // Each busy state the model's handler publishes is reduced to whether handset buttons are
        // enabled and passed to the base class's buttonEnabled.
        model.getBusyHandler()
                .publisher
                .map( Busy::isHandsetButtonEnabled )
                .subscribe( buttonEnabled() );

    }

    private final void wireInternally() {
        // The filter reacts only to true, so the false sent when the other button of the pair is
        // deselected does not trigger a second edit.
        stretchLogo.filter( s -> s ).subscribe( e -> stretchCustomLogo() );
        scaleLogo.filter( s -> s ).subscribe( e -> scaleCustomLogo() );
    }
}
