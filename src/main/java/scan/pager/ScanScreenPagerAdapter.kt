/*
 * Shows one card-scan screen per page, in list order. The list size is the page count, and each
 * page gets a new NFC or camera fragment.
 */
package scan.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.cardscan.ScanNfcFragment
import ru.telvolin.paysdk.presentation.scan.model.ScanCardScreenType
import scan.card.CameraScanFragment

internal class ScanScreenPagerAdapter(
    fragment: Fragment,
    screens: ArrayList<ScanCardScreenType>
) : FragmentStateAdapter(fragment) {

    val screens: List<ScanCardScreenType> = screens

    override fun getItemCount(): Int = screens.size

    /**
     * The when has no else branch, so each screen type needs its own case here.
     */
    override fun createFragment(position: Int): Fragment = when (screens[position]) {
        ScanCardScreenType.NFC -> ScanNfcFragment()
        ScanCardScreenType.CAMERA -> CameraScanFragment()
    }
}
