/*
 * Shows a nested list inside one feed row: bind turns each slot of an AppsCollectionItem into
 * either an app card item or an empty placeholder item and submits them to an inner
 * DelegateListAdapter. That adapter is built once per holder from the callbacks passed in, and
 * init attaches it to secondList with a fixed width. The companion extension registers the holder
 * under the adapter id AppsCollectionItem carries, so the outer factory picks it for those items.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.binding.AppsCollectionBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.collection.PaddingSpec
import app.collection.SpacingSpec
import app.mapper2.toAppInfo
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.adapter.AppCompanyItem
import ru.jalnotro.main.common.presentation.adapter.AppCompanyViewHolder
import app.collection.PaddingSpec.PaddingSpecCompact
import ru.jalnotro.views.utils.extensions.getScreenWidth

class AppsCollectionViewHolder(
    binding: AppsCollectionBinding,
    screenName: ScreenName,
    onAppClick: (AppInfo) -> Unit,
    onShowLogin: (PostLoginAction) -> Unit,
    onShowAPlusPromoPage: () -> Unit,
    appItemLimit: SpacingSpec,
) : DelegateViewHolder(binding.firstList) {

    /**
     * Created once per holder, so every item bound later reuses the same two registered view types
     * and the same click, login and promo callbacks.
     */
    private val adapter = DelegateListAdapter(
        factory = ViewHolderFactoryBuilder().apply {
            with(AppCompanyViewHolder) {
                registerAppCompanyViewHolder(
                    screenName = screenName,
                    onItemClick = onAppClick,
                    onShowLogin = onShowLogin,
                    onShowAPlusPromoPage = onShowAPlusPromoPage,
                    appItemLimit = appItemLimit,
                )
            }
            with(EmptyAppCompanyViewHolder) {
                registerEmptyAppCompanyViewHolder()
            }
        }.build()
    )

    init {
        // Inner list width is screen width minus padding_xxxl; e.g. a 1080 px screen with 96 px
        // padding gives 984 px.
        val width = context.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.padding_xxxl)
        binding.secondList.apply {
            layoutParams.width = width
            // With no item animator the inner list shows no change animations when a new list is
            // submitted.
            itemAnimator = null
            // The qualified this is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@AppsCollectionViewHolder.adapter
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Any other item type is ignored and the inner list keeps its previous contents.
        if (item is AppsCollectionItem) {
            adapter.submitList(
                item.apps.mapIndexed { index, app ->
                    when (app) {
                        // A null slot becomes a placeholder whose id is its position as a string,
                        // e.g. the slot at index 2 gets "2".
                        null -> EmptyAppCompanyItem(index.toString())
                        else -> AppCompanyItem(app.toAppInfo(), PaddingSpecCompact.instance, item.filter)
                    }
                }
            )
        }
    }

    companion object {
        fun ViewHolderFactoryBuilder.registerAppsCollectionViewHolder(
            screenName: ScreenName,
            onAppClick: (AppInfo) -> Unit,
            onShowLogin: (PostLoginAction) -> Unit,
            onShowAPlusPromoPage: () -> Unit,
            appItemLimit: SpacingSpec,
        ) {
            // This id must stay equal to the one AppsCollectionItem passes to AdapterItem, or its
            // items would not reach this holder.
            register(R.id.adapter_id_apps_collection) { parent, inflater ->
                AppsCollectionViewHolder(
                    AppsCollectionBinding.inflate(inflater, parent),
                    screenName,
                    onAppClick,
                    onShowLogin,
                    onShowAPlusPromoPage,
                    appItemLimit,
                )
            }
        }
    }
}
