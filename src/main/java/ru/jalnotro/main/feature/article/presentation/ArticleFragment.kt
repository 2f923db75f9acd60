/*
 * Shows an article as a list whose rows come from view-holder factories registered on a builder,
 * with row, toolbar and back-button actions sent to the view model's event channel as screen
 * actions. In onViewCreated the fragment restores the cover flag, binds the layout and wires
 * clicks, then collects state and events while resumed. The binding is kept only from
 * onViewCreated to onDestroyView. Package-level helpers reach the views through that nullable
 * binding, so each one does nothing once the view is gone.
 */
package ru.jalnotro.main.feature.article.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.collection.SpacingSpec
import app.domain.price.setValue as sendEvent
import app.util.isNotFalse
import databinding.FragmentArticleBinding
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.details.mapping.toDetailsArguments
import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.getOrCreateSavedBundle
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.core.utils.extensions.toAnalyticsProduct
import ru.jalnotro.main.common.presentation.adapter.AppCompanyViewHolder.Companion.registerAppCompanyViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerFooterButtonItem
import ru.jalnotro.main.common.presentation.adapter.registerHeaderViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerScreenshotsCollectionViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.article.presentation.adapter.ArticleHeaderViewHolder.Default.registerArticleHeaderViewHolder
import ru.jalnotro.main.feature.article.presentation.adapter.ArticleSummaryViewHolder.Default.registerArticleSummaryViewHolder
import ru.jalnotro.main.feature.article.presentation.adapter.ArticleTextViewHolder.Default.registerArticleTextViewHolder
import ru.jalnotro.main.feature.screenshots.presentation.entity.ScreenshotsFragmentArguments
import ru.jalnotro.views.presentation.views.msg.MsgBar
import app.ui.observeScreenWake
import screens.ScreenAction

class ArticleFragment : BaseArticleFragment(R.layout.fragment_article) {

    internal val viewModel by viewModels<ArticleViewModel>()
    private val navArgs by navArgs<ArticleFragmentArgs>()

    internal var binding: FragmentArticleBinding? = null

    /**
     * Lazy on the fragment rather than the view, so one adapter is built on first use in
     * onViewCreated and reattached when the view is recreated. The bundle from saved state under a
     * fixed key is handed to the screenshots row.
     */
    internal val adapter = lazy {
        val bundle =
            viewModel.savedStateHandle.getOrCreateSavedBundle(
                "ru.jalnotro.main.feature.article.presentation.RECYCLER",
            )
        val builder = ViewHolderFactoryBuilder()
        builder.registerArticleHeaderViewHolder()
        builder.registerArticleTextViewHolder()
        builder.registerArticleSummaryViewHolder()
        builder.registerShimmerViewHolder()
        builder.registerAppCompanyViewHolder(
            ScreenName.Article,
            { appInfo ->
                val appId = appInfo.id
                // Resolves the tapped card to the full app by id. If apps is null or has no match,
                // the tap is dropped with no analytics and no navigation.
                val app = viewModel.apps?.firstOrNull { it.id == appId }
                if (app != null) {
                    val screenName = ScreenName.Article
                    // Tracking runs before the navigation event and records the article id with
                    // the product.
                    viewModel.analyticsTracker.trackAppDetailsTap(
                        screenName,
                        app.toAnalyticsProduct(),
                        viewModel.args.id,
                    )
                    viewModel.eventChannel.sendEvent(
                        ScreenAction.OpenAppPage(app.toDetailsArguments(screenName)),
                    )
                }
            },
            { action ->
                viewModel.eventChannel.sendEvent(
                    ScreenAction.ShowAskLoginDialog(
                        AskLoginDialogArguments(action, ScreenName.Article),
                    ),
                )
            },
            viewModel::onShowAPlusPromo,
            SpacingSpec.SpacingSpecMedium.instance,
        )
        // Passes the whole screenshot list plus the clicked item, so the screenshots screen can
        // open at that item.
        builder.registerScreenshotsCollectionViewHolder(
            bundle,
            R.dimen.padding_s,
            true,
        ) { _, screenshots, clicked ->
            viewModel.eventChannel.sendEvent(
                ScreenAction.ShowScreenshots(
                    ScreenshotsFragmentArguments(screenshots, clicked),
                ),
            )
        }
        builder.registerHeaderViewHolder()
        // The footer button calls the same share handler as the toolbar share button.
        builder.registerFooterButtonItem(viewModel::onShareClicked)
        DelegateListAdapter(builder.build())
    }

    /**
     * Created enabled. It is registered in onCreate with the fragment as lifecycle owner, so it
     * only takes system back presses while the fragment is started.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.eventChannel.sendEvent(
                    if (viewModel.args.fromNotification) {
                        ScreenAction.ShowHome
                    } else {
                        ScreenAction.NavigateUp
                    },
                )
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )
        // Runs before the collectors start, so the first collected state already carries the saved
        // cover flag.
        viewModel.mutableState.update { state ->
            state.copy(
                isCoverExpanded =
                    viewModel.savedStateHandle
                        .get<Boolean>("ru.jalnotro.main.feature.article.presentation.COVER")
                        .isNotFalse(),
            )
        }
        val newBinding = FragmentArticleBinding.bind(view)
        // Reading value creates the adapter on the first view and reuses the same instance after
        // later recreations.
        newBinding.rvContent.adapter = adapter.value
        newBinding.warningView.setOnRefreshClickListener {
            viewModel.loadArticle()
        }
        // The on-screen back button reuses the system-back callback, so both take the same path.
        newBinding.buttonBack.setOnClickListener { backPressedCallback.handleOnBackPressed() }
        newBinding.buttonShare.setOnClickListener { viewModel.onShareClicked() }
        newBinding.buttonClose.setOnClickListener { viewModel.eventChannel.sendEvent(ScreenAction.ShowHome) }
        // Assigned before the offset listener is added, because that step reads binding.
        binding = newBinding

        // The app-bar offset listener is only added when the article was not opened from a
        // notification.
        if (navArgs.args.fromNotification.not()) {
            binding?.appBar?.addOnOffsetChangedListener(AppBarOffsetListener(this))
        }

        repeatWhenResumed(viewModel.state, ArticleStateCollector(this))
        repeatWhenResumed(viewModel.eventFlow, ArticleEventCollector(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no host activity, neither the wake observer nor the back callback is registered.
        val activity = activity ?: return
        observeScreenWake(activity) {
            viewModel.onShow()
        }
        activity.onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here before the binding is dropped.
        binding?.rvContent?.adapter = null
        binding = null
    }

    /**
     * Waits the given time, then applies that same value as the scrim animation duration. For
     * example, 300 waits 300 ms and then sets 300. If the view is destroyed during the wait,
     * nothing happens.
     */
    internal suspend fun applyScrimDuration(value: Long) {
        delay(value)
        binding?.collapsingToolbar?.scrimAnimationDuration = value
    }

    // Swaps the share button for its progress indicator while a link is being prepared.
    internal fun setProgressVisible(visible: Boolean) {
        binding?.ivShareLoading?.isVisible = visible
        binding?.buttonShare?.isVisible = !visible
    }

    internal fun showDeeplinkError() {
        // With no view, or when createOrNull returns null, no message is shown.
        val view = view ?: return
        MsgBar.createOrNull(view)?.apply {
            messageView.setText(R.string.common_failed_generate_deeplink)
            show()
        }
    }
}
