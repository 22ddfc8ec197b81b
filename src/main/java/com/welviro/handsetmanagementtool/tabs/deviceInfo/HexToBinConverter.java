/*
 * Turns a firmware file, given as raw bytes, into a flat binary image and reads three
 * identification strings out of it. A file beginning with the characters ":02" is parsed as Intel
 * HEX text: it is split into lines, each record's checksum is checked, data records are laid out
 * at their absolute addresses with gaps padded with 0xFF, and address records shift the base for
 * the data records that follow. Any other file is taken as an image already and copied unchanged.
 * The part number, PCS and PCS type are then sliced from fixed positions, so either path must
 * yield at least 0x1015 bytes.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import com.google.common.base.Charsets;
import com.google.common.primitives.Bytes;
import com.welviro.handsetmanagementtool.rewrite.HandsetCommunication;
import com.welviro.serial.parser.ParsingSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class HexToBinConverter {

    private static final Logger LOGGER = LoggerFactory.getLogger(HexToBinConverter.class);

    static final int DATA_RECORD = 0;
    static final int EOF_RECORD = 1;
    static final int EXTENDED_SEGMENT_ADDRESS_RECORD = 2;
    static final int EXTENDED_LINEAR_ADDRESS_RECORD = 4;
    static final int START_LINEAR_ADDRESS_RECORD = 5;

    /**
     * Holds one decoded data record: its byte count, its 16-bit address within the current base,
     * and its payload.
     */
    static class IntelHexDataStruct {
        
        int dataLength;
        int offset;
        byte data[] = new byte[256];
    }

    /**
     * The output image. For HEX input, index 0 is the start address passed to convertFile, and
     * every later index is that address plus the index.
     */
    private final List<Byte> hexFile = new ArrayList<>();

    private final String softwarePartNumber;
    private final String softwarePcs;
    private final String softwarePcsType;

    public HexToBinConverter(final List<Byte> file) {
        // The file needs at least three bytes, or subList throws before the format check.
        List<Byte> subList = file.subList(0, 3);
        if (subList.equals(Arrays.asList((byte) ':', (byte) '0', (byte) '2'))) {
            convertFile(file, 0xf0000);
        } else {
            hexFile.addAll(file);
        }
        
        // Extract the information that we will be needing.
        softwarePartNumber = new String(Bytes.toArray(hexFile.subList(0x1000, 0x1009)), ParsingSettings.getCharset());
        softwarePcs = new String(Bytes.toArray(hexFile.subList(0x1011, 0x1015)), ParsingSettings.getCharset());
        softwarePcsType = HandsetCommunication.getPCSTypeString(new String(Bytes.toArray(hexFile.subList(0x100D, 0x1010)), Charsets.ISO_8859_1));
    }

    /**
     * Parses Intel HEX records into hexFile. last_addr_written holds the next absolute address
     * expected and starts at offset, so any data record that falls below it is rejected. Every
     * failure, including a non-hex digit, ends as an IllegalArgumentException that wraps the
     * cause.
     */
    private final void convertFile(final List<Byte> file, final int offset) {
        int bits16_31 = 0;
        int bits4_19 = 0;
        int last_addr_written = offset;

        try {
            final List<List<Byte>> lines = new ArrayList<>();
            List<Byte> currentLine = new ArrayList<>();

            // Split the file into a list of lines.
            for (int i = 0; i < file.size(); i++) {
                if (file.get(i) != 0x0a) {
                    currentLine.add(file.get(i));
                } else {
                    lines.add(currentLine);
                    currentLine = new ArrayList<>();
                }
            }

            // Process each line of the hex file.
            for (final List<Byte> line : lines) {
                // Each line must be a colon followed by content. Anything else, blank lines
                // included, ends in the error path.
                if ((line.size() > 1) && (line.get(0) == ':')) {
                    line.remove(0);

                    // Strip a trailing carriage return.
                    if (line.get(line.size() - 1) == 0x0d) {
                        line.remove(line.size() - 1);
                    }

                    // Each byte is written as two hex characters, so an odd count cannot be
                    // decoded.
                    if ((line.size() % 2) != 0) {
                        LOGGER.error("HSX file error: line.size() %% 2 = %d\n", line.size() % 2);
                        throw new Exception();
                    }

                    // Prepare the line for processing.
                    final int[] tmpvec = new int[line.size() / 2];
                    int crc = 0;
                    // Decodes each character pair into a byte value; for example, "1F" becomes 31.
                    for (int i = 0; i < line.size(); i += 2) {
                        final char[] tmpstr = new char[2];
                        tmpstr[0] = (char) (line.get(i) & 0xff);
                        tmpstr[1] = (char) (line.get(i + 1) & 0xff);
                        tmpvec[i / 2] = Integer.valueOf(new String(tmpstr), 16);
                    }

                    // Validate the CRC.
                    for (int i = 0; i < tmpvec.length - 1; i++) {
                        crc += tmpvec[i];
                    }
                    
                    crc = ((crc & 0xff) ^ 0xff) + 1; // Two's complement
                    // A sum whose low byte is 0 gives 0x100 in the step above; the mask brings it
                    // back to 0.
                    crc &= 0xff;
                    if (crc != tmpvec[tmpvec.length - 1]) {
                        LOGGER.error("CRC error! [%02X] != [%02X]\n", crc, tmpvec[tmpvec.length - 1]);
                        throw new Exception();
                    }

                    // Process the line based on the type of record.
                    final IntelHexDataStruct datastruct = new IntelHexDataStruct();
                    // After decoding, the record layout is: byte 0 length, bytes 1-2 address, byte
                    // 3 type, then the payload and the checksum.
                    switch (tmpvec[3] & 0xff) {
                        case DATA_RECORD:
                            datastruct.dataLength = tmpvec[0];
                            for (int i = 4; i != tmpvec.length; i++) {
                                datastruct.data[i - 4] = (byte) (tmpvec[i] & 0xff);
                            }

                            datastruct.offset = ((tmpvec[1] & 0xff) << 8) + (tmpvec[2] & 0xff);

                            // The absolute address is the record address, plus the segment base
                            // shifted left 4, plus the linear base shifted left 16. For example,
                            // address 0x0010 under linear base 0x000F gives 0xF0010.
                            if (last_addr_written > (datastruct.offset + (bits4_19 << 4) + (bits16_31 << 16))) {
                                LOGGER.error("DATA_RECORD error!\n");
                                throw new Exception();
                            }

                            // Gaps are filled with 0xFF. If the last write ended at 0xF0010 and
                            // this record starts at 0xF0020, 16 padding bytes go in first, which
                            // keeps each list index equal to its address minus offset.
                            if (last_addr_written < (datastruct.offset + (bits4_19 << 4) + (bits16_31 << 16))) {
                                for (int n = 0; n != ((datastruct.offset + (bits4_19 << 4) + (bits16_31 << 16)) - last_addr_written); n++) {
                                    hexFile.add((byte) 0xff);
                                }
                            }

                            for (int n = 0; n != datastruct.dataLength; n++) {
                                hexFile.add(datastruct.data[n]);
                            }

                            // The next expected address is the end of this record.
                            last_addr_written = datastruct.offset + datastruct.dataLength + (bits4_19 << 4) + (bits16_31 << 16);
                            continue;
                        case EOF_RECORD:
                            // An end-of-file record must have zero length and a zero address. It
                            // stops parsing, so any lines after it are ignored.
                            if ((tmpvec[0] != 0) || (tmpvec[1] != 0) || (tmpvec[2] != 0)) {
                                LOGGER.error("EOF_RECORD error!\n");
                                throw new Exception();
                            }

                            return;
                        case EXTENDED_SEGMENT_ADDRESS_RECORD:
                            // Both address record types must carry exactly two payload bytes at
                            // address zero. That 16-bit value becomes bits 4-19 (segment) or bits
                            // 16-31 (linear) of later data addresses.
                            if ((tmpvec[0] != 2) || (tmpvec[1] != 0) || (tmpvec[2] != 0)) {
                                LOGGER.error("EXTENDED_SEGMENT_ADDRESS_RECORD error!\n");
                                throw new Exception();
                            }

                            bits4_19 = ((tmpvec[4] & 0xff) << 8) + (tmpvec[5] & 0xff);
                            continue;
                        case EXTENDED_LINEAR_ADDRESS_RECORD:
                            if ((tmpvec[0] != 2) || (tmpvec[1] != 0) || (tmpvec[2] != 0)) {
                                LOGGER.error("EXTENDED_LINEAR_ADDRESS_RECORD error!\n");
                                throw new Exception();
                            }

                            bits16_31 = ((tmpvec[4] & 0xff) << 8) + (tmpvec[5] & 0xff);
                            continue;
                        // Start address records are accepted and skipped; they add nothing to the
                        // image.
                        case START_LINEAR_ADDRESS_RECORD:
                            continue;
                        default:
                            LOGGER.error("Record type error: %02X!\n", tmpvec[3] & 0xff);
                            throw new Exception();
                    }
                } else {
                    LOGGER.error("HSX file error: line.size() = %d | line.get(0) = %02X\n", line.size(), line.get(0));
                    throw new Exception();
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error in HSX file!");
            LOGGER.error("Exception:", e);
            throw new IllegalArgumentException("Error in HSX file!", e);
        }
    }

    /**
     * Returns a read-only view over the live list.
     */
    public List<Byte> getHexFile() {
        return Collections.unmodifiableList(hexFile);
    }

    public String getSoftwarePartNumber() {
        return softwarePartNumber;
    }

    public String getSoftwarePcs() {
        return softwarePcs;
    }

    public String getSoftwarePcsType() {
        return softwarePcsType;
    }
}
