package testing

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import start.Program
import stubs.sso.SsoServer
import stubs.store.StoreServer

private fun hosts(fragments: List<Fragment>): List<NavHostFragment> =
    fragments.flatMap { listOfNotNull(it as? NavHostFragment) + hosts(it.childFragmentManager.fragments) }

/** Starts the app against [server] and lets it reach the home screen. */
fun launchHome(server: StoreServer): FragmentActivity {
    Program.pointAt(server)
    val activity = Program.launch(null).get() as FragmentActivity
    Program.idle()
    return activity
}

/** Starts the app against [server], lets it reach the home screen and signs the test user in through [sso]. */
fun signedInHome(server: StoreServer, sso: SsoServer): FragmentActivity =
    launchHome(server).also { Program.signIn(sso, Program.NUMBER, Program.NAME) }

/** The first navigation controller of [activity] (searched through nested hosts) that [accepts]. */
fun FragmentActivity.navController(accepts: (NavController) -> Boolean): NavController =
    hosts(supportFragmentManager.fragments).map { it.navController }.first(accepts)

/**
 * Starts the app on [server] and opens [destination] with [args] through the first of its
 * navigation hosts whose graph has it; returns the activity once the screen has loaded.
 */
fun openInApp(server: StoreServer, destination: Int, args: Bundle?): FragmentActivity {
    val activity = launchHome(server)
    activity.navController { it.graph.findNode(destination) != null }.navigate(destination, args)
    Program.idle()
    return activity
}
