/*
 * Holds a request together with the message received for it, as a fixed pair built by the
 * constructor or by of. Neither value is checked for null.
 */
package com.welviro.serial.parser;

import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;

public class MessagePair {
    private final AbstractRequestMessage request;
    private final AbstractMessage response;
    
    public MessagePair(AbstractRequestMessage request, AbstractMessage response) {
        this.request = request;
        this.response = response;
    }
    
    public AbstractRequestMessage getRequest() {
        return request;
    }
    
    public AbstractMessage getResponse() {
        return response;
    }
    
    /**
     * Same as the constructor, with the request first and the response second.
     */
    public final static MessagePair of(AbstractRequestMessage sent, AbstractMessage received) {
        return new MessagePair(sent, received);
    }
}
