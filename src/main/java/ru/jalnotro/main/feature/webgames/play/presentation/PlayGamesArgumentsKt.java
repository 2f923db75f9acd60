/*
 * Reads the PlayGamesArguments parcelable stored under the "args" extra, or null when the extra is
 * absent.
 */
package ru.jalnotro.main.feature.webgames.play.presentation;

import android.content.Intent;

import ru.jalnotro.main.feature.webgames.play.domain.entity.PlayGamesArguments;

public final class PlayGamesArgumentsKt {
    public static Object getArguments(Intent intent) {
        return intent.getParcelableExtra("args", PlayGamesArguments.class);
    }
}
