package ru.jalnotro.views.utils.extensions

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.t_2
import ru.jalnotro.core.domain.entity.deeplink.Deeplink

fun t_2.openDeeplink(deeplink: Deeplink) {
    // Readers must use this request key and read the value under "deeplink".
    supportFragmentManager.c0(
        t1.d_2.a("deeplink" to deeplink),
        "ru.jalnotro.core.deeplink"
    )
}

fun g.c_2.setFragmentResultListener(
    requestKey: String,
    block: (requestKey: String, result: Bundle) -> Unit
) {
    supportFragmentManager.d0(
        requestKey,
        this,
        ListenerAdapter(block)
    )
}

fun Activity.lockPortraitOrientation() {
    // Android 8.0 throws when a translucent activity requests a fixed orientation, so that release
    // is skipped.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
