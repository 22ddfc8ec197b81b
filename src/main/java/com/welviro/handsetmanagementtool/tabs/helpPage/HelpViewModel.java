/*
 * Holds the help page's state for the view. Four BehaviorSubjects carry the label text, starting
 * as empty strings until connectTo fills them. The logo, link and HTML getters read through to the
 * constructor's HelpModel on every call.
 */
package com.welviro.handsetmanagementtool.tabs.helpPage;

import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;

import io.reactivex.subjects.BehaviorSubject;

import java.net.URI;

import javax.inject.Inject;

public final class HelpViewModel extends AbstractViewModel<HelpModel> {

	private final HelpModel helpModel;
	/**
	 * A BehaviorSubject replays its latest value, so a view that subscribes before or after
	 * connectTo still receives the current text.
	 */
	public final BehaviorSubject<String> specificationVersion = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> specificationTitle = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> supportedHandsets = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> libraryVersion = BehaviorSubject.createDefault("");

	@Inject
	public HelpViewModel(final HelpModel helpModel) {
		this.helpModel = helpModel;
	}

	public final String getLogo() {
		return helpModel.getLogo();
	}

	public final URI getAboutLink() {
		// URI.create throws IllegalArgumentException when the manifest string is not a valid URI.
		return URI.create(helpModel.getAboutLink());
	}

	public final String getAboutLinkHtml() {
		return helpModel.getAboutLinkHtml();
	}

	public URI getDriverLink() {
		return helpModel.getDriverLink();
	}

	public String getDriverLinkHtml() {
		return helpModel.getDriverLinkHtml();
	}

	public URI getDriverGuide() {
		return helpModel.getDriverGuideLink();
	}

	public String getDriverGuideHtml() {
		return helpModel.getDriverGuideLinkHtml();
	}

	@Override
	public void connectTo(HelpModel model) {
		// Pushes each value once; the model is not watched, so later changes need another
		// connectTo call. The getters above use the constructor's model, not this argument.
		specificationTitle.onNext(model.getSpecificationTitle());
		specificationVersion.onNext(model.getSpecificationVersion());
		supportedHandsets.onNext(model.getSupportedHandsets());
		libraryVersion.onNext(model.getLibraryVersions());
	}

}
