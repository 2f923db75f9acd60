/*
 * Extension helpers that send a deeplink or listen for results through the activity's fragment
 * manager, and lock portrait orientation.
 */
package ru.jalnotro.views.utils.extensions

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import ru.jalnotro.core.domain.entity.deeplink.Deeplink

fun FragmentActivity.openDeeplink(deeplink: Deeplink) {
    // The deeplink is stored under a fixed key, and bundleOf throws IllegalArgumentException if
    // Deeplink is a type a Bundle cannot hold.
    supportFragmentManager.setFragmentResult(
        "ru.jalnotro.core.deeplink",
        bundleOf("deeplink" to deeplink)
    )
}

fun AppCompatActivity.listenForResult(
    requestKey: String,
    block: (requestKey: String, result: Bundle) -> Unit
) {
    // The activity is the lifecycle owner, so results arrive only while it is started, and the
    // listener is removed on destroy.
    supportFragmentManager.setFragmentResultListener(
        requestKey,
        this
    ) { key, result -> block(key, result) }
}

fun Activity.lockPortraitOrientation() {
    // On API level 26 exactly, the requested orientation is left unchanged.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
