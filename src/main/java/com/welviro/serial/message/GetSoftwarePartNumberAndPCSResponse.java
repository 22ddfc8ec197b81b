/*
 * Parses the reply to the software part number and PCS command. After the status byte at data[0],
 * the remaining bytes are decoded as one string with the charset from ParsingSettings. The
 * constructor then cuts that string at its first four spaces into a part number, a type and a PCS.
 * A rejected reply leaves all four strings empty. equals and hashCode cover the full text and the
 * three parts.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Bytes;
import com.welviro.common.StringUtils;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.util.List;
import java.util.Objects;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_SOFTWARE_PART_NUMBER_AND_PCS}.
 *
 * <p>
 * Retrieve the production-control number for the software
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_SOFTWARE_PART_NUMBER_AND_PCS)
public final class GetSoftwarePartNumberAndPCSResponse extends AbstractResponseMessage
{
    /**
     * The whole decoded text; the other three fields are substrings of it.
     */
    private final String partNumberAndPCS;
    private final String softwarePartNumber;
    private final String softwarePCS;
    private final String softwareType;

    public GetSoftwarePartNumberAndPCSResponse(byte[] data)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_SOFTWARE_PART_NUMBER_AND_PCS, SerialResponse.get(data[0]));

        if (isValid())
        {
            List<Byte> bytes = Bytes.asList(data);
            // Every byte after the status is kept, including the last one.
            byte[] string = Bytes.toArray(bytes.subList(1, bytes.size()));
            this.partNumberAndPCS = new String(string, ParsingSettings.getCharset());

            // The fields are separated by the first four spaces of the reported text
            int[] indices = new int[4];
            // i runs from 1 to 4 because ordinalIndexOf is given a 1-based occurrence number,
            // while the array slot is i - 1.
            for (int i = 1; i <= indices.length; i++)
            {
                indices[i - 1] = StringUtils.ordinalIndexOf(this.partNumberAndPCS, " ", i);
            }

            // The part number ends at the second space, so it keeps the first space and the words
            // on both sides of it. For "111 222 333 444 555" the spaces sit at 3, 7, 11 and 15,
            // which gives "111 222".
            this.softwarePartNumber = this.partNumberAndPCS.substring(0, indices[1]);
            // Same example: the type is substring(12, 15), "444". The text between the second and
            // third spaces, "333", goes into no field, and indices[0] is used by none of the cuts.
            this.softwareType = this.partNumberAndPCS.substring(indices[2] + 1, indices[3]);
            // Same example: the PCS is everything after index 15, "555".
            this.softwarePCS = this.partNumberAndPCS.substring(indices[3] + 1, this.partNumberAndPCS.length());

        }
        else
        {
            this.partNumberAndPCS = "";
            this.softwarePartNumber = "";
            this.softwarePCS = "";
            this.softwareType = "";
        }
    }
    /*****************************************************************************************************************/

    public final String getPartNumberAndPCS()
    {
        return partNumberAndPCS;
    }

    /*****************************************************************************************************************/
    public final String getSoftwarePartNumber()
    {
        return this.softwarePartNumber;
    }

    /*****************************************************************************************************************/
    public final String getSoftwareType()
    {
        return this.softwareType;
    }

    /*****************************************************************************************************************/
    public final String getSoftwarePCS()
    {
        return this.softwarePCS;
    }

    /*****************************************************************************************************************/

    @Override
    public final String getContentToString()
    {
        return MoreObjects.toStringHelper("")
            .add("softwarePartNumber", this.getSoftwarePartNumber())
            .add("softwareType", this.getSoftwareType())
            .add("softwarePcs", this.getSoftwarePCS())
            .toString();
    }

    /*****************************************************************************************************************/

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof GetSoftwarePartNumberAndPCSResponse == false)
            return false;
        if (this == obj)
            return true;

        final GetSoftwarePartNumberAndPCSResponse that = (GetSoftwarePartNumberAndPCSResponse)obj;

        // Compares the full text and all three parts; the status is not compared.
        return Objects.equals(this.getPartNumberAndPCS(), that.getPartNumberAndPCS())&&
            Objects.equals(this.getSoftwarePartNumber(), that.getSoftwarePartNumber()) &&
            Objects.equals(this.getSoftwareType(), that.getSoftwareType()) &&
            Objects.equals(this.getSoftwarePCS(), that.getSoftwarePCS());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(
            this.getPartNumberAndPCS(),
            this.getSoftwarePartNumber(),
            this.getSoftwareType(),
            this.getSoftwarePCS()
        );
    }
    /*******************************************************************************************************************
     * end class GetSoftwarePartNumberAndPCSResponse
     ******************************************************************************************************************/
}
// end class GetSoftwarePartNumberAndPCSResponse
