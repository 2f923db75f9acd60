/*
 * Stores bitmaps by URL, with a presence check separate from reading.
 */
package ru.telvolin.sso.usecases;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

/**
 * Bitmap cache keyed by URL.
 */
public interface BitmapCache {
    boolean contains(@NotNull String url);
    /**
     * Unlike the URL arguments, the return value carries no NotNull mark.
     */
    Bitmap get(@NotNull String url);
    void put(@NotNull String url, @NotNull Bitmap bitmap);
}
