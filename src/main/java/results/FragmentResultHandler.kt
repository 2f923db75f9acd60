package results

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import ru.jalnotro.main.common.presentation.entity.HomeNavigation
import ru.jalnotro.main.feature.home.presentation.HomeFragment

/**
 * Opens the tab that a HomeNavigation.NAVIGATE request names on the home screen's bottom bar. A
 * screen already waiting for that tab (with its own arguments) is kept.
 */
class FragmentResultHandler(val fragment: HomeFragment, val requestCode: Int) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val screen = BundleCompat.getParcelable(
            result,
            "ru.jalnotro.main.common.presentation.entity.HomeNavigation.NAVIGATE_SCREEN",
            HomeNavigation.Screen::class.java
        ) ?: return
        fragment.pendingScreens.putIfAbsent(screen.navigationId, screen)
        fragment.binding?.bottomNavigation?.selectedItemId = screen.navigationId
    }
}
