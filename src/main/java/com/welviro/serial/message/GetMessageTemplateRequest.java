package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.MessageBox;
import com.welviro.serial.message.enumeration.MessageReadRequestType;

/**
 * Reads the text of the template on the given message index.
 */
public final class GetMessageTemplateRequest extends ReadMessageRequest {
    /**
     * The index is handed to ReadMessageRequest as given; no range check is done here.
     */
    public GetMessageTemplateRequest(final int index) {
        super(MessageReadRequestType.TEXT, MessageBox.TEMPLATES, index);
    }
}
