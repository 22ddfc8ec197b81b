/*
 * Each constant combines a Model, that model's feature set from FeatureSets, a Series and a flash
 * validator. The static map, built once from every constant, lets get turn a model name into a
 * constant and falls back to UNKNOWN. The SIP, extension and template limits come from the Series.
 * getCommandSupported gates some command bytes on a feature or on the software PCS string.
 */
package com.welviro.handsetmanagementtool.rewrite;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.welviro.common.StringUtils;

import java.util.Map;
import java.util.Objects;

public enum Handset {

	/**
	 * FeatureSets.get runs during constant initialization, which loads FeatureSets first if it is
	 * not yet loaded.
	 */
	BUTTERFLY(Model.Butterfly, FeatureSets.get(Model.Butterfly), Series.SERIES_BUTTERFLY, SmallFlashValidator.getInstance()),
	PP7_7002(Model.PP7_7002, FeatureSets.get(Model.PP7_7002), Series.SERIES_7002, LargeFlashValidator.getInstance()),
	PP7_7202(Model.PP7_7202, FeatureSets.get(Model.PP7_7202), Series.SERIES_72X2, SmallFlashValidator.getInstance()),
	PP7_7212(Model.PP7_7212, FeatureSets.get(Model.PP7_7212), Series.SERIES_72X2, SmallFlashValidator.getInstance()),
	PP7_7502(Model.PP7_7502, FeatureSets.get(Model.PP7_7502), Series.SERIES_75X2, LargeFlashValidator.getInstance()),
	PP7_7522(Model.PP7_7522, FeatureSets.get(Model.PP7_7522), Series.SERIES_75X2, LargeFlashValidator.getInstance()),
	PP7_7532(Model.PP7_7532, FeatureSets.get(Model.PP7_7532), Series.SERIES_75X2, LargeFlashValidator.getInstance()),
	PP7_7622(Model.PP7_7622, FeatureSets.get(Model.PP7_7622), Series.SERIES_76X2, LargeFlashValidator.getInstance()),
	PP7_7642(Model.PP7_7642, FeatureSets.get(Model.PP7_7642), Series.SERIES_76X2, LargeFlashValidator.getInstance()),
	PP7_7722(Model.PP7_7722, FeatureSets.get(Model.PP7_7722), Series.SERIES_77X2, LargeFlashValidator.getInstance()),
	PP7_7742(Model.PP7_7742, FeatureSets.get(Model.PP7_7742), Series.SERIES_77X2, LargeFlashValidator.getInstance()),
	UNKNOWN(Model.UNKNOWN, FeatureSets.get(Model.UNKNOWN), Series.SERIES_UNKNOWN, LargeFlashValidator.getInstance());

	private final Model model;
	private final ImmutableSet<Features> features;
	private final Series series;
	private final FlashValidator flashValidator;

	private static final Map<String, Handset> MAP;

	static {

		final Handset[] handsets = Handset.values();

		// Keys are Model names, e.g. "7202" maps to PP7_7202. Builder.build throws on duplicate
		// keys, which holds here because each Model is used by one constant.
		final ImmutableMap.Builder<String, Handset> builder = new ImmutableMap.Builder<>();

		for (final Handset handset : handsets)
			builder.put(handset.getModel().getName(), handset);

		MAP = builder.build();
	}

	Handset(Model model, ImmutableSet<Features> features, Series series, FlashValidator flashValidator) {
		this.model = model;
		this.features = features;
		this.series = series;
		this.flashValidator = flashValidator;
	}

	public final boolean getFeatureSupported(Features feature) {
		return features.contains(feature);
	}

	public final FlashValidator getFlashValidator() {
		return flashValidator;
	}

	public final Series getSeries() {
		return series;
	}

	public final Model getModel() {
		return model;
	}

	public final boolean getCommandSupported(byte cmd, String SW_PCS) {

		// Commands 71, 72 and 100 depend on HEADSET support. Command 101 is true for BUTTERFLY,
		// for a PCS that StringUtils.compare ranks above "15QZ", or for exactly "15AA". Commands
		// 118 and 119 use the PCS test alone. Every other byte is supported.
		switch (cmd) {
		case 71:
		case 72:
		case 100:
			return this.getFeatureSupported(Features.HEADSET);

		case 101: {
			return this == BUTTERFLY || StringUtils.compare(SW_PCS, "15QZ") > 0 || Objects.equals(SW_PCS, "15AA");
		}

		case 118:
		case 119:
			return StringUtils.compare(SW_PCS, "15QZ") > 0 || Objects.equals(SW_PCS, "15AA");

		default:
			break;
		}

		return true;
	}

	public int getSipEntries() {
		return series.getNumberOfSipPerEntry();
	}

	public int getExtensionEntries() {
		return series.getNumberOfExtensionPerEntry();
	}

	/**
	 * Example: a 75x2 handset gives 2 + 2 = 4 and a 72x2 handset gives 0 + 4 = 4.
	 */
	public int getEntriesPerPhoneBookEntrySize() {
		return getSipEntries() + getExtensionEntries();
	}

	public boolean isSipSupported() {
		return series.isSipSupported();
	}

	public int getTemplateMaxLength() {
		return series.getTemplateMaxLength();
	}

	public static final Handset get(String name) {
		return MAP.getOrDefault(name, Handset.UNKNOWN);
	}
}
