/*
 * Checks a flash chip's identifier values against what a handset expects.
 */
package com.welviro.handsetmanagementtool.rewrite;

import javax.annotation.concurrent.Immutable;

@Immutable
public interface FlashValidator {

	public boolean validateFlashSize(int[] flashId);
}
