package ru.jalnotro.main.feature.article.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import cards.AppCardStyle
import channels.sendEvent
import common.isNotFalse
import databinding.FragmentArticleBinding
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import listeners.BackClickListener
import mapping.toDetailsArguments
import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.getOrCreateSavedBundle
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.core.utils.extensions.toAnalyticsProduct
import ru.jalnotro.main.common.presentation.adapter.AppCompanyViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerFooterButtonItem
import ru.jalnotro.main.common.presentation.adapter.registerHeaderViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerScreenshotsCollectionViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.article.presentation.adapter.ArticleHeaderViewHolder
import ru.jalnotro.main.feature.article.presentation.adapter.ArticleSummaryViewHolder
import ru.jalnotro.main.feature.article.presentation.adapter.ArticleTextViewHolder
import ru.jalnotro.main.feature.screenshots.presentation.entity.ScreenshotsFragmentArguments
import ru.jalnotro.views.presentation.views.msg.MsgBar
import screen.observeScreenWake
import screens.ScreenAction

class ArticleFragment : BaseArticleFragment(R.layout.fragment_article) {

    private val viewModel by viewModels<ArticleViewModel>()
    private val navArgs by navArgs<ArticleFragmentArgs>()

    internal var binding: FragmentArticleBinding? = null

    /**
     * Built once per fragment and reused when the view is recreated. The saved bundle, kept under
     * a fixed key, carries the screenshots collection's state across recreation.
     */
    private val adapter: DelegateListAdapter by lazy {
        val bundle =
            viewModel.savedStateHandle.getOrCreateSavedBundle(
                "ru.jalnotro.main.feature.article.presentation.RECYCLER",
            )
        val builder = ViewHolderFactoryBuilder()
        ArticleHeaderViewHolder.register(builder)
        ArticleTextViewHolder.register(builder)
        ArticleSummaryViewHolder.register(builder)
        registerShimmerViewHolder(builder)
        AppCompanyViewHolder.register(
            builder,
            ScreenName.Article,
            { appInfo ->
                val appId = appInfo.appId
                // The click is ignored when the apps list is null or holds no matching appId.
                val app = viewModel.apps?.firstOrNull { it.appId == appId }
                if (app != null) {
                    val screenName = ScreenName.Article
                    viewModel.analyticsTracker.trackAppClick(
                        screenName,
                        app.toAnalyticsProduct(),
                        viewModel.args.articleId,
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
            AppCardStyle.Size.SMALL,
        )
        registerScreenshotsCollectionViewHolder(
            builder,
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
        registerHeaderViewHolder(builder)
        registerFooterButtonItem(builder, viewModel::onShareClicked)
        DelegateListAdapter(builder.build())
    }

    /**
     * Enabled from the start. A screen opened from a notification goes to home instead of
     * navigating up.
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
        // The cover's expanded state is read back from savedStateHandle, so it survives
        // recreation.
        viewModel.mutableState.update { state ->
            state.copy(
                isCoverExpanded =
                    viewModel.savedStateHandle
                        .get<Boolean>("ru.jalnotro.main.feature.article.presentation.COVER")
                        .isNotFalse(),
            )
        }
        val newBinding = FragmentArticleBinding.bind(view)
        newBinding.rvContent.adapter = adapter
        newBinding.wvError.setOnRefreshClickListener {
            viewModel.loadArticle()
        }
        newBinding.ivBack.setOnClickListener(BackClickListener(this, 1))
        newBinding.ivShare.setOnClickListener(ShareClickListener(this, 0))
        newBinding.ivClose.setOnClickListener(CloseClickListener(this, 0))
        // Binding is stored only after all listeners are attached, and before the collectors below
        // read it.
        binding = newBinding

        // The app bar offset listener is added only when the screen was not opened from a
        // notification.
        if (navArgs.args.fromNotification.not()) {
            binding?.ablAppBar?.addOnOffsetChangedListener(AppBarOffsetListener(this))
        }

        // State and events are collected only while the fragment is resumed.
        repeatWhenResumed(viewModel.state, ArticleStateCollector(this))
        repeatWhenResumed(viewModel.eventFlow, ArticleEventCollector(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no activity is attached, neither the wake observer nor the back callback is
        // registered.
        val activity = activity ?: return
        activity.observeScreenWake(activity) {
            viewModel.onShow()
        }
        // Passing the fragment as owner removes the callback when the fragment is destroyed.
        activity.onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment. Detaching it here stops it keeping the
        // destroyed RecyclerView reachable.
        binding?.rvContent?.adapter = null
        binding = null
    }

    internal suspend fun applyScrimDuration(value: Long) {
        // The view may be destroyed during the delay, so binding is read again afterwards.
        delay(value)
        binding?.ctlToolbar?.scrimAnimationDuration = value
    }

    // Swaps the share button for its progress indicator while a link is being prepared.
    internal fun setProgressVisible(visible: Boolean) {
        binding?.ivShareLoading?.isVisible = visible
        binding?.ivShare?.isVisible = !visible
    }

    internal fun showDeeplinkError() {
        // Nothing is shown once the view is gone.
        val view = view ?: return
        MsgBar.make(view)?.apply {
            messageView.setText(R.string.common_failed_generate_deeplink)
            show()
        }
    }
}
