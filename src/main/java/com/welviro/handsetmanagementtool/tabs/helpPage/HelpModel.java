/*
 * Supplies the help page's text and links. About data is read from the injected ManifestStore on
 * each call. The two driver pages are fixed constants, returned both as URIs and as HTML strings
 * that Swing buttons show as underlined blue links.
 */
package com.welviro.handsetmanagementtool.tabs.helpPage;

import com.welviro.handsetmanagementtool.manifest.ManifestStore;

import java.net.URI;

import javax.inject.Inject;

public class HelpModel {

	/**
	 * Swing renders text starting with <HTML> as markup. The single %s takes the link text as is,
	 * without escaping.
	 */
	private static final String HTML_WRAP = "<HTML><FONT color=\"#000099\"><U>%s</U></FONT></HTML>";
	private static final String DRIVER_URL = "http://www.ftdichip.com/Drivers/VCP.htm";
	private static final String DRIVER_MANUAL = "http://www.ftdichip.com/Documents/InstallGuides.htm";

	private final ManifestStore manifestStore;

	@Inject
	public HelpModel(ManifestStore manifest) {
		this.manifestStore = manifest;
	}

	public String getSpecificationVersion() {
		return manifestStore.getSpecificationVersion();
	}

	public String getSpecificationTitle() {
		return manifestStore.getSpecificationTitle();
	}

	public String getLogo() {
		return manifestStore.getLogo();
	}

	public String getAboutLink() {
		return manifestStore.getAboutLink();
	}

	public String getAboutLinkHtml() {
		final String about = manifestStore.getAboutLink();
		return String.format(HTML_WRAP, about);
	}

	public String getSupportedHandsets() {

		// Prefixes the manifest value with "for" and one space, so "A B" becomes "for A B". A null
		// value yields "for null".
		return String.join(" ", "for", manifestStore.getSupportedHandsets());
	}

	public URI getDriverLink() {
		return URI.create(DRIVER_URL);
	}

	public String getDriverLinkHtml() {
		return String.format(HTML_WRAP, DRIVER_URL);
	}

	public URI getDriverGuideLink() {
		return URI.create(DRIVER_MANUAL);
	}

	public String getDriverGuideLinkHtml() {
		return String.format(HTML_WRAP, DRIVER_MANUAL);
	}

	public String getLibraryVersions() {
		// Joins the two library versions with one space, so "1.2" and "3.4" give "1.2 3.4".
		return String.join(" ", manifestStore.getCommonVersion(), manifestStore.getSerialVersion());
	}

}
