/*
 * Drives the app details screen. On creation it takes one emission of the app's details, turns it
 * into an ordered list of adapter items held in a single DetailsState flow, and then loads the
 * developer's other apps into a separate field of that state. Until the details arrive, the list
 * holds three shimmer placeholders. A failed load keeps the placeholders and sets the error, and
 * reloadDetails repeats the same path. The loaded ApplicationDetails are also kept in a private
 * field that the click handlers read, so any handler that reads it sends events with null fields,
 * or sends nothing, when called before a successful load.
 */
package ru.jalnotro.main.feature.details.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import mediamap.toMediaMetadata
import app.details.mapping.toDetailsArguments
import app.mapper2.toAppInfo
import app.navigation3.NumberFormatter
import ru.jalnotro.core.utils.extensions.toAnalyticsProduct
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.RecordShowUgcGameWaveUseCase
import ru.jalnotro.analytics.domain.usecase.EventFactoryUseCase
import ru.jalnotro.common.domain.usecase.deeplink.GenerateDetailsDeeplinkUriUseCaseImpl
import ru.jalnotro.main.common.domain.usecase.ClipboardHelper
import app.model4.ApplicationDetails
import app.model4.ApiLevelCheckResult
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.fold
import ru.jalnotro.product.domain.usecase.SdkVersionCheckUseCase
import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.EventChannel
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.domain.usecase.OpenEmailUseCase
import ru.jalnotro.main.common.domain.usecase.StringValueConvertUseCase
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.common.presentation.adapter.DividerItem
import ru.jalnotro.main.common.presentation.adapter.HeaderItem
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.common.presentation.entity.ContactsTitle
import ru.jalnotro.main.common.presentation.entity.InformationTitle
import app.collection.DimenSpec
import app.collection.ShimmerLayoutSpec
import app.collection.SizeSpec
import app.collection.CornerSpec
import ru.jalnotro.main.common.presentation.entity.WhatsNewTitle
import app.media.createGalleryItem
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.details.presentation.adapter.CompatibleItem
import ru.jalnotro.main.feature.details.presentation.adapter.DropDownCollectionItem
import ru.jalnotro.main.feature.details.presentation.adapter.ExpandableItem
import ru.jalnotro.main.feature.details.presentation.adapter.TitleAppInfoItem
import ru.jalnotro.main.feature.details.presentation.adapter.InfoCollectionItem
import ru.jalnotro.main.feature.details.presentation.adapter.AppInfoItem
import ru.jalnotro.main.feature.details.presentation.adapter.TagsCollectionItem
import ru.jalnotro.main.feature.details.presentation.adapter.WhatsNewItem
import app.item.state.CompatibleItemState
import app.ratings.AgeRating
import ru.jalnotro.main.feature.details.presentation.entity.info.ClickedInfoType
import ru.jalnotro.main.feature.details.presentation.entity.info.CompatibilityInfo
import ru.jalnotro.main.feature.details.presentation.entity.info.ContactEntry
import ru.jalnotro.main.feature.details.presentation.entity.info.InfoEntry
import app.ui.compatibility.CompatibilityMapper
import app.navigation.NavigationAction
import app.navigation.TitleInfoState
import ru.jalnotro.main.feature.details.presentation.entity.state.DetailsState
import ru.jalnotro.product.domain.usecase.ApplicationDetailsUseCaseImpl
import ru.jalnotro.product.domain.usecase.DeveloperCollectionsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteIsUgcEnableUseCaseImpl
import ru.jalnotro.user.domain.usecase.GetDefaultEmailBodyUseCaseImpl
import timber.log.Timber
import app.model4.TagInfo
import app.collection.AppsCollectionPage
import app.coupon.model.AppCoupon
import usecase.GetApplicationDetailsCouponsUseCase
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection
import ru.jalnotro.main.common.presentation.adapter.CouponsHorizontalPageItem
import ru.jalnotro.main.feature.coupons.catalog.presentation.entity.CouponCatalogArguments
import ru.jalnotro.main.feature.coupons.details.presentation.entity.CouponDetailsArguments
import app.ratings.InfoAction
import app.action.createEvent
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.dialogs.age.info.entity.AgeInfoArguments
import ru.jalnotro.main.feature.details.presentation.adapter.DropDownCollectionItem as DropDownItem

