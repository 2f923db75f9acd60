/*
 * Loads one article page, turns it into the list of adapter items the article screen draws, and
 * sends the screen's one-off actions. Construction reads the fragment arguments and starts
 * loadArticle. That first shows shimmer placeholders, then fetches either the onboarding page or
 * the feed page by id, and replaces the state with the built content or an error. The same load
 * stores the page's apps and slug, which apps and onShareClicked read later. Sharing goes through
 * shareDetailsLink, which turns the slug into a deeplink and reports each step through
 * eventChannel.
 */
package ru.jalnotro.main.feature.article.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks3.AdapterItem
import app.ui.articles.ArticleHeaderItem
import app.ui.articles.ArticleSummaryItem
import app.ui.articles.ArticleTextItem
import app.collection.CornerSpec
import app.collection.DimenSpec
import app.collection.MarginSpec
import app.collection.PaddingSpec
import app.collection.ShimmerLayoutSpec
import deeplink.GenerateArticleDeeplinkUseCase
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import usecases.GetFeedPageUseCase
import usecases.GetOnboardingFeedPageUseCase
import app.collection.footer.CollectionFooterButtonType
import app.presentation.model.ArticleHeaderType
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.AppLogger
import app.mapper2.AppInfoMapper.toAppInfo
import mediamap.toMediaMetadata
import app.model4.ApplicationDetails
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.domain.usecase.EventFactoryUseCase
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.presentation.adapter.AppCompanyItem
import ru.jalnotro.main.common.presentation.adapter.FooterButtonItem
import ru.jalnotro.main.common.presentation.adapter.HeaderItem
import ru.jalnotro.main.common.presentation.adapter.ScreenshotsCollectionItem
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import ru.jalnotro.views.utils.extensions.toWarningContent
import screens.ArticleUiState
import screens.CategoryHeaderType
import screens.ScreenAction
import app.util.isNotFalse

