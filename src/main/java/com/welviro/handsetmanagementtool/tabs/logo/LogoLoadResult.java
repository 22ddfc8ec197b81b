/*
 * Holds the outcome of loading a logo: a validity flag, its stored negation, and the loaded logo,
 * which INVALID leaves null. Equality and hashing use all three values, so two results match only
 * when their flags agree and their logos are equal.
 */
package com.welviro.handsetmanagementtool.tabs.logo;

import com.welviro.handsetmanagementtool.Logo;

import java.util.Objects;

public class LogoLoadResult {

  /**
   * Shared failure result that carries no logo.
   */
  public static final LogoLoadResult INVALID = new LogoLoadResult(false, null);

  private final boolean isValid;
  private final boolean isInvalid;
  private final Logo logo;

  public LogoLoadResult(boolean isValid, Logo logo) {
    this.isValid = isValid;
    this.isInvalid = !isValid;
    this.logo = logo;
  }

  public boolean isValid() {
    return isValid;
  }

  public boolean isInvalid() {
    return isInvalid;
  }

  public Logo getLogo() {
    return logo;
  }

  @Override
  public int hashCode() {
    return Objects.hash(isValid(), isInvalid(), getLogo());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LogoLoadResult)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    LogoLoadResult that = (LogoLoadResult) obj;
    return Objects.equals(this.isValid(), that.isValid()) &&
           Objects.equals(this.isInvalid(), that.isInvalid()) &&
           Objects.equals(this.getLogo(), that.getLogo());
  }
}
