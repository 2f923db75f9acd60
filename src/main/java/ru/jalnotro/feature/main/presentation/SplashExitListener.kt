/*
 * Removes the splash view at once on exit, with no animation; MainActivity registers it only on
 * Android 12 and later.
 */
package ru.jalnotro.feature.main.presentation

import android.os.Build
import android.window.SplashScreen
import android.window.SplashScreenView
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.S)
class SplashExitListener : SplashScreen.OnExitAnimationListener {
    override fun onSplashScreenExit(view: SplashScreenView) {
        view.remove()
    }
}
