package ru.jalnotro.main.feature.wave.video.presentation;

import android.os.Bundle;

import ru.jalnotro.main.feature.wave.video.presentation.entity.VideoFragmentArguments;

/**
 * Reads the {@link VideoFragment} arguments stored in a bundle.
 */
public final class VideoFragmentArgsReader {

    public static Object readArguments(Bundle bundle) {
        // Reads the key "args" and yields null when it is absent; the bundle must not be null.
        return bundle.getParcelable("args", VideoFragmentArguments.class);
    }
}
