/*
 * Reads the manifest attributes once, when the store is constructed, and serves fixed display
 * values from them: specification version and title, program title, logos, the about link,
 * supported handsets and component versions. Each getter returns its attribute or, when the
 * manifest lacks it or could not be read, a built-in default.
 */
package com.welviro.handsetmanagementtool.manifest;

import java.util.Optional;
import java.util.jar.Attributes;

import javax.inject.Inject;

public final class ManifestStore 
{
	/**
	 * Snapshot taken once at construction, so a later manifest change is not seen by an existing
	 * store.
	 */
	private final Attributes attributes;
	
	@Inject
	public ManifestStore(ManifestLoader manifestLoader)
	{
		this.attributes = manifestLoader.getAttributes();
	}
	
	public final String getSpecificationVersion()
	{
		// getValue yields null for a missing key; Optional turns that into the default text, so no
		// getter returns null.
		return Optional.ofNullable(
				this.attributes.getValue(Attributes.Name.SPECIFICATION_VERSION))
				.orElse("INTERNAL TEST VERSION");
	}
	
	public final String getSpecificationTitle()
	{
		return Optional.ofNullable(
				this.attributes.getValue(Attributes.Name.SPECIFICATION_TITLE))
				.orElse("SLNK INTERNAL");
	}
	
	public final String getLogo()
	{
		// Custom keys are looked up by their string names from WelviroAttributes, not by
		// Attributes.Name constants.
		return Optional.ofNullable(
				this.attributes.getValue(WelviroAttributes.LOGO))
				.orElse("icons/welviro_logo_279px.png");
	}
	
	public final String getAboutLink()
	{
		return Optional.ofNullable(
				this.attributes.getValue(WelviroAttributes.ABOUT_LINK))
				.orElse("http://www.vendor.example");
	}
	
	public final String getTitle()
	{
		return Optional.ofNullable(
				this.attributes.getValue(WelviroAttributes.TITLE))
				.orElse("Welviro Handset and Repeater Management Tool");
	}
	
	public final String getSupportedHandsets()
	{
		return Optional.ofNullable(
				this.attributes.getValue(WelviroAttributes.SUPPORTED_HANDSETS))
				.orElse("7xx2 series");
	}
	
	public final String getTitleLogo()
	{
		return Optional.ofNullable(
				this.attributes.getValue(WelviroAttributes.TITLE_LOGO))
				.orElse("icons/welviro_logo_simple.png");
	}
	
	/**
	 * Both version getters share the default "Not set", so a caller cannot tell a missing key from
	 * a manifest that failed to load.
	 */
	public final String getCommonVersion()
	{
		return Optional.ofNullable(
				this.attributes.getValue(WelviroAttributes.COMMON_VERSION))
				.orElse("Not set");
	}
	
	public final String getSerialVersion()
	{
		return Optional.ofNullable(
				this.attributes.getValue(WelviroAttributes.SERIAL_VERSION))
				.orElse("Not set");
	}
}
