/*
 * When the dynamic-link lookup fails, still passes the intent and its raw data URI to the view
 * model, then logs the exception.
 */
package ru.jalnotro.feature.main.presentation

import android.content.Intent
import com.google.android.gms.tasks.OnFailureListener
import logging.AppLogger

class DynamicLinkFailureListener(private val activity: MainActivity, private val intent: Intent?) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        activity.viewModel.handleNotificationResult(intent, intent?.data)
        AppLogger.log(exception, "Failed to parse dynamic link")
    }
}
