/*
 * Decodes a two-byte poll reply into a PPState taken from the first byte. Unlike the other
 * responses here, it extends AbstractMessage directly and passes no status to the base class.
 * Equality and hashing follow the state alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.serial.message.enumeration.PPState;

import java.util.Objects;

public final class ProtocolStandardPollResponse extends AbstractMessage {

  private final PPState ppState;

  public ProtocolStandardPollResponse(final byte[] data) {
    Preconditions.checkNotNull(data, "data");
    // Guava throws NullPointerException for a null array, and IllegalArgumentException for any
    // length other than 2.
    Preconditions.checkArgument(data.length == 2);

    this.ppState = PPState.get(data[0]);
  }

  public final PPState getPPState() {
    return ppState;
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
        .add("state", getPPState())
        .toString();
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof ProtocolStandardPollResponse)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    final ProtocolStandardPollResponse that = (ProtocolStandardPollResponse) obj;
    return Objects.equals(getPPState(), that.getPPState());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getPPState());
  }

}
