/*
 * Runs the bank-card camera scan screen, showing either the live camera preview or a block asking
 * for camera permission. In onCreate it builds ScanCardViewModel through ScanCardViewModelFactory
 * and registers it as a lifecycle observer. onViewCreated looks up the views and attaches
 * debounced click listeners, each given this fragment. On every resume, a stored permission result
 * switches the visible block and restarts recognition when the result is true. Without a stored
 * result, the camera permission is requested instead, and PermissionResultListener stores the
 * answer. onPause stops recognition and onDestroy unregisters the permission launcher.
 */
package scan.card

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import app.listeners.CardScanSaver
import ru.jalnotro.R
import ru.telvolin.cameracardreader.MTSCameraCardReader
import ru.telvolin.cameracardreader.MTSCameraCardReaderCallback
import ru.telvolin.cameracardreader.MTSCameraCardReaderView
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import app.view.setDebouncedClickListener

internal class CameraScanFragment : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_scan_camera) {

    companion object {
        /**
         * Key used in onResume to register the permission request with the activity's result
         * registry.
         */
        const val PERMISSION_CAMERA_KEY = "PERMISSION_CAMERA_KEY"
    }

    /**
     * Typed as EventListener but assigned a ScanCardViewModel in onCreate, so it must not be read
     * before onCreate has run.
     */
    lateinit var viewModel: EventListener
    private lateinit var buttonTorch: PaySdkUiKitButton
    private lateinit var buttonBack: PaySdkUiKitButton
    private lateinit var buttonSettings: PaySdkUiKitButton
    private lateinit var cameraPreview: MTSCameraCardReaderView
    private lateinit var cameraGroup: Group
    private lateinit var cameraPermissionGroup: Group
    /**
     * Null means no answer has been received yet, so onResume requests the permission; true or
     * false is the last answer and chooses the visible group.
     */
    var cameraPermissionGranted: Boolean? = null
    /**
     * Kept only so that onDestroy can unregister it; it is null until the first request is made.
     */
    private var permissionCameraLauncher: ActivityResultLauncher<String>? = null

    private val cameraCardReader = MTSCameraCardReader()
    /**
     * Has an empty body, so it relies on the interface's default members.
     */
    private val cameraCallback = object : MTSCameraCardReaderCallback {}

    override fun getScreenMode(): MTSPayScreenMode = MTSPayScreenMode.TOP

    /**
     * Изменение видимости блоков при разрешении и
     * запрете использования камеры
     */
    fun updateCameraVisibility(value: Boolean) = if (value) {
        // Recognition draws into cameraPreview and is bound to viewLifecycleOwner, so this branch
        // needs onViewCreated to have run first.
        cameraCardReader.startRecognition(
            viewLifecycleOwner,
            cameraCallback,
            cameraPreview
        )
        cameraPermissionGroup.visibility = View.GONE
        cameraGroup.visibility = View.VISIBLE
    } else {
        // When the permission is refused, only the permission block with its settings button is
        // shown and recognition is not started.
        cameraPermissionGroup.visibility = View.VISIBLE
        cameraGroup.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MTSPaySdk.getInstance()
        // Wraps the SDK's shareDataRepository; the factory passes it to the view model as a
        // StringPairCallback.
        val scanCardFragmentUseCase = CardScanSaver(MTSPaySdk.getInstance().shareDataRepository)
        MTSPaySdk.getInstance()
        val factory = ScanCardViewModelFactory(
            scanCardFragmentUseCase,
            MTSPaySdk.getInstance().getUseCase()
        )
        // The provider is scoped to this fragment, so it returns the same view model after a
        // configuration change and only calls the factory when none exists yet.
        viewModel = ViewModelProvider(this, factory)[ScanCardViewModel::class.java]
        // The cast is needed because the field is typed as EventListener; after it, the view model
        // receives this fragment's lifecycle events.
        lifecycle.addObserver(viewModel as ScanCardViewModel)
    }

    override fun onPause() {
        // Stops recognition whenever the screen leaves the foreground; onResume restarts it when
        // the stored result is true.
        cameraCardReader.stopRecognition()
        super.onPause()
    }

    override fun onDestroy() {
        // Registering with the activity's registry ties the launcher to no lifecycle owner, so it
        // has to be removed by hand here.
        permissionCameraLauncher?.unregister()
        permissionCameraLauncher = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A stored result is reapplied on each resume, which restarts the recognition that onPause
        // stopped.
        cameraPermissionGranted?.let {
            updateCameraVisibility(it)
        } ?: run {
            // Uses the activity's registry with an explicit key because the fragment's own
            // registration must happen before it is started, while this call happens in onResume.
            val permissionCameraResultListener =
                requireActivity().activityResultRegistry.register(
                    PERMISSION_CAMERA_KEY,
                    ActivityResultContracts.RequestPermission(),
                    PermissionResultListener(this)
                )
            permissionCameraLauncher = permissionCameraResultListener
            // The answer arrives at PermissionResultListener, which stores it in
            // cameraPermissionGranted and calls updateCameraVisibility.
            permissionCameraResultListener.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These views must be bound before updateCameraVisibility runs; onResume always follows
        // onViewCreated.
        cameraPreview = view.findViewById(R.id.paySdkMtsPayCameraView)
        cameraGroup = view.findViewById(R.id.paySdkMtsPayCameraViewGroup)
        cameraPermissionGroup = view.findViewById(R.id.paySdkMtsPayCameraPermissionGroup)
        buttonSettings = view.findViewById(R.id.paySdkMtsPayButtonOpenCameraPermission)
        buttonTorch = view.findViewById(R.id.paySdkMtsPayTorchButton)
        buttonBack = view.findViewById(R.id.paySdkMtsPayCameraReturnButton)

        buttonSettings.setDebouncedClickListener(CameraPermissionSettingsClickListener(this))
        buttonBack.setDebouncedClickListener(CameraScanBackClickListener(this))
        buttonTorch.setDebouncedClickListener(CameraTorchClickListener(this))
    }

    fun turnTorchOn() {
        // Only turns the torch on; this class has no call that turns it off.
        cameraCardReader.torchON()
    }
}
