/*
 * Runs the support chat screen. onCreate binds the layout, swaps one Eltebex style, sets the nav
 * graph with the intent's arguments and registers the storage permission launcher. Afterwards the
 * chat callbacks take over: an attachment opens the file destination, client tokens are saved
 * through the view model, and a download stores the pending file and then requests
 * WRITE_EXTERNAL_STORAGE. DownloadPermissionCallback handles that permission result. The view
 * model keeps the pending file across this asynchronous round trip.
 */
package ru.jalnotro.main.feature.support.presentation

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat as x2_2
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.binding.FrameContainerBinding
import chat.callback.ChatView
import chat.callback.OnFileSelected
import chat.callback.OnMessageSent
import chat.callback.OnSelectionSubmitted
import app.download.DownloadFile
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.eltebex.chat_sdk.entity.EltebexFile
import ru.eltebex.common_gui.EltebexResourceManager

/**
 * Hosts the Eltebex support chat inside a nav host and implements the chat callbacks, so
 * attachments, downloads and client tokens are handled here.
 */
class SupportEltebexActivity : SupportEltebexActivityBase(),
    OnFileSelected,
    OnMessageSent,
    ChatView,
    OnSelectionSubmitted {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * This is null until onCreate registers it, so a submit before then stores the file but
     * requests nothing.
     */
    var storagePermissionLauncher: androidx.activity.result.ActivityResultLauncher<String>? = null

    val viewModel: SupportEltebexViewModel by viewModels()

    override fun attachFile(eltebexFile: EltebexFile) {
        // The cast throws if the container holds anything other than a NavHostFragment, so this
        // relies on the layout set in onCreate.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.support_container) as NavHostFragment
        navHostFragment.navController.navigate(
            R.id.elteBexShowFileFragment, Bundle().apply { putParcelable("fileKey", eltebexFile) }, null,
        )
    }

    override fun submit(url: String, name: String) {
        // The permission callback reads this field, so it has to be set before the launch below.
        viewModel.pendingFile = DownloadFile(url, name)
        storagePermissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun sendMessage(clientToken: String) {
        viewModel.viewModelScope.launch {
            // Launched in viewModelScope, so the save survives configuration changes but is
            // cancelled when the view model is cleared.
            viewModel.saveEltebexClientTokenIdUseCase.saveClientTokenId(clientToken)
        }
    }

    /**
     * This is assigned in onCreate. getContainer's !! throws if it is called before then.
     */
    var binding: FrameContainerBinding? = null

    override fun getContainer(): FrameLayout =
        binding!!.frame

    override fun setFullscreen(fullscreen: Boolean) {
        // If the binding is not set yet, the method returns without touching the system bars.
        val windowInsetsController = x2_2(window, binding?.root ?: return)

        if (fullscreen) {
            windowInsetsController.run {
                hide(WindowInsetsCompat.Type.systemBars())
                // The bars stay hidden but reappear briefly when the user swipes from a screen
                // edge.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            windowInsetsController.run {
                show(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the inflated layout, failing on a missing required view
        val view = layoutInflater.inflate(R.layout.activity_support_eltebex, null, false)
        val fullscreen = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fullscreen) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fullscreen)
            )
        // The support container is only checked for presence and is not kept in the binding. The
        // nav host is looked up by ID further down.
        androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.support_container) as FragmentContainerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.support_container)
            )
        binding = FrameContainerBinding(view as ConstraintLayout, fullscreen)

        // Replace the Eltebex offline form style with the app's own
        mapOf(
            R.style.Eltebex_Chat_Screen_Offline_Form_Page to R.style.Chat_Screen_Offline_Form_Page_MaterialComponents,
        ).forEach { (oldStyle, newStyle) ->
            EltebexResourceManager.styleReplacements[oldStyle] = newStyle
        }
        setContentView(binding?.root)

        // API 33 added the typed getParcelableExtra. Older versions use the deprecated form with a
        // safe cast, so an extra that is not a Bundle yields null.
        val bundle = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelableExtra("args", Bundle::class.java)
            else
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("args") as? Bundle
        }
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.support_container) as NavHostFragment
        // When the intent carries no "args", the bundle is null and the start destination receives
        // no arguments.
        navHostFragment.navController.setGraph(R.navigation.nav_support, bundle)

        window?.statusBarColor = androidx.core.content.ContextCompat.getColor(this, R.color.eltebex_chat_status_bar)

        // The Activity Result API requires registration before the activity is started, which is
        // why this happens in onCreate.
        storagePermissionLauncher = registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
            DownloadPermissionCallback(this),
        )
    }
}
