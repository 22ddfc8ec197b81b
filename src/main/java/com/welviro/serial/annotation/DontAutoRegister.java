package com.welviro.serial.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Can be applied to a message class to indicate that it should not be
 * registered automatically.
 *
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DontAutoRegister {

}
