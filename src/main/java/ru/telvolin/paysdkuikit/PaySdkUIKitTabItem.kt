/*
 * Builds a tab view with a title and an optional badge. Its companion creates a TabLayout tab,
 * fills such a view and adds the tab to the layout.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.setVisible

class PaySdkUIKitTabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    flags: Int = DEFAULT_FLAGS
) : ConstraintLayout(context, attrs, flags) {

    private val titleView: TextView
    private val badgeView: TextView

    fun setTitleAndBadge(tabTitle: String, tabBadge: String?) {
        titleView.text = tabTitle
        setBadgeText(tabBadge)
    }


    private fun setBadgeText(tabBadge: String?) {
        // The badge shows only for non-null, non-empty text; null is stored as an empty string.
        badgeView.setVisible(!tabBadge.isNullOrEmpty())
        val text = tabBadge ?: ""
        badgeView.text = text
    }

    /**
     * Bundles the arguments of addTabItem before the tab is built.
     */
    class TabItemConfig(
        val context: Context,
        val tabLayout: TabLayout,
        val tabTitle: String,
        val badgeText: String?
    )

    init {
        inflate(context, R.layout.pay_sdk_uikit_custom_tab_view, this)
        titleView = findViewById(R.id.paySdkUIKitTabText)
        badgeView = findViewById(R.id.paySdkUIKitTabBadge)
    }

    /**
     * Without JvmStatic, Java callers reach addTabItem through the TabItemFactory instance.
     */
    companion object TabItemFactory {

        private const val DEFAULT_FLAGS = 0

        // Adds a new tab to the layout that shows this view as its custom view.
        fun addTabItem(context: Context, layout: TabLayout, tabTitle: String) {
            // The badge is always null here, so tabs added this way show no badge.
            val config = TabItemConfig(context, layout, tabTitle, null)

            val tabLayout = config.tabLayout
            val tab = tabLayout.newTab()
            val item = PaySdkUIKitTabItem(config.context)

            item.setTitleAndBadge(config.tabTitle, config.badgeText)
            tab.setCustomView(item)

            tabLayout.addTab(tab)
        }

    }
}
