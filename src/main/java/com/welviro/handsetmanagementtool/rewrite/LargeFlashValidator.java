/*
 * A shared validator that accepts a flash ID whose first three values are 194, 37 and 54.
 * SmallFlashValidator differs only in the third value.
 */
package com.welviro.handsetmanagementtool.rewrite;

import com.google.common.base.Preconditions;

public class LargeFlashValidator implements FlashValidator {

	private static final FlashValidator largeFlashValidator = new LargeFlashValidator();

	public static FlashValidator getInstance() {
		return largeFlashValidator;
	}

	@Override
	public boolean validateFlashSize(int[] flashId) {

		Preconditions.checkNotNull(flashId, "flashId");

		// Arrays with fewer than three values fail, and a null array throws.
		return flashId.length > 2 && flashId[0] == 194 && flashId[1] == 37
				&& flashId[2] == 54;
	}

}
