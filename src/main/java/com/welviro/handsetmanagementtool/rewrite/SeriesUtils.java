/*
 * Maps a software part number to the matching series' icon paths or labels, following the
 * declaration order of Series.
 */
package com.welviro.handsetmanagementtool.rewrite;

import com.welviro.common.StreamUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class SeriesUtils {

	private static final String getUnknownIconPath() {
		return Series.SERIES_UNKNOWN.getIconPath();
	}

	public static final List<String> getIconPathsWelviro(String partNumber) {

		final Supplier<String> empty = SeriesUtils::getUnknownIconPath;

		// Example: "1422 5100" yields three icon paths. The supplier of the unknown-series icon is
		// handed to StreamUtils.defaultIfEmpty for the case where nothing matches.
		return StreamUtils.defaultIfEmpty(Arrays.stream(Series.values())
				.filter(x -> Objects.equals(partNumber, x.getPartNumber()))
				.map(Series::getIconPath), empty)
				.collect(Collectors.toList());
	}

	public static final String getSeriesString(String partNumber) {
		
		final StringJoiner joiner = new StringJoiner(", ");

		// Example: "1422 5100" gives "75x2, 76x2, 77x2", and a part number with no match gives
		// "Unknown".
		joiner.setEmptyValue("Unknown");
		
		Arrays.stream(Series.values())
			.filter(x -> Objects.equals(partNumber, x.getPartNumber()))
			.map(Series::getSerie).forEach(joiner::add);
		
		return joiner.toString();
	}

}
