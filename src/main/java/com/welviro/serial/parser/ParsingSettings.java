/*
 * Holds one process-wide character set for parsing text, defaulting to ISO-8859-1. setCharset
 * replaces it for every later getCharset call.
 */
package com.welviro.serial.parser;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ParsingSettings {

	private final static Logger LOGGER = LoggerFactory.getLogger(ParsingSettings.class);
	
	private ParsingSettings() {

	}

	private static Charset charset = StandardCharsets.ISO_8859_1;

	public static Charset getCharset() {
		return charset;
	}

	public static void setCharset(final Charset charset) {
		LOGGER.debug("Set charset to {}", charset);
		ParsingSettings.charset = charset;
	}
}
