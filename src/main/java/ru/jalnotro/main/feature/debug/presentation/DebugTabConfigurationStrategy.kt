package ru.jalnotro.main.feature.debug.presentation

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.jalnotro.R

/** Names the debug tabs in the pager's order (SettingsPagerAdapter): server selection, then remote config. */
internal class DebugTabConfigurationStrategy(private val fragment: DebugFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(if (position == 0) R.string.common_stand_selection else R.string.debug_remote_config)
    }
}