internal class ArticleViewModel(
    val savedStateHandle: SavedStateHandle,
    getInitialDataUseCase: FragmentArgsHolder<Any>,
    private val getFeedPageUseCase: GetFeedPageUseCase,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
    private val translateStringUseCase: EventFactoryUseCase,
    private val recordAppDetailsTapUseCase: AppDetailsTapUseCase,
    private val generateArticleDeeplinkUseCase: GenerateArticleDeeplinkUseCase,
    private val getOnboardingFeedPageUseCase: GetOnboardingFeedPageUseCase,
) : ViewModel() {

    /**
     * Read once at construction. The holder must contain ArticleFragmentArguments, or the cast
     * throws ClassCastException and the view model is not created. Every later flag check reads
     * this same object.
     */
    private val arguments = getInitialDataUseCase.getArguments() as ArticleFragmentArguments
    /**
     * Within this class only loadArticle writes it; the screen reads it through state, a read-only
     * view of the same flow.
     */
    val mutableState: MutableStateFlow<ArticleUiState> = MutableStateFlow(ArticleUiState())

    val state: StateFlow<ArticleUiState> = mutableState.asStateFlow()

    /**
     * One-off screen actions go into this holder and reach the screen through eventFlow, kept
     * apart from the state flow.
     */
    val eventChannel = ChannelFlowHolder<ScreenAction>()
    val eventFlow = eventChannel.asFlow()

    /**
     * Set only when a page loads successfully; an error leaves the previous value in place.
     */
    private var mediaItems: ArrayList<ApplicationDetails>? = null

    // Placeholder items shown while the article is loading
    private val shimmerList: List<ShimmerItem>
        get() = listOf(
            ShimmerItem(ShimmerLayoutSpec.ShimmerArticleSummary.instance, "desc1", DimenSpec.DimenSpecSmallSmall.instance),
            ShimmerItem(ShimmerLayoutSpec.ShimmerArticleScreenshots.instance, "scr", DimenSpec.DimenSpecSmallSmall.instance),
            ShimmerItem(ShimmerLayoutSpec.ShimmerArticleHeader.instance, "header2", DimenSpec.DimenSpecSmallSmall.instance),
            ShimmerItem(ShimmerLayoutSpec.ShimmerArticleSummary.instance, "desc2", DimenSpec.DimenSpecSmallSmall.instance),
            ShimmerItem(ShimmerLayoutSpec.ShimmerArticleHeader.instance, "header3", DimenSpec.DimenSpecSmallSmall.instance),
            ShimmerItem(ShimmerLayoutSpec.ShimmerArticleSummary.instance, "desc3", DimenSpec.DimenSpecSmallSmall.instance),
            ShimmerItem(ShimmerLayoutSpec.ShimmerArticleHeader.instance, "header4", DimenSpec.DimenSpecSmallSmall.instance),
            ShimmerItem(ShimmerLayoutSpec.ShimmerArticleSummary.instance, "desc4", DimenSpec.DimenSpecSmallSmall.instance),
            ShimmerItem(ShimmerLayoutSpec.ShimmerArticleHeader.instance, "header5", DimenSpec.DimenSpecSmallSmall.instance),
            ShimmerItem(ShimmerLayoutSpec.ShimmerArticleSummary.instance, "desc5", DimenSpec.DimenSpecSmallSmall.instance)
        )

    /**
     * The loaded page's slug. It stays null until a successful load, and it is also null when the
     * page has none; while it is null, sharing does nothing.
     */
    private var sourceLink: String? = null

    /** The apps of the loaded page's sections, null before a page loads. */
    val apps: List<ApplicationDetails>? get() = mediaItems

    val args: ArticleFragmentArguments get() = arguments

    val analyticsTracker: AppDetailsTapUseCase get() = recordAppDetailsTapUseCase

    init {
        // Loading starts as soon as the view model is built, so the screen does not need to
        // request it.
        loadArticle()
    }

    /**
     * Each call first resets the state to the loading skeleton, keeping the title and toolbar
     * flags from the arguments, then replaces it when the response arrives. It can be called again
     * to retry after an error.
     */
    fun loadArticle() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(
                    isLoading = true,
                    title = arguments.title,
                    content = shimmerList,
                    error = null,
                    isShowToolBar = arguments.openInDialog.not(),
                    showShare = arguments.isFromRtk.not(),
                    showClose = arguments.isFromRtk,
                    showBack = arguments.isFromRtk.not(),
                    canExpand = arguments.isFromRtk.not(),
                )
            }

            when {
                // With isFromRtk the onboarding page is fetched and arguments.id is not used;
                // otherwise the page is fetched by that id. The same flag hides share, back and
                // expand and shows close.
                arguments.isFromRtk -> getOnboardingFeedPageUseCase()
                else -> getFeedPageUseCase.getFeedPage(arguments.id)
            }.handleResponse(
                onSuccess = { feedPage ->

                    val coverMetadata = feedPage.cover?.toMediaMetadata()
                    val isExpanded = savedStateHandle.get<Boolean>(KEY_COVER).isNotFalse()
                    val title = feedPage.title

                    val content = ArrayList<AdapterItem>()
                    if (arguments.type != null) {
                        // Items are appended in screen order: the category header from type, the
                        // article header from title, the page summary, each section, and finally
                        // the footer.
                        content += HeaderItem(CategoryHeaderType(StringValue.Str(arguments.type!!)), DimenSpec.DimenSpecZeroXxs.instance)
                    }
                    if (arguments.title != null) {
                        content += HeaderItem(ArticleHeaderType(StringValue.Str(arguments.title!!)), DimenSpec.DimenSpecZeroZero.instance)
                    }

                    feedPage.text?.apply { content += ArticleSummaryItem(feedPage.id, this) }

                    feedPage.sections?.forEach {
                        // Per section the order is header, text, screenshots, one item per app,
                        // then short description. Parts left null are dropped by listOfNotNull
                        // below.
                        var header: AdapterItem? = null
                        var text: AdapterItem? = null
                        var shortDescription: AdapterItem? = null
                        var screenshots: AdapterItem? = null
                        var appInfo: List<AdapterItem> = emptyList()

                        // Blank titles and texts are skipped, so a section holding only whitespace
                        // adds no header or text item.
                        if (!it.title.isNullOrBlank()) {
                            header = ArticleHeaderItem(it.id, it.title!!)
                        }
                        if (!it.text.isNullOrBlank()) {
                            text = ArticleTextItem(it.id, it.text!!)
                        }
                        // Screenshots whose metadata maps to null are dropped. For example, three
                        // screenshots where one maps to null give a collection of two, and if none
                        // are left there is no collection item.
                        val mediaList = it.screenshots?.mapNotNull { it.toMediaMetadata() }.orEmpty()
                        if (mediaList.isNotEmpty()) {
                            screenshots = ScreenshotsCollectionItem(
                                screenshotsItemId = it.id,
                                screenshots = mediaList,
                                screenshotSize = CornerSpec.CornerSpecMedium.instance,
                                margins = MarginSpec.MarginSpecLarge.instance
                            )
                        }
                        // Every app item carries the article title from the arguments, not the
                        // section title.
                        appInfo = it.applications?.map { AppCompanyItem(toAppInfo(it), PaddingSpec.PaddingSpecDefault.instance, arguments.title) }.orEmpty()

                        // Unlike text, this only tests for emptiness, so a short description made
                        // of spaces still becomes an item.
                        it.shortDescription?.takeIf { description -> description.isNotEmpty() }?.let { description ->
                            shortDescription = ArticleTextItem(it.id, description)
                        }
                        // The spread places the app items between screenshots and short
                        // description. For example, a section with a title, no text, no
                        // screenshots and two apps adds header, app, app.
                        listOfNotNull(
                            header,
                            text,
                            screenshots,
                            *appInfo.toTypedArray(),
                            shortDescription
                        ).also { content.addAll(it) }
                    }

                    if (arguments.isFromRtk.not()) {
                        // The share footer comes last and is added only outside the isFromRtk
                        // flow, matching showShare.
                        content += FooterButtonItem(CollectionFooterButtonType(StringValue.Res(R.string.common_share_article)), DimenSpec.DimenSpecSmallSmall.instance)
                    }

                    mutableState.update {
                        // This builds a fresh state rather than a copy, so every field not listed
                        // here, including isLoading and error, goes back to ArticleUiState's
                        // defaults.
                        ArticleUiState(
                            cover = coverMetadata,
                            isCoverExpanded = isExpanded,
                            title = title,
                            content = content,
                            isShowToolBar = arguments.openInDialog.not(),
                            showShare = arguments.isFromRtk.not(),
                            showClose = arguments.isFromRtk,
                            showBack = arguments.isFromRtk.not(),
                            canExpand = arguments.isFromRtk.not(),
                        )
                    }

                    mediaItems = ArrayList<ApplicationDetails>().also {
                        // Collects the apps of all sections in section order, duplicates included.
                        // With no sections the result is an empty list, not null.
                        feedPage.sections?.forEach { entry -> entry.applications?.also(it::addAll) }
                    }
                    sourceLink = feedPage.slug
                },
                onError = { error ->
                    mutableState.update {
                        // The title and toolbar flags from the loading step stay. Content is
                        // cleared so the error view replaces the shimmer.
                        it.copy(
                            isLoading = false,
                            content = null,
                            error = error.toWarningContent(),
                        )
                    }
                }
            )
        }
    }

    /** Shares the loaded page's link; before a page loads there is nothing to share. */
    fun onShareClicked() {
        // Always asks for the shortened link form.
        sourceLink?.let { shareDetailsLink(true, it) }
    }

    fun onShowAPlusPromo() {
        eventChannel setValue ScreenAction.ShowAPlusPromoPage
    }

    /** The chooser has the link: the share button's progress goes. */
    fun onArticleShared() {
        eventChannel setValue ScreenAction.ShowSearch
    }

    fun onShow() {
        viewModelScope.launch {
            // The screen event has no page slot; only the screen name is sent.
            recordShowScreenUseCase.showScreen(screenName = ScreenName.Article)
        }
    }

    /**
     * Sends ShowSettings before generating and ShowSearch after every outcome, so both always
     * arrive in that order. In between it sends ShareArticle for a non-null link, or NavigateBack
     * for a null link or a thrown error.
     */
    fun shareDetailsLink(isShortLink: Boolean, slug: String) {
        viewModelScope.launch {
            eventChannel setValue ScreenAction.ShowSettings
            // runCatching routes any exception from generation into onFailure, so the coroutine
            // continues and the trailing ShowSearch is still sent.
            runCatching {

                // String templates turn a null title or type into the text "null".
                generateArticleDeeplinkUseCase.generateArticleDeeplink(
                    articleId = arguments.id,
                    articleName = "${arguments.title}",
                    articleType = "${arguments.type}",
                    shortened = isShortLink,
                    // The link takes no picture, so the cover is not passed.
                    title = null,
                    description = null,
                    collectionSlug = slug
                )
            }.onFailure { error ->
                AppLogger.e(error, "Failed to generate a deeplink")
                eventChannel setValue ScreenAction.NavigateBack

            }.onSuccess {
                val deeplink = it
                if (deeplink != null) {
                    // The share action takes type and title straight from the arguments, where
                    // either may be null.
                    eventChannel setValue ScreenAction.ShareArticle(deeplink, arguments.type, arguments.title)
                } else {
                    eventChannel setValue ScreenAction.NavigateBack
                }
            }
            eventChannel setValue ScreenAction.ShowSearch
        }
    }

    companion object {
        /**
         * Key in savedStateHandle for the cover's expanded flag. It carries the package name so it
         * does not collide with other keys in the same handle.
         */
        const val KEY_COVER = "ru.jalnotro.main.feature.article.presentation.COVER"
    }
}
