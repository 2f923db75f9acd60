/*
 * Stand-in for the camera card reader SDK (not served by any registry): the camera is a device,
 * so this recognizes no card. It reports whether the device has a camera; start, stop and torch
 * do nothing, and the callback is never called.
 */
package ru.telvolin.cameracardreader

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/** What the reader reports; a caller overrides what it needs. */
interface MTSCameraCardReaderCallback

/** The preview the reader draws the camera into. */
class MTSCameraCardReaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

/** No camera frames reach it here, so recognition never ends in a card. */
class MTSCameraCardReader {
    fun startRecognition(owner: LifecycleOwner, callback: MTSCameraCardReaderCallback, view: MTSCameraCardReaderView) = Unit

    fun stopRecognition() = Unit

    fun torchON() = Unit

    companion object {
        @JvmStatic
        fun isCameraAvailable(context: Context): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }
}
