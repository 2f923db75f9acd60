package testing

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import start.Program
import stubs.store.StoreServer

private fun hosts(fragments: List<Fragment>): List<NavHostFragment> =
    fragments.flatMap { listOfNotNull(it as? NavHostFragment) + hosts(it.childFragmentManager.fragments) }

/**
 * Starts the app on [server] and opens [destination] with [args] through the first of its
 * navigation hosts whose graph has it; returns the activity once the screen has loaded.
 */
fun openInApp(server: StoreServer, destination: Int, args: Bundle?): FragmentActivity {
    Program.pointAt(server)
    val activity = Program.launch(null).get() as FragmentActivity
    Program.idle()
    hosts(activity.supportFragmentManager.fragments)
        .first { it.navController.graph.findNode(destination) != null }
        .navController.navigate(destination, args)
    Program.idle()
    return activity
}