/**
 * All screen state lives in one StateFlow, and navigation actions go out through _events. The
 * savedStateHandle is public, and handleItemState keeps scroll positions in it.
 */
class DetailsViewModel(
    val savedStateHandle: SavedStateHandle,
    private val getInitialDataUseCase: FragmentArgsHolder<Any>,
    private val getApplicationDetailsUseCase: ApplicationDetailsUseCaseImpl,
    private val getApplicationDetailsCouponsUseCase: GetApplicationDetailsCouponsUseCase,
    private val getDeveloperCollectionsUseCase: DeveloperCollectionsUseCaseImpl,
    private val checkCompatibilityUseCase: SdkVersionCheckUseCase,
    private val compatibilityMapper: CompatibilityMapper,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
    private val generateDetailsDeeplinkUriUseCase: GenerateDetailsDeeplinkUriUseCaseImpl,
    private val openEmailUseCase: OpenEmailUseCase,
    private val recordAppDetailsTapUseCase: AppDetailsTapUseCase,
    private val stringValueConvertUseCase: StringValueConvertUseCase,
    private val translateStringUseCase: EventFactoryUseCase,
    private val getDefaultEmailBodyUseCase: GetDefaultEmailBodyUseCaseImpl,
    private val copyToClipboardUseCase: ClipboardHelper,
    private val recordEventUseCase: RecordEventUseCase,
    private val getRemoteIsUgcEnableUseCase: GetRemoteIsUgcEnableUseCaseImpl,
    private val recordShowUgcGameWaveUseCase: RecordShowUgcGameWaveUseCase
) : ViewModel() {

    var pendingRequestId: Long = 0L
    var scrollPosition = 0

    private var appDetails: ApplicationDetails? = null
    /**
     * Read once at construction. The cast throws ClassCastException unless the holder returns
     * DetailsFragmentArguments. The appId, packageName and sourceScreenName it carries drive every
     * later load.
     */
    private val arguments = getInitialDataUseCase.getArguments() as DetailsFragmentArguments

    /**
     * Starts with only the title passed in the arguments, so the title can be shown before any
     * request completes. Items, error and developer apps stay empty until loadApplicationData
     * runs.
     */
    private val _state = MutableStateFlow(
        DetailsState(
            info = TitleInfoState(title = arguments.title),
            screenFrom = arguments.sourceScreenName,
            versionId = arguments.versionId,
            moderToken = arguments.moderToken,
        )
    )
    /**
     * Every change goes through _state.update, whose lambda may run more than once under
     * contention, so the update lambdas here only compute the new state.
     */
    val state: StateFlow<DetailsState> = _state.asStateFlow()

    private val _events = EventChannel<NavigationAction>()
    val eventFlow = _events.receiveAsFlow()

    /**
     * Receives the app's id on every successful details load, reloads included, so a collector can
     * see the same id more than once. Because the channel is buffered, send suspends the loading
     * coroutine only when the buffer is full.
     */
    val eventChannel = Channel<String>(Channel.BUFFERED)

    init {
        // Loading starts as soon as the ViewModel is created, and it runs in viewModelScope, so it
        // is cancelled with the ViewModel.
        viewModelScope.launch {
            loadApplicationData(arguments.appId)
        }
    }

    // --- Initial data loading ---

    private suspend fun loadApplicationData(databaseId: String) {
        // Placeholders are set only when there are no items yet. On reloadDetails after a success,
        // the previous items stay visible while the old error is cleared.
        _state.update { state ->
            state.copy(
                items = state.items ?: listOf(
                    ShimmerItem(ShimmerLayoutSpec.ShimmerHeader.instance, "header"),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerDetailsAppInfo.instance, "info"),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerOtherApps.instance, "apps")
                ),
                error = null,
            )
        }

        // Collections are requested only after the details succeed, by the app's id.
        getApplicationDetailsUseCase.getApplicationDetailsFlow(databaseId, arguments.packageName, arguments.sourceScreenName?.value).first()
            .fold(
                onSuccess = { appDetails ->
                    updateStateWithApplicationDetails(appDetails)
                    getDeveloperAppsCollections(appDetails.id)
                },
                onError = { error ->
                    _state.update { state ->
                        state.copy(
                            error = error,
                        )
                    }
                }
            )
    }

    /**
     * Only the first emission is taken. Each collection becomes a title row with its iconUrl and
     * its title, or its name when the title is null. Any exception sets developerAppsItems to null
     * instead of keeping the shimmer row.
     */
    private suspend fun getDeveloperAppsCollections(appId: String) {
        runCatching { getDeveloperCollectionsUseCase.getDeveloperCollections(appId).first() }
            .fold(
                onSuccess = { developerAppsCollections ->
                    _state.update { state ->
                        state.copy(
                            developerAppsItems = developerAppsCollections.map { TitleAppInfoItem(TitleInfoState(it.iconUrl, it.title ?: it.name)) },
                        )
                    }
                },
                onError = {
                    _state.update { state ->
                        state.copy(
                            developerAppsItems = null,
                        )
                    }
                }
            )
    }

    /**
     * Called only from the success branch of loadApplicationData. It stores the details for the
     * click handlers before its first suspension point. It then gathers compatibility, the remote
     * flag and coupons, and only after that builds all items in one state update, so the list
     * switches from shimmer to content in a single emission.
     */
    private suspend fun updateStateWithApplicationDetails(appDetails: ApplicationDetails) {
        this.appDetails = appDetails
        eventChannel.send(appDetails.id)
        // Null when there is no published version or it has no screenshots, which also drops it
        // from the item list.
        val whatsNewGalleryItem = appDetails.publishedVersion?.screenshots?.createGalleryItem("whats_new", CornerSpec.CornerSpecSmall.instance)
        val file = appDetails.publishedVersion
        // The "what's new" title is shown when there is either media or a changelog text
        val hasWhatsNew = whatsNewGalleryItem != null || !file?.changeLog.isNullOrEmpty()
        // A missing published version or min SDK level is checked as level 0.
        val resultCompatibility = checkCompatibilityUseCase.check(file?.minAndroidSdkLevel ?: 0)
        val isUgcEnable = getRemoteIsUgcEnableUseCase.isUgcEnabled()
        // The app's first coupons (three columns of three); null when it has none or the request fails.
        val coupons = getApplicationDetailsCouponsUseCase.observeApplicationCoupons(appDetails.id, 9).first()
        // With the remote flag on, the app's user videos (UGC) belong beside its screenshots; the
        // details gallery item (ScreenshotsCollectionItem) has no place for them, so none is built.
        _state.update { state ->
            val metadata = appDetails.cover?.let { it.toMediaMetadata() }

            // Maps the restriction by its enum position: 0 gives Age0, 1 Age6, 2 Age12, 3 Age16
            // and 4 Age18, and any other position throws inside the state update. A null
            // restriction leaves ageInfo null, and AppInfoItem receives null.
            val ageInfo = appDetails.ageRestriction?.let { ageRestriction ->
                when (ageRestriction.ordinal) {
                    0 -> AgeRating.Age0.INSTANCE
                    1 -> AgeRating.Age6.INSTANCE
                    2 -> AgeRating.Age12.INSTANCE
                    3 -> AgeRating.Age16.INSTANCE
                    4 -> AgeRating.Age18.INSTANCE
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // The mapper's context supplies the strings. For PossibleIssues the description
            // formats the published version's min SDK (0 if missing). For Incompatible it formats
            // the apiLevel carried by the result, so Incompatible with apiLevel 30 puts the
            // formatted 30 into common_compatible_not_desc.
            val context = compatibilityMapper.context
            // Both the UI model and the info entry below branch over the same three results, so a
            // new ApiLevelCheckResult subtype has to be handled in both places.
            val compatibilityUiModel = when (resultCompatibility) {
                is ApiLevelCheckResult.Compatible -> compatibleItemState(
                    context.getString(R.string.common_compatible_at_your_device),
                    R.drawable.ic_mobile_outline_16,
                    R.attr.textColorSecondary,
                    null
                )

                is ApiLevelCheckResult.PossibleIssues -> compatibleItemState(
                    context.getString(R.string.common_compatible_possible_issues),
                    R.drawable.ic_square_16,
                    R.attr.textColorNegative,
                    context.getString(
                        R.string.common_compatible_possible_issues_desc,
                        NumberFormatter.format(file?.minAndroidSdkLevel ?: 0)
                    )
                )

                is ApiLevelCheckResult.Incompatible -> compatibleItemState(
                    context.getString(R.string.common_compatible_not),
                    R.drawable.ic_square_16,
                    R.attr.textColorNegative,
                    context.getString(
                        R.string.common_compatible_not_desc,
                        NumberFormatter.format(resultCompatibility.apiLevel)
                    )
                )
            }

            val description = appDetails.description
            // The short description is the collapsed text and the full description the expanded
            // one; with no short description, the full one fills both. An empty short description
            // gives no item even when the full description is set, because it is not null and so
            // is picked before the empty check.
            val descriptionItem = (appDetails.shortDescription ?: description)
                ?.takeIf { it.isNotEmpty() }
                ?.let { ExpandableItem(it, description) }

            val whatsNew = file?.changeLog
            // Needs both a published version and a non-empty changelog. The header above it needs
            // only media or a changelog, so a version with screenshots but no changelog shows the
            // header and gallery without this text item.
            val whatsNewItem = if (file != null && !whatsNew.isNullOrEmpty()) {
                WhatsNewItem(version = file.name, whatsNew = whatsNew, date = file.updatedAt)
            } else {
                null
            }

            // onInfoClicked reads the developer again from the stored details, not from the
            // clicked entry.
            val developer = appDetails.company
            val compatibilityInfo = when (resultCompatibility) {
                is ApiLevelCheckResult.Compatible -> CompatibilityInfo.Compatible
                is ApiLevelCheckResult.PossibleIssues -> CompatibilityInfo.PossibleIssues
                is ApiLevelCheckResult.Incompatible -> CompatibilityInfo.NotCompatible
            }
            // Developer and category entries are dropped when absent. Size and compatibility
            // entries are always present, in this order.
            val infoEntries = listOfNotNull(
                developer?.let { InfoEntry.Developer(it.id, ClickedInfoType.Developer(it.id, it.name)) },
                InfoEntry.Size(file?.apk?.fileSize ?: 0L),
                appDetails.category?.let { InfoEntry.Category(it.name) },
                InfoEntry.Compatibility(compatibilityInfo),
            )

            // Email is added only when non-empty. Privacy policy is added whenever it is non-null,
            // even if empty. Order here is email, privacy policy.
            val contacts = buildList {
                val email = appDetails.email
                if (!email.isNullOrEmpty()) {
                    add(ContactEntry.Email(email))
                }
                // Wrapped as ClickedInfoType.Link, so a click reaches onInfoClicked and opens it
                // with OpenUrl.
                appDetails.privacyPolicyUrl?.let { add(InfoEntry.PrivacyPolicy(ClickedInfoType.Link(it))) }
            }

            // listOfNotNull drops absent sections and keeps the rest in a fixed order: title, app
            // info, main gallery, compatibility, divider, tags, description, coupons, the what's
            // new header, text and gallery, the information header and rows, then contacts. For
            // example, an app with no tags, coupons, changelog or version screenshots yields
            // title, info, gallery if present, compatibility, divider, description, information
            // header, rows and contacts.
            val items = listOfNotNull(
                TitleAppInfoItem(TitleInfoState(appDetails.iconUrl, appDetails.title, appDetails.promoTitle)),
                AppInfoItem(appDetails.installCount, file?.apk?.fileSize ?: 0L, ageInfo),
                appDetails.screenshots?.createGalleryItem("main", CornerSpec.CornerSpecMedium.instance),
                CompatibleItem(compatibilityUiModel),
                DividerItem(0, SizeSpec.SizeSpecDefault.instance),
                appDetails.tags?.let { TagsCollectionItem(it) },
                descriptionItem,
                coupons?.let { CouponsHorizontalPageItem(it) },
                if (hasWhatsNew) HeaderItem(WhatsNewTitle, DimenSpec.DimenSpecLargeSmall.instance) else null,
                whatsNewItem,
                whatsNewGalleryItem,
                HeaderItem(InformationTitle, DimenSpec.DimenSpecLargeSmall.instance),
                InfoCollectionItem(infoEntries.map { it.toOption(context) }),
                DropDownCollectionItem(ContactsTitle, contacts.map { it.toOption(context) }),
            )

            // The title block is replaced with icon and promo title. Developer apps keep whatever
            // is already loaded, or get a single shimmer row when none are, which
            // getDeveloperAppsCollections later replaces.
            state.copy(
                metadata = metadata,
                info = TitleInfoState(appDetails.iconUrl, appDetails.title, appDetails.promoTitle),
                appDetails = appDetails,
                items = items,
                developerAppsItems = state.developerAppsItems
                    ?: listOf(ShimmerItem(ShimmerLayoutSpec.ShimmerOtherApps.instance, "apps")),
                isLoaded = true,
            )
        }
    }

    // --- Event handlers ---

    fun onAppItemClick(appInfo: AppInfo) {
        // Taps on the developer's other apps are recorded with AppCard as the source and the "more
        // from developer" text as the block title. The same source goes into the arguments of the
        // page that opens.
        val screenFromApp = ScreenName.AppCard
        val analyticsLocation = appInfo.toAnalyticsProduct()
        val title = stringValueConvertUseCase.context.getString(R.string.common_more_from_developer)
        recordAppDetailsTapUseCase.trackAppDetailsTap(screenFromApp, analyticsLocation, title)
        val arguments = appInfo.toDetailsArguments(screenFromApp)
        _events.sendEvent(NavigationAction.OpenAppPage(arguments))
    }

    /**
     * Keeps list scroll positions in the saved state, keyed by itemId. With clearOnly set, it only
     * stores the given index (nothing when index is null) and returns. Otherwise a list under 20
     * items loses its saved position. From 20 items up, a saved position is emitted once as
     * ScrollToPosition and then removed, so a later call does not scroll again. For example,
     * itemCount 25 with 7 saved scrolls to 7, while itemCount 12 or null drops the entry.
     */
    fun handleItemState(
        index: Int?,
        itemCount: Int?,
        clearOnly: Boolean,
        itemId: String,
    ) {
        if (clearOnly) {
            index?.let { savedStateHandle.set(itemId, it) }
            return
        }

        // Small lists are not restored, the saved position is dropped
        val count = itemCount ?: 0
        if (20 > count) {
            savedStateHandle.remove<Int>(itemId)
            return
        }

        // A missing entry sends nothing and leaves the handle unchanged.
        val position = savedStateHandle.get<Int>(itemId)

        if (position != null) {
            _events.sendEvent(NavigationAction.ScrollToPosition(position))
            savedStateHandle.remove<Int>(itemId)
        }
    }

    /**
     * Link opens the URL, Email starts a message through sendEmail, and Developer opens the
     * developer's apps collection.
     */
    fun onInfoClicked(clickableType: ClickedInfoType) {
        when (clickableType) {
            is ClickedInfoType.Link -> _events.sendEvent(NavigationAction.OpenUrl(clickableType.url))

            is ClickedInfoType.Email -> sendEmail(clickableType.email)

            is ClickedInfoType.Developer -> {
                // The developer comes from the stored details, not from the clicked value. Nothing
                // is sent before a successful load, or when the app has no company or the company
                // has no name.
                appDetails?.company?.let { developer ->
                    val developerName = developer.name
                    if (developerName != null) {
                        val developerId = developer.id
                        // A null developer id becomes an empty string, which serves both as the
                        // collection id and as the text to translate. When translation returns
                        // null, the untranslated text names the screen.
                        val titleSource = developerId ?: ""
                        val translatedId = translateStringUseCase.translate(titleSource)
                        val screenTitle = ScreenName.Developer(translatedId ?: titleSource)

                        _events.sendEvent(NavigationAction.ShowAppsCollection(
                                AppsCollectionArguments(
                                    titleSource,
                                    screenTitle,
                                    "kartochka_prilozheniya",
                                    developerName,
                                    collectionType = AppsCollectionsType.DeveloperAppsCollection,
                                    productId = appDetails?.packageName,
                                    productTitle = appDetails?.title
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    private fun sendEmail(email: String) {
        viewModelScope.launch {
            // The subject is the app title, or empty before the details load. The body is built
            // from the title as it is, possibly null.
            openEmailUseCase.sendEmail(email, appDetails?.title.orEmpty(), getDefaultEmailBodyUseCase.invoke(appDetails?.title))
        }
    }

    // --- Login request ---

    fun onShowLoginClick(action: PostLoginAction?) {
        val screenFrom = ScreenName.AppCard
        // An explicit action wins. Otherwise the loaded app decides: a Paid distribution model
        // asks to purchase, with the source screen recorded, and any other model asks to download.
        // With no action and no details, the dialog gets a null action.
        val postLoginAction = action ?: appDetails?.let { app ->
            val baseApp = app.toAppInfo()
            when (app.distributionModel) {
                DistributionModel.Paid -> PostLoginAction.Purchase(
                    baseApp, screenFrom, arguments.sourceScreenName?.value, "kartochka_prilozheniya"
                )
                else -> PostLoginAction.Download(baseApp)
            }
        }
        _events.sendEvent(NavigationAction.ShowAskLoginDialog(
                AskLoginDialogArguments(postLoginAction, screenFrom)
            )
        )
    }

    // --- Share ---

    fun shareDetailsLink(isShortLink: Boolean) {
        // Events go out in a fixed order: ShowShareLoading first, then exactly one of ShareDetails
        // or NotifyGenerateLinkError, then ShowShareIcon, so the share icon comes back after
        // either outcome.
        viewModelScope.launch {
            _events.sendEvent(NavigationAction.ShowShareLoading)

            // Before the details load, every value but the id is null. The title is passed in two
            // argument positions. Any exception thrown by generation is logged and turned into the
            // error event.
            runCatching {
                with(appDetails) {
                    generateDetailsDeeplinkUriUseCase.generateDetailsDeeplinkUri(
                        arguments.appId,
                        this?.title,
                        this?.shortDescription,
                        this?.title,
                        isShortLink,
                        this?.slug,
                    )
                }
            }.onFailure { error ->
                Timber.e(error, "Failed to generate a deeplink")
                _events.sendEvent(NavigationAction.NotifyGenerateLinkError)
            }.onSuccess { deeplink ->
                if (deeplink != null) {
                    _events.sendEvent(NavigationAction.ShareDetails(deeplink, appDetails?.title)
                    )
                } else {
                    // A null link is handled the same way as a thrown failure.
                    _events.sendEvent(NavigationAction.NotifyGenerateLinkError)
                }
            }

            _events.sendEvent(NavigationAction.ShowShareIcon)
        }
    }

    /**
     * Reorders the arguments into CompatibleItemState's order: icon, main text, expanded text,
     * tint.
     */
    private fun compatibleItemState(mainText: String, icon: Int, colorTint: Int, expandText: String?) =
        CompatibleItemState(icon, mainText, expandText, colorTint)

    // --- Screen callbacks ---

    /** The toolbar's collapse is written here by the app bar listener. */
    internal val uiState: MutableStateFlow<DetailsState> get() = _state

    fun onShow() {
        // Before the details load, the product is null, so the screen view is recorded without
        // one.
        recordShowScreenUseCase.showScreen(ScreenName.AppDetails, appDetails?.toAnalyticsProduct())
    }

    fun reloadDetails() {
        // Runs the same path as init, and a load still in progress is not cancelled.
        viewModelScope.launch { loadApplicationData(arguments.appId) }
    }

    fun onScreenshotClick(action: NavigationAction.ShowScreenshots) {
        // The screenshots action is passed on unchanged.
        _events.sendEvent(action)
    }

    /** Nothing happens until the details are loaded with an age restriction. */
    fun onAgeClick(ageRating: AgeRating) {
        // The clicked rating is not used; the info shown comes from the stored restriction.
        appDetails?.ageRestriction?.let { _events.sendEvent(NavigationAction.ShowAgeInfo(AgeInfoArguments(it))) }
    }

    /** Only the details screen's own rows carry what they open; other actions are ignored. */
    fun onInfoClick(action: Any?) {
        (action as? InfoAction.InfoActionClicked)?.let { onInfoClicked(it.clicked) }
    }

    /** The collection keeps its expanded state in the saved bundle itself. */
    fun onExpandClicked(expand: Boolean, item: DropDownItem) = Unit

    /** The icon beside an e-mail copies it. */
    fun onRightIconClick(action: InfoAction) {
        // Only a clicked email row qualifies; any other action returns without copying and without
        // a toast.
        val email = ((action as? InfoAction.InfoActionClicked)?.clicked as? ClickedInfoType.Email)?.email ?: return
        // The address is passed as both values of the copy call.
        copyToClipboardUseCase.copyToClipboard(StringValue.Str(email), StringValue.Str(email))
        _events.sendEvent(NavigationAction.ShowToastEmailCopied)
    }

    /** Logged as an app button tap with type "tag"; a tag that fails to translate is sent as empty text. */
    fun onTagClicked(tag: TagInfo) {
        // The product is null until the details load, and the screen is always AppDetails.
        recordEventUseCase.recordEvent(
            AnalyticsEventName.APP_BUTTON_TAP.createEvent(
                product = appDetails?.toAnalyticsProduct(),
                screenName = ScreenName.AppDetails,
                content = translateStringUseCase.translate(tag.name).orEmpty(),
                customOptions = mapOf("category" to "kartochka_prilozheniya", "type" to "tag"),
            )
        )
    }

    fun onShowAplusPromoClicked() {
        _events.sendEvent(NavigationAction.OpenAPlusPromoPage)
    }

    fun onAPlusAvailableBannerClick() {
        _events.sendEvent(NavigationAction.OpenAPlusPage)
    }

    /**
     * The screen name uses the translated page title, or the raw title when translation returns
     * null. Id, text, type, filters and enumeration come from the page unchanged.
     */
    fun onSeeAllClick(page: AppsCollectionPage) {
        _events.sendEvent(
            NavigationAction.ShowAppsCollection(
                AppsCollectionArguments(
                    page.id, ScreenName.CustomCollection(translateStringUseCase.translate(page.title) ?: page.title),
                    "kartochka_prilozheniya", page.title, page.text, page.type, filters = page.filters, isEnumerate = page.isEnumerate,
                )
            )
        )
    }

    /**
     * The last argument is false here and true in onBuyCouponClicked. Title and app id are null
     * before the details load.
     */
    fun onCouponClicked(coupon: AppCoupon) {
        _events.sendEvent(NavigationAction.OpenCouponDetails(CouponDetailsArguments(coupon.id, appDetails?.title, appDetails?.id, false)))
    }

    /** Opens the coupon's details set to buy it. */
    fun onBuyCouponClicked(coupon: AppCoupon) {
        _events.sendEvent(NavigationAction.OpenCouponDetails(CouponDetailsArguments(coupon.id, appDetails?.title, appDetails?.id, true)))
    }

    /** The catalogue of this app's coupons, with its price order filter, none selected. */
    fun onCatalogCouponClicked() {
        // Takes appId from the arguments rather than the loaded details, so it can open before
        // loading finishes. The title is empty until then.
        _events.sendEvent(NavigationAction.OpenCouponCatalog(CouponCatalogArguments(listOf(AppsFiltersCollection.SortingByPriceFilters()), arguments.appId, appDetails?.title.orEmpty())))
    }
}
