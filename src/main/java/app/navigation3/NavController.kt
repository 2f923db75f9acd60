/*
 * Adds NavController extensions: a guard that returns the controller only while it shows a given
 * destination, and a launcher for the nested purchase graph.
 */
package app.navigation3

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import ru.jalnotro.R

fun NavController.ifOnDestination(id: Int): NavController? =
    if (currentDestination?.id == id) this else null

fun NavController.navigateToPurchaseGraph(startDestination: Int, args: Bundle?) {
    val graphPurchase = graph.findNode(R.id.nav_purchase) as? NavGraph ?: return
    if (graphPurchase.startDestinationId != startDestination) {
        // Only switch the start destination if the purchase graph contains it
        if (graphPurchase.findNode(startDestination) == null) {
            return
        }
        // This changes the nested graph itself, so the new start destination stays in effect for
        // later navigations to it.
        graphPurchase.setStartDestination(startDestination)
    }
    navigate(R.id.nav_purchase, args, null)
}
