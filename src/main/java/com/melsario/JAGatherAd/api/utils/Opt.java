package com.melsario.JAGatherAd.api.utils;

/**
 * A value that may be null, as java.util.Optional on older Android versions.
 */
public final class Opt<T> {

    public interface Consumer<T> {
        void accept(T value);
    }

    private final T mValue;

    private Opt(T value) {
        mValue = value;
    }

    public static <T> Opt<T> ofNullable(T value) {
        return new Opt<>(value);
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (mValue != null) {
            consumer.accept(mValue);
        }
    }
}
