package com.welviro.common;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * @return the elements of {@code stream}, or the single element of {@code supplier} if the stream is empty
     */
    public static <T> Stream<T> defaultIfEmpty(Stream<T> stream, Supplier<T> supplier) {
        // The stream must be consumed to tell whether it is empty; the supplier is called only
        // when it is.
        final List<T> list = stream.collect(Collectors.toList());
        return list.isEmpty() ? Stream.of(supplier.get()) : list.stream();
    }
}
