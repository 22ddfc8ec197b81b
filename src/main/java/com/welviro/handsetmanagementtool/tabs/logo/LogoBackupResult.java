/*
 * Records whether the standby text and the logo were each saved; the backup is valid only when
 * both succeeded, and the failure getters return the negated flags.
 */
package com.welviro.handsetmanagementtool.tabs.logo;

public class LogoBackupResult {

  private final boolean isValid;
  private final boolean isStandbyTextSuccessful;
  private final boolean isLogoSuccessful;

  public LogoBackupResult(boolean standbyTextSuccess, boolean logoSuccessful) {
    isStandbyTextSuccessful = standbyTextSuccess;
    isLogoSuccessful = logoSuccessful;
    isValid = isStandbyTextSuccessful && isLogoSuccessful;
  }

  public boolean isValid() {
    return isValid;
  }

  public boolean isStandbyTextFailed() {
    return !isStandbyTextSuccessful;
  }

  public boolean isLogoFailed() {
    return !isLogoSuccessful;
  }
}
