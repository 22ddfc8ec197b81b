/*
 * Turns the port's byte stream into parsed messages. Bytes accumulate through ByteParser in one
 * mutable buffer, only complete frames pass the filter, and each one is handed to MessageParser.
 */
package com.welviro.serial.parser;

import com.welviro.serial.ByteCommunication;
import com.welviro.serial.message.AbstractMessage;

import io.reactivex.Observable;

import java.util.ArrayList;

public class MessageObservable {
	private MessageObservable() {}

    public static Observable<AbstractMessage> receiver(final ByteCommunication port) {
        return port
                .toObservable()
                .scan(new ArrayList<>(), new ByteParser())
                .filter(ByteParser::isMessageDone)
                .map(MessageParser::getMessage);
    }
}
