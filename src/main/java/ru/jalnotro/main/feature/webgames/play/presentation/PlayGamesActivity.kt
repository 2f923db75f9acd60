/*
 * Full-screen host for a web game: it reads PlayGamesArguments from the launching intent, passes
 * only their web view arguments to the web view navigation graph, hides the status and navigation
 * bars, and closes itself on back. It also creates PlayGamesViewModel during startup, so that
 * model's timer starts as soon as the screen opens.
 */
package ru.jalnotro.main.feature.webgames.play.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowInsets
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import ru.jalnotro.R
import ru.jalnotro.main.feature.webgames.play.domain.entity.PlayGamesArguments

@AndroidEntryPoint
class PlayGamesActivity : HiltPlayGamesActivity() {


    private val viewModel: PlayGamesViewModel by viewModels()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.play_activity)
        // API 33 and later use the typed lookup; older versions read any Parcelable and cast it,
        // giving null on a wrong type.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("args", PlayGamesArguments::class.java)
        } else {
            intent?.getParcelableExtra<Parcelable>("args") as? PlayGamesArguments
        }
        (supportFragmentManager.findFragmentById(R.id.play_container) as NavHostFragment)
            .navController.setGraph(
                R.navigation.nav_web_view,
                bundleOf("args" to args?.webArgs),
            )
        // Hide the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
        // Hide the navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On this path the assignment replaces any earlier visibility flags with just the
            // sticky immersive flag.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.insetsController?.hide(WindowInsets.Type.navigationBars())
        } else {
            // Adds to the flags set for the status bar rather than replacing them, so fullscreen
            // stays on.
            window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
        // Back closes the whole activity; callbacks registered after this one take precedence.
        onBackPressedDispatcher.addCallback(this) { finish() }
        // viewModels() is lazy, so reading it here creates the ViewModel during onCreate.
        @Suppress("UNUSED_VARIABLE")
        val vm = viewModel
    }
}
