package settings2

import androidx.fragment.app.Fragment
import p5.a_2
import ru.jalnotro.main.feature.remoteconfig.presentation.RemoteConfigFragment
import ru.jalnotro.main.feature.standselector.presentation.StandSelectorFragment

class SettingsPagerAdapter(host: Fragment) : a_2(host) {

    /**
     * Must match the branches in e; only positions 0 and 1 are valid, and others throw.
     */
    override fun getItemCount(): Int = 2

    override fun e(position: Int): Fragment {
        return when(position) {
            0 -> StandSelectorFragment()
            1 -> RemoteConfigFragment()
            else -> throw IllegalArgumentException("Unknown position")
        }
    }
}
