/*
 * Sets up the debug screen after its view is created. It looks up the toolbar, tab strip and pager
 * in the inflated layout and fills the pager from SettingsPagerAdapter. It then links the tabs to
 * the pages through TabLayoutMediator and binds the toolbar to the navigation controller. If any
 * of the three views is absent, it throws an exception naming the resource id of the first one
 * missing.
 */
package ru.jalnotro.main.feature.debug.presentation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.jalnotro.R
import androidx.navigation.ui.setupWithNavController
import settings2.BaseFragment
import settings2.SettingsPagerAdapter

internal class DebugFragment : BaseFragment(R.layout.fragment_debug) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Id of the view looked up last; reported when that view is missing.
        var id = R.id.tbToolbar
        // The views are looked up in order: toolbar, tabs, pager. Each success moves id forward,
        // so if the toolbar and tabs are found but the pager is not, the message names
        // R.id.vpContent.
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.tbToolbar)
        if (toolbar != null) {
            id = R.id.tlTabs
            val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tlTabs)
            if (tabs != null) {
                id = R.id.vpContent
                val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpContent)
                if (pager != null) {
                    // The root of the layout must be a LinearLayout.
                    view as LinearLayout
                    pager.adapter = SettingsPagerAdapter(this)
                    // attach() must follow the adapter assignment, because TabLayoutMediator
                    // throws when ViewPager2 has no adapter yet.
                    TabLayoutMediator(tabs, pager, DebugTabConfigurationStrategy(this)).attach()
                    val navController = findNavController()
                    // The graph's start destination becomes the top-level one, and the fallback
                    // for Up always returns false, so Up that NavController cannot handle stays
                    // unhandled.
                    val appBarConfiguration = AppBarConfiguration(navController.graph) { false }
                    toolbar.setupWithNavController(navController, appBarConfiguration)
                    return
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the stored id
        // into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
