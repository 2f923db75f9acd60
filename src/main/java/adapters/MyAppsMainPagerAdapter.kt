package adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.jalnotro.main.feature.myapps.common.presentation.entity.MyAppsCommonArguments
import ru.jalnotro.main.feature.myapps.downloads.presentation.MyAppsDownloadsFragment
import ru.jalnotro.main.feature.myapps.updates.presentation.MyAppsUpdatesFragment

/** The two pages of my apps: updates (0) and downloaded apps (1), each given the same arguments as "args". */
class MyAppsMainPagerAdapter(
    fragment: Fragment,
    private val arguments: MyAppsCommonArguments,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        (if (position == 0) MyAppsUpdatesFragment() else MyAppsDownloadsFragment())
            .apply { setArguments(bundleOf("args" to this@MyAppsMainPagerAdapter.arguments)) }
}
