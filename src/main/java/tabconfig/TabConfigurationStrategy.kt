package tabconfig

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.jalnotro.R
import ru.jalnotro.main.feature.myapps.main.presentation.MyAppsMainFragment

/** Names the my-apps tabs in the pager's order: updates, then downloaded apps. */
class TabConfigurationStrategy(private val fragment: MyAppsMainFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(if (position == 0) R.string.common_updates else R.string.common_been_downloaded)
    }
}
