/*
 * When run after its delay, puts the item's regular subtitle back in place of the notification.
 */
package ru.jalnotro.main.feature.myapps.common.presentation.adapter

import app.myapps.MyAppsInfo

class PriceUpdateRunnable(val holder: MyAppsInfoViewHolder, val infoItem: MyAppsInfo): Runnable {

    override fun run() {
        holder.updatePrice(infoItem.subtitle)
    }

}
