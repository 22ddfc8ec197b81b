package com.welviro.handsetmanagementtool.rewrite;

public class StandbyTextLoadResult {

	/**
	 * errorCode is -1 whenever no specific error code was given.
	 */
	private final int	errorCode;
	private final String	standbyText;
	private final boolean	isValid;
	private final boolean	isInvalid;

	/**
	 * This is the only success constructor, and it stores the given text as is, including null.
	 */
	public StandbyTextLoadResult(String standbyText) {
		this.errorCode = -1;
		this.standbyText = standbyText;
		this.isValid = true;
		this.isInvalid = false;
	}

	/**
	 * A failure that carries a specific error code with empty text.
	 */
	public StandbyTextLoadResult(int errorCode) {
		this.errorCode = errorCode;
		this.standbyText = "";
		this.isValid = false;
		this.isInvalid = true;
	}

	/**
	 * A failure with no code. It shares errorCode -1 with success, so callers must check the
	 * validity flags rather than the code.
	 */
	public StandbyTextLoadResult() {
		this.errorCode = -1;
		this.standbyText = "";
		this.isValid = false;
		this.isInvalid = true;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getStandbyText() {
		return standbyText;
	}

	public boolean isValid() {
		return isValid;
	}

	public boolean isInvalid() {
		return isInvalid;
	}

	/**
	 * Uses all four fields that equals compares, so equal results hash equally. The values 1231
	 * and 1237 match Boolean.hashCode for true and false.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + errorCode;
		result = prime * result + (isInvalid ? 1231 : 1237);
		result = prime * result + (isValid ? 1231 : 1237);
		result = prime * result + ((standbyText == null) ? 0 : standbyText.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		StandbyTextLoadResult other = (StandbyTextLoadResult) obj;
		if (errorCode != other.errorCode)
			return false;
		if (isInvalid != other.isInvalid)
			return false;
		if (isValid != other.isValid)
			return false;
		// Text is compared null-safely, since the text constructor accepts null.
		if (standbyText == null) {
			if (other.standbyText != null)
				return false;
		} else if (!standbyText.equals(other.standbyText))
			return false;
		return true;
	}
}
