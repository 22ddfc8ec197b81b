/*
 * Represents the GET_PRODUCT_NUMBER test command request, built through TestRequestMessage with no
 * fields of its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

public class GetProductNumberRequest extends TestRequestMessage {

    public GetProductNumberRequest() {
        super(SerialTaskTestCommand.GET_PRODUCT_NUMBER);
    }
}
