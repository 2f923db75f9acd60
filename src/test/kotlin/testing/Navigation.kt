package testing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import start.Program
import stubs.store.StoreServer
import androidx.navigation.fragment.NavHostFragment

/** Starts the app against [server] and lets it reach the home screen. */
fun launchHome(server: StoreServer): FragmentActivity {
    Program.pointAt(server)
    val activity = Program.launch(null).get() as FragmentActivity
    Program.idle()
    return activity
}

/** The first navigation controller of [activity] (searched through nested hosts) that [accepts]. */
fun FragmentActivity.navController(accepts: (NavController) -> Boolean): NavController {
    fun hosts(fragments: List<Fragment>): List<NavHostFragment> =
        fragments.flatMap { listOfNotNull(it as? NavHostFragment) + hosts(it.childFragmentManager.fragments) }
    return hosts(supportFragmentManager.fragments).map { it.navController }.first(accepts)
}
