package scan.card

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import ru.jalnotro.R
import testing.PaySdkTest
import testing.hostFragment
import testing.startPaySdk

/** The scan pager's camera page: asks for the camera, shows the preview or the way to the settings, and goes back to the payment tools. */
@RunWith(RobolectricTestRunner::class)
class CameraScanFragmentTest : PaySdkTest() {

    @Before
    fun setUp() = startPaySdk(server, "c1", shown)

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Taps [id] once the debounce window from the clock's start has passed. */
    private fun View.tap(id: Int) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        findViewById<View>(id).performClick()
    }

    @Test
    fun deniedCameraShowsTheSettingsButtonWhichOpensTheAppSettingsAndAsksAgainOnReturn() {
        val host = hostFragment(CameraScanFragment())
        val activity = host.get()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        val view = activity.findViewById<View>(android.R.id.content)
        assertEquals(true, view.shown(R.id.paySdkMtsPayButtonOpenCameraPermission))
        assertEquals(false, view.shown(R.id.paySdkMtsPayCameraView))

        shadowOf(activity).clearNextStartedActivities()
        view.tap(R.id.paySdkMtsPayButtonOpenCameraPermission)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)

        // Allowed in the settings: back on the page, it asks again and shows the preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        host.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(true, view.shown(R.id.paySdkMtsPayCameraView))
        assertEquals(false, view.shown(R.id.paySdkMtsPayButtonOpenCameraPermission))
    }

    @Test
    fun grantedCameraShowsThePreviewAndBackReturnsToThePaymentTools() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = hostFragment(CameraScanFragment())
        ShadowLooper.idleMainLooper()
        val view = host.get().findViewById<View>(android.R.id.content)
        assertEquals(true, view.shown(R.id.paySdkMtsPayCameraView))
        assertEquals(true, view.shown(R.id.paySdkMtsPayTorchButton))
        assertEquals(false, view.shown(R.id.paySdkMtsPayButtonOpenCameraPermission))

        view.tap(R.id.paySdkMtsPayCameraReturnButton)
        assertEquals(listOf("tools"), shown)
    }
}
