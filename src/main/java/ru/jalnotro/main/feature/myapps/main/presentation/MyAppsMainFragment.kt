/*
 * Hosts the my-apps main screen: a toolbar wired to navigation and a ViewPager2 with tabs whose
 * start page comes from the fragment arguments. onViewCreated binds the views by ID, sets up the
 * toolbar, reads the optional "args" Parcelable, builds the pager adapter with its filter,
 * attaches the tab mediator, selects the start tab and registers a page-change callback, in that
 * order. The binding lives only until onDestroyView, which detaches the adapter and drops it.
 */
package ru.jalnotro.main.feature.myapps.main.presentation

import adapters.MyAppsMainPagerAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import androidx.navigation.ui.AppBarConfiguration
import app.binding.TabbedPagerBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ru.jalnotro.R
import ru.jalnotro.main.feature.myapps.common.presentation.entity.MyAppsCommonArguments
import ru.jalnotro.main.feature.myapps.main.presentation.entity.MyAppsMainFragmentArguments
import ru.jalnotro.views.utils.extensions.setAccessibilityDelegate as applyWindowInsets
import androidx.navigation.ui.setupWithNavController
import tabconfig.TabConfigurationStrategy
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class MyAppsMainFragment : MyAppsMainBaseFragment(R.layout.fragment_my_apps_main) {

    /**
     * viewModels() creates the view model on first access and keeps it across view recreation.
     */
    @JvmField internal val viewModelDelegate: Lazy<MyAppsMainViewModel> = viewModels()

    /**
     * Non-null only while the view exists, so every use goes through safe calls.
     */
    private var binding: TabbedPagerBinding? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Any absent child stops setup with a NullPointerException that carries the resource name
        // of its ID.
        val appBar = ViewBindings.findChildViewById(view, R.id.ablAppBar) as AppBarLayout?
        val toolbar = ViewBindings.findChildViewById(view, R.id.tbToolbar) as MaterialToolbar?
        val tabs = ViewBindings.findChildViewById(view, R.id.tlTabs) as TabLayout?
        val pager = ViewBindings.findChildViewById(view, R.id.vpContent) as ViewPager2?
        if (appBar == null || toolbar == null || tabs == null || pager == null) {
            // Reports the first required view, in layout order, that is missing
            val missingId = when {
                appBar == null -> R.id.ablAppBar
                toolbar == null -> R.id.tbToolbar
                tabs == null -> R.id.tlTabs
                else -> R.id.vpContent
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
        // The root view must be a CoordinatorLayout; any other type throws ClassCastException
        // here.
        val root = view as CoordinatorLayout
        binding = TabbedPagerBinding(root, toolbar, tabs, pager).also {
            it.root.applyWindowInsets()
        }

        binding?.toolbar?.let { bindingToolbar ->
            val navController = findNavController()
            bindingToolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
        }

        val args = arguments?.let {
            // The typed overload exists from API 33; on older versions a safe cast turns a
            // Parcelable of another type into null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("args", MyAppsMainFragmentArguments::class.java)
            } else {
                it.getParcelable<Parcelable>("args") as? MyAppsMainFragmentArguments
            }
        }

        binding?.pager?.adapter = MyAppsMainPagerAdapter(
            fragment = this@MyAppsMainFragment,
            arguments = MyAppsCommonArguments(filter = args?.filter),
        )
        binding?.tabs?.let { tabs ->
            binding?.pager?.let { pager ->
                TabLayoutMediator(
                    tabs,
                    pager,
                    TabConfigurationStrategy(this)
                ).apply { attach() }
            }
        }

        // For example, Downloads arguments open page 1, while Updates or no arguments open page 0;
        // passing false jumps without animation, and any other argument type leaves the position
        // unchanged.
        when (args) {
            is MyAppsMainFragmentArguments.Downloads -> binding?.pager?.setCurrentItem(1, false)
            is MyAppsMainFragmentArguments.Updates, null -> binding?.pager?.setCurrentItem(DEFAULT_TAB_INDEX, false)
            else -> {}
        }

        // Registered after the start tab is set, so that initial selection does not reach this
        // callback.
        binding?.pager?.registerOnPageChangeCallback(MyAppsMainPageChangeCallback(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the adapter lets the pager release it before the binding is dropped.
        binding?.pager?.adapter = null
        binding = null
    }

    companion object {

        private const val DEFAULT_TAB_INDEX = 0
    }
}
