/*
 * An immutable result of reading the software PCS and part number, where EMPTY marks a failed
 * read. isInvalid is always the negation of isValid. The third constructor argument receives the
 * part number read by HandsetCommunication.
 */
package com.welviro.handsetmanagementtool.rewrite;

public class SoftwareInformation {

	public static final SoftwareInformation EMPTY = new SoftwareInformation(false, "", "");

	private final boolean isValid;
	private final boolean isInvalid;

	private final String softwarePcs;
	private final String softwareProductNumber;

	public SoftwareInformation(boolean isValid, String softwarePcs, String softwareProductNumber) {
		this.isValid = isValid;
		this.isInvalid = !isValid;
		this.softwarePcs = softwarePcs;
		this.softwareProductNumber = softwareProductNumber;
	}

	public boolean isValid() {
		return isValid;
	}

	public boolean isInvalid() {
		return isInvalid;
	}

	public String getSoftwarePcs() {
		return softwarePcs;
	}

	public String getSoftwareProductNumber() {
		return softwareProductNumber;
	}
}
