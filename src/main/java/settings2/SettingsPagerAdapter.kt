package settings2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.jalnotro.main.feature.remoteconfig.presentation.RemoteConfigFragment
import ru.jalnotro.main.feature.standselector.presentation.StandSelectorFragment

class SettingsPagerAdapter(host: Fragment) : FragmentStateAdapter(host) {

    /**
     * Must match the branches in createFragment; only positions 0 and 1 are valid, and others throw.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> StandSelectorFragment()
            1 -> RemoteConfigFragment()
            else -> throw IllegalArgumentException("Unknown position")
        }
    }
}
