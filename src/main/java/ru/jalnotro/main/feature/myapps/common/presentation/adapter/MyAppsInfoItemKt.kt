/*
 * Registers the view-holder factory for R.id.adapter_id_my_apps_info rows on a
 * ViewHolderFactoryBuilder. Each time the builder runs the lambda, it inflates the row layout
 * without attaching it to the parent and looks up every required child by id. It then builds
 * ItemMyAppsInfoBinding and wraps it in a MyAppsInfoViewHolder. That holder gets the shared
 * saved-state bundle and the three callbacks.
 */
package ru.jalnotro.main.feature.myapps.common.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import app.binding.ItemMyAppsInfoBinding
import app.callbacks3.ViewHolderFactoryBuilder
import app.myapps.MyAppsInfo
import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton
import androidx.viewbinding.ViewBindings

fun ViewHolderFactoryBuilder.registerMyAppsInfoViewHolder(savedInstanceState: Bundle, onLongClickListener: (MyAppsInfo) -> Boolean, onClickListener: (MyAppsInfo) -> Unit, onButtonClick: (MyAppsInfo) -> Unit) {
    // This id matches the one MyAppsInfoItem passes to AdapterItem, so items and this factory
    // share a view type.
    register(R.id.adapter_id_my_apps_info) { parent: ViewGroup, inflater: LayoutInflater ->
        val view = inflater.inflate(R.layout.adapter_item_my_apps_info, parent, false)
        // Fails binding on the first required view that the layout lacks
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The two barriers are only checked for presence. ItemMyAppsInfoBinding takes no barrier,
        // so their references are discarded.
        ViewBindings.findChildViewById<Barrier>(view, R.id.bSummary) ?: missingView(R.id.bSummary)
        val btnCoupon = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnCoupon) ?: missingView(R.id.btnCoupon)
        val btnDownload = ViewBindings.findChildViewById<AppDownloadButton>(view, R.id.btnDownload) ?: missingView(R.id.btnDownload)
        ViewBindings.findChildViewById<Barrier>(view, R.id.downloadBarrier) ?: missingView(R.id.downloadBarrier)
        val icLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.icLogo) ?: missingView(R.id.icLogo)
        val tvAppTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvAppTitle) ?: missingView(R.id.tvAppTitle)
        val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvSubtitle) ?: missingView(R.id.tvSubtitle)
        val tvSummary = ViewBindings.findChildViewById<TextView>(view, R.id.tvSummary) ?: missingView(R.id.tvSummary)
        val tvSummaryCollapse = ViewBindings.findChildViewById<TextView>(view, R.id.tvSummaryCollapse) ?: missingView(R.id.tvSummaryCollapse)
        val tvSummaryExpand = ViewBindings.findChildViewById<TextView>(view, R.id.tvSummaryExpand) ?: missingView(R.id.tvSummaryExpand)
        val tvVersionInfo = ViewBindings.findChildViewById<TextView>(view, R.id.tvVersionInfo) ?: missingView(R.id.tvVersionInfo)
        val vExpandCollapse = ViewBindings.findChildViewById<View>(view, R.id.vExpandCollapse) ?: missingView(R.id.vExpandCollapse)
        // The cast requires the layout root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        val binding = ItemMyAppsInfoBinding(view as ConstraintLayout, btnCoupon, btnDownload, icLogo, tvAppTitle, tvSubtitle, tvSummary, tvSummaryCollapse, tvSummaryExpand, tvVersionInfo, vExpandCollapse)
        // Every holder this factory creates shares the same savedInstanceState and callbacks, so
        // per-item state written by one holder is visible to any holder that later binds that
        // item.
        MyAppsInfoViewHolder(binding, savedInstanceState, onLongClickListener, onClickListener, onButtonClick)
    }
}
