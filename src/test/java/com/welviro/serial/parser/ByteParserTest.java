/*
 * Feeds a byte line one at a time through ByteParser as an RxJava scan accumulator, then checks
 * the sizes of the messages it marks complete.
 */
package com.welviro.serial.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ByteParserTest {

    @Test
    void aFrameAfterStrayBytesIsMeasuredFromItsOwnHeader() {
        // a stray byte, a repeater reply whose data holds the EE header's bytes, then an ack
        final int[] line = { 0x00, 0x4D, 0x02, 0x02, 0x3C, 0x4D, 0x01, 0x8A, 0xFF, 0xFE, 0x4D, 0x0D, 0x02, 0x16, 0x00, 0x16 };
        // Each scan step emits the accumulated list, and only the lists ByteParser reports done
        // are kept and measured.
        final List<Integer> frames = Observable.range(0, line.length)
                .map(i -> (byte) line[i])
                .scan(new ArrayList<Byte>(), new ByteParser())
                .filter(ByteParser::isMessageDone)
                .map(List::size)
                .toList()
                .blockingGet();

        // The parser must report exactly two done messages of 8 bytes each, so the stray leading
        // 00 is not counted in the first.
        assertEquals(List.of(8, 8), frames);
    }
}
