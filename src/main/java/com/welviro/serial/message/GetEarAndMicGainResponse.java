/*
 * Reads the reply to GET_USER_EAR_MIC_OFFSET as two gain settings. Once the status in byte 0 marks
 * the response valid, byte 1 is looked up as an EarGain and byte 2 as a MicGain; otherwise both
 * are UNKNOWN. The two values are set together and compared together, so equals and hashCode
 * depend on the pair and not on the status.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.EarGain;
import com.welviro.serial.message.enumeration.MicGain;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * Ear and microphone gain.
 */
 @SerialCommand(serialTaskCommand = SerialTaskCommand.GET_USER_EAR_MIC_OFFSET)
public final class GetEarAndMicGainResponse extends AbstractResponseMessage {

    /**
     * Set from byte 1, or UNKNOWN when the status was not valid.
     */
    private final EarGain earGain;

    private final MicGain micGain;

    /**
     * Instantiates a new ear and microphone gain response.
     *
     * @param bytes the bytes
     */
    public GetEarAndMicGainResponse(final byte[] bytes) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_USER_EAR_MIC_OFFSET,
                SerialResponse.get(bytes[0]));
        // The valid branch reads indexes 1 and 2, so a valid reply shorter than three bytes throws
        // ArrayIndexOutOfBoundsException.
        if (isValid()) {
            earGain = EarGain.get(bytes[1]);
            micGain = MicGain.get(bytes[2]);
        } else {
            earGain = EarGain.UNKNOWN;
            micGain = MicGain.UNKNOWN;
        }
    }

    /**
     * Gets the ear gain.
     *
     * @return the receiver gain
     */
    public final EarGain getEarGain() {
        return earGain;
    }

    /**
     * Gets the microphone gain.
     *
     * @return the transmitter gain
     */
    public final MicGain getMicGain() {
        return micGain;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("earGain", getEarGain())
                .add("micGain", getMicGain())
            .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetEarAndMicGainResponse)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        final GetEarAndMicGainResponse that = (GetEarAndMicGainResponse) obj;
        // Both gains must match, so replies that differ only in mic gain are unequal, while two
        // invalid replies are always equal, both holding UNKNOWN.
        return Objects.equals(getEarGain(), that.getEarGain())
                && Objects.equals(getMicGain(), that.getMicGain());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getEarGain(), getMicGain());
    }
}
