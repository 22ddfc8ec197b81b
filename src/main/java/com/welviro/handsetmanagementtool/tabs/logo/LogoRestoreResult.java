package com.welviro.handsetmanagementtool.tabs.logo;

import com.welviro.handsetmanagementtool.Logo;
import com.welviro.handsetmanagementtool.rewrite.StandbyTextLoadResult;

/**
 * Represents a combined logo and standby text result.
 */
public class LogoRestoreResult {
    /** {@code true} if the result is valid. */
    private final boolean isValid;

    /**
     * {@code true} if the logo is in the correct format.
     */
    private final boolean isLogoValid;

    /**
     * {@code true} if the standby text is in the correct format.
     */
    private final boolean isStandbyTextValid;

    /** The logo. */
    private final Logo logo;

    /** The standby text. */
    private final String standbyText;

    /**
     * Instantiates a new logo restore result.
     *
     * @param logoResult        the logo result.
     * @param standbyTextResult the standby text result.
     */
    public LogoRestoreResult(LogoLoadResult logoResult, StandbyTextLoadResult standbyTextResult) {
        // Each part's validity is kept so callers can report which one failed.
        isLogoValid = logoResult.isValid();
        isStandbyTextValid = standbyTextResult.isValid();

        // The combined result is valid only when both parts are valid.
        isValid = isLogoValid && isStandbyTextValid;
        // The logo and text are taken whether or not their parts are valid, so check the flags
        // before using them.
        logo = logoResult.getLogo();
        standbyText = standbyTextResult.getStandbyText();
    }

    /**
     * Checks if the logo and standby text are in the correct format.
     *
     * @return {@code true} if the logo and standby text are in the correct format.
     */
    public boolean isValid() {
        return isValid;
    }

    /**
     * Checks if the logo is not in the correct format.
     *
     * @return {@code true} if the logo is not in the correct format.
     */
    public boolean isLogoInvalid() {
        return !isLogoValid;
    }

    /**
     * Checks if the standby text is not in the correct format.
     *
     * @return {@code true} if the standby text is not in the correct format.
     */
    public boolean isStandbyTextInvalid() {
        return !isStandbyTextValid;
    }

    /**
     * Gets the logo.
     *
     * @return the logo.
     */
    public Logo getLogo() {
        return logo;
    }

    /**
     * Gets the standby text.
     *
     * @return the standby text.
     */
    public String getStandbyText() {
        return standbyText;
    }
}
