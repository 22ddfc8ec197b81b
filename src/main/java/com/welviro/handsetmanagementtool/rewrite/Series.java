/*
 * Each series constant fixes an icon path, a software part number, a label, the SIP and extension
 * slots per phonebook entry, and the maximum template length. The 75x2, 76x2 and 77x2 series share
 * part number "1422 5100", so the lookups in SeriesUtils can match several series. SIP support is
 * derived rather than stored: it is true only where the SIP count is above zero, which makes it
 * true for those three series alone.
 */
package com.welviro.handsetmanagementtool.rewrite;

import java.util.Objects;

public enum Series {

	SERIES_7002("icons/handset_7002.png", "1422 5120", "70x2", 0, 4, 72),
	SERIES_72X2("icons/handset_72x2.png", "1422 5110", "72x2", 0, 4, 72),
	SERIES_75X2("icons/handset_75x2.png", "1422 5100", "75x2", 2, 2, 180),
	SERIES_76X2("icons/handset_76x2.png", "1422 5100", "76x2", 2, 2, 180),
	SERIES_77X2("icons/handset_77x2.png", "1422 5100", "77x2", 2, 2, 180),
	SERIES_BUTTERFLY("icons/handset_butterfly.png", "1420 8700", "Butterfly", 0, 4, 72),
	SERIES_UNKNOWN("icons/handset_unknown.png", "0000 0000", "Unknown", 0, 0, 0);

	private final String iconPath;
	private final String partNumber;
	private final String serie;
	private final int numberOfSipPerEntry;
	private final int numberOfExtensionPerEntry;
	private final int templateMaxLength;

	Series(String icon, String partNumber, String series, int numberOfSipPerEntry, int numberOfExtensionPerEntry, int templateLen) {
		this.iconPath = icon;
		this.partNumber = partNumber;
		this.serie = series;
		this.numberOfSipPerEntry = numberOfSipPerEntry;
		this.numberOfExtensionPerEntry = numberOfExtensionPerEntry;
		this.templateMaxLength = templateLen;
	}

	public final String getIconPath() {
		return iconPath;
	}

	public final String getPartNumber() {
		return partNumber;
	}

	public final String getSerie() {
		return serie;
	}

	/**
	 * The match is exact. A null argument gives false, because every constant has a non-null part
	 * number.
	 */
	public final boolean validateSortwarePartNumber(String swPartNumber) {
		return Objects.equals(swPartNumber, getPartNumber());
	}

	public final int getNumberOfSipPerEntry() {
		return numberOfSipPerEntry;
	}

	public final int getNumberOfExtensionPerEntry() {
		return numberOfExtensionPerEntry;
	}
	
	public final int getTemplateMaxLength() {
		return templateMaxLength;
	}

	public final boolean isSipSupported() {
		return numberOfSipPerEntry > 0;
	}
}
