package ru.jalnotro.main.feature.details.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.r4
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.domain.usecase.RecordShowScreenUseCase
import ru.jalnotro.analytics.domain.usecase.RecordShowUgcGameWaveUseCase
import ru.jalnotro.analytics.domain.usecase.TranslateStringUseCase
import ru.jalnotro.common.domain.usecase.deeplink.GenerateDetailsDeeplinkUriUseCaseImpl
import ru.jalnotro.common.domain.usecase.notification.CopyToClipboardUseCase
import ru.jalnotro.core.domain.entity.AppDetails
import ru.jalnotro.core.domain.entity.CompatibilityResult
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.fold
import ru.jalnotro.core.domain.usecase.CompatibilityUseCase
import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.EventChannel
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.domain.usecase.GetInitialDataUseCase
import ru.jalnotro.main.common.domain.usecase.SendEmailUseCase
import ru.jalnotro.main.common.domain.usecase.StringValueConvertUseCase
import ru.jalnotro.main.common.presentation.adapter.SkeletonLoadingItemUiModel
import ru.jalnotro.main.common.presentation.adapter.SpaceItem
import ru.jalnotro.main.common.presentation.adapter.TitleItem
import ru.jalnotro.main.common.presentation.adapter.UgcItem
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.common.presentation.entity.ContactsTitle
import ru.jalnotro.main.common.presentation.entity.InformationTitle
import ru.jalnotro.main.common.presentation.entity.RelatedAppTab
import ru.jalnotro.main.common.presentation.entity.SkeletonType
import ru.jalnotro.main.common.presentation.entity.Spacing
import ru.jalnotro.main.common.presentation.entity.TitleStyle
import ru.jalnotro.main.common.presentation.entity.WhatsNewTitle
import ru.jalnotro.main.common.presentation.mapper.mapToGalleryItem
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.details.presentation.adapter.CompatibilityItem
import ru.jalnotro.main.feature.details.presentation.adapter.ContactsItem
import ru.jalnotro.main.feature.details.presentation.adapter.DescriptionItem
import ru.jalnotro.main.feature.details.presentation.adapter.HeaderItem
import ru.jalnotro.main.feature.details.presentation.adapter.InfoListItem
import ru.jalnotro.main.feature.details.presentation.adapter.StatsItem
import ru.jalnotro.main.feature.details.presentation.adapter.TagsItem
import ru.jalnotro.main.feature.details.presentation.adapter.WhatsNewItem
import ru.jalnotro.main.feature.details.presentation.entity.CompatibilityUiModel
import ru.jalnotro.main.feature.details.presentation.entity.info.AgeInfo
import ru.jalnotro.main.feature.details.presentation.entity.info.ClickedInfoType
import ru.jalnotro.main.feature.details.presentation.entity.info.CompatibilityInfo
import ru.jalnotro.main.feature.details.presentation.entity.info.ContactEntry
import ru.jalnotro.main.feature.details.presentation.entity.info.InfoEntry
import ru.jalnotro.main.feature.details.presentation.entity.mapper.CompatibilityResultMapper
import ru.jalnotro.main.feature.details.presentation.entity.state.DetailsEvent
import ru.jalnotro.main.feature.details.presentation.entity.state.DetailsHeader
import ru.jalnotro.main.feature.details.presentation.entity.state.DetailsState
import ru.jalnotro.product.domain.usecase.GetApplicationDetailsUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetDeveloperCollectionsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteIsUgcEnableUseCaseImpl
import ru.jalnotro.user.domain.usecase.GetDefaultEmailBodyUseCaseImpl
import timber.log.Timber

class DetailsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getInitialDataUseCase: GetInitialDataUseCase<DetailsFragmentArguments>,
    private val getApplicationDetailsUseCase: GetApplicationDetailsUseCaseImpl,
    private val getDeveloperCollectionsUseCase: GetDeveloperCollectionsUseCaseImpl,
    private val checkCompatibilityUseCase: CompatibilityUseCase,
    private val compatibilityMapper: CompatibilityResultMapper,
    private val recordShowScreenUseCase: RecordShowScreenUseCase,
    private val generateDetailsDeeplinkUriUseCase: GenerateDetailsDeeplinkUriUseCaseImpl,
    private val openEmailUseCase: SendEmailUseCase,
    private val recordAppDetailsTapUseCase: AppDetailsTapUseCase,
    private val stringValueConvertUseCase: StringValueConvertUseCase,
    private val translateStringUseCase: TranslateStringUseCase,
    private val getDefaultEmailBodyUseCase: GetDefaultEmailBodyUseCaseImpl,
    private val copyToClipboardUseCase: CopyToClipboardUseCase,
    private val recordEventUseCase: RecordEventUseCase,
    private val getRemoteIsUgcEnableUseCase: GetRemoteIsUgcEnableUseCaseImpl,
    private val recordShowUgcGameWaveUseCase: RecordShowUgcGameWaveUseCase
) : ViewModel() {

    var pendingRequestId: Long = 0L
    var scrollPosition = 0

    private var appDetails: AppDetails? = null
    /**
     * This must be declared before _state, because property initializers run in order and the
     * initial state reads arguments.title and arguments.screenFrom.
     */
    private val arguments = getInitialDataUseCase.getInitialData()

    private val _state = MutableStateFlow(
        DetailsState(
            info = DetailsHeader(title = arguments.title),
            screenFrom = arguments.screenFrom,
        )
    )
    val state: StateFlow<DetailsState> = _state.asStateFlow()

    private val _events = EventChannel<DetailsEvent>()
    val eventFlow = _events.receiveAsFlow()

    /**
     * This is separate from _events and carries only the interaction string of the loaded details.
     */
    val eventChannel = Channel<String>(Channel.BUFFERED)

    /**
     * Loading starts as soon as the view model is created and is cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch {
            loadApplicationData(arguments.packageName)
        }
    }

    // --- Initial data loading ---

    private suspend fun loadApplicationData(databaseId: String) {
        // Skeleton placeholders appear only when there are no items yet, so a reload keeps the
        // current content. The previous error is cleared either way.
        _state.update { state ->
            state.copy(
                items = state.items ?: listOf(
                    SkeletonLoadingItemUiModel(SkeletonType.Header),
                    SkeletonLoadingItemUiModel(SkeletonType.Info),
                    SkeletonLoadingItemUiModel(SkeletonType.AppsCollectionsItem)
                ),
                error = null,
            )
        }

        // Collections are requested only after the details succeed. An app without a developer
        // still triggers a request, with an empty developer id.
        getApplicationDetailsUseCase.getApplicationDetails(databaseId)
            .fold(
                onSuccess = { appDetails ->
                    updateStateWithApplicationDetails(appDetails)
                    getDeveloperAppsCollections(appDetails.developer?.id ?: "")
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
     * On failure, the list is set to null rather than left as the skeleton.
     */
    private suspend fun getDeveloperAppsCollections(developerId: String) {
        getDeveloperCollectionsUseCase.getDeveloperCollections(developerId)
            .fold(
                onSuccess = { developerAppsCollections ->
                    _state.update { state ->
                        state.copy(
                            developerAppsItems = developerAppsCollections,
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
     * All suspending work (sending the interaction, the compatibility check, the UGC flag) happens
     * before _state.update. The update lambda is not suspending and may run more than once if the
     * state changes concurrently, so it must stay free of side effects.
     */
    private suspend fun updateStateWithApplicationDetails(appDetails: AppDetails) {
        // Kept for the click, login and share handlers, which all read the last loaded details.
        this.appDetails = appDetails
        // With a buffered channel, this send suspends only when the buffer is full.
        eventChannel.send(appDetails.interaction)
        val whatsNewGalleryItem = appDetails.file.whatsNewMedia?.let { mapToGalleryItem(it, "whats_new") }
        val file = appDetails.file
        // The "what's new" title is shown when there is either media or a changelog text
        val hasWhatsNew = whatsNewGalleryItem != null || !file.whatsNew.isNullOrEmpty()
        val resultCompatibility = checkCompatibilityUseCase.check(file.compatibilityRules)
        val isUgcEnable = getRemoteIsUgcEnableUseCase.isUgcEnabled()
        // The UGC item is built only when the remote flag is on, and it is passed only to the
        // screenshots gallery.
        val ugcItem = if (isUgcEnable) UgcItem(arguments.packageName) else null
        _state.update { state ->
            val metadata = appDetails.iconMedia?.let { r4.b(it) }

            // The mapping relies on the declaration order of the age restriction enum: ordinals 0
            // to 4 become Age0, Age6, Age12, Age16 and Age18. Reordering that enum silently
            // changes the shown age, and an ordinal above 4 throws.
            val ageInfo = appDetails.ageRestriction?.let { ageRestriction ->
                when (ageRestriction.ordinal) {
                    0 -> AgeInfo.Age0
                    1 -> AgeInfo.Age6
                    2 -> AgeInfo.Age12
                    3 -> AgeInfo.Age16
                    4 -> AgeInfo.Age18
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            val context = compatibilityMapper.context
            // Both the UI model and the info entry below branch over the same three results, so a
            // new CompatibilityResult subtype has to be handled in both places.
            val compatibilityUiModel = when (resultCompatibility) {
                is CompatibilityResult.Compatible -> CompatibilityUiModel(
                    context.getString(R.string.common_compatible_at_your_device),
                    R.drawable.ic_mobile_outline_16,
                    R.attr.textColorSecondary,
                    null
                )

                is CompatibilityResult.PossibleIssues -> CompatibilityUiModel(
                    context.getString(R.string.common_compatible_possible_issues),
                    R.drawable.ic_square_16,
                    R.attr.textColorNegative,
                    context.getString(
                        R.string.common_compatible_possible_issues_desc,
                        androidx.navigation.b.b(0)
                    )
                )

                is CompatibilityResult.NotCompatible -> CompatibilityUiModel(
                    context.getString(R.string.common_compatible_not),
                    R.drawable.ic_square_16,
                    R.attr.textColorNegative,
                    context.getString(
                        R.string.common_compatible_not_desc,
                        androidx.navigation.b.b(resultCompatibility.minSdk)
                    )
                )
            }

            val description = appDetails.description
            // The short description takes precedence over the full one, and an empty text produces
            // no item. The item always receives the full description as its second value, which
            // may be null.
            val descriptionItem = (appDetails.shortDescription ?: description)
                ?.takeIf { it.isNotEmpty() }
                ?.let { DescriptionItem(it, description) }

            val whatsNew = file.whatsNew
            // The changelog item needs non-empty text. The title above it is also shown for media
            // alone, so the title can appear without this item.
            val whatsNewItem = if (!whatsNew.isNullOrEmpty()) {
                WhatsNewItem(file.versionName, whatsNew, file.updateDate)
            } else {
                null
            }

            val developer = appDetails.developer
            val compatibilityInfo = when (resultCompatibility) {
                is CompatibilityResult.Compatible -> CompatibilityInfo.Compatible
                is CompatibilityResult.PossibleIssues -> CompatibilityInfo.PossibleIssues
                is CompatibilityResult.NotCompatible -> CompatibilityInfo.NotCompatible
            }
            // Developer and category entries are dropped when absent. Size, compatibility and ads
            // entries are always present, in this order.
            val infoEntries = listOfNotNull(
                developer?.let { InfoEntry.Developer(it.id, ClickedInfoType.Developer(it.id, it.name)) },
                InfoEntry.Size(file.apk.size),
                appDetails.category?.let { InfoEntry.Category(it.name) },
                InfoEntry.Compatibility(compatibilityInfo),
                InfoEntry.Ads(appDetails.containsAds),
            )

            // Email and phone are added only when non-empty. Website and privacy policy are added
            // whenever they are non-null, even if empty. Order here is email, phone, website,
            // privacy policy.
            val contacts = buildList {
                val email = developer?.email
                if (!email.isNullOrEmpty()) {
                    add(ContactEntry.Email(email))
                }
                val phone = appDetails.phone
                if (!phone.isNullOrEmpty()) {
                    add(ContactEntry.Phone(phone))
                }
                appDetails.websiteUrl?.let { add(InfoEntry.Website(ClickedInfoType.Link(it))) }
                appDetails.privacyPolicyUrl?.let { add(InfoEntry.PrivacyPolicy(ClickedInfoType.Link(it))) }
            }

            // The list order is the order on screen; null entries such as missing screenshots,
            // tags or changelog are dropped.
            val items = listOfNotNull(
                HeaderItem(DetailsHeader(appDetails.iconUrl, appDetails.title, appDetails.subtitle)),
                StatsItem(appDetails.downloadsCount, file.apk.size, ageInfo),
                appDetails.screenshots?.let { mapToGalleryItem(it, "main", ugcItem = ugcItem) },
                CompatibilityItem(compatibilityUiModel),
                SpaceItem(0, Spacing.Default),
                appDetails.tags?.let { TagsItem(it) },
                descriptionItem,
                if (hasWhatsNew) TitleItem(WhatsNewTitle, TitleStyle.Default) else null,
                whatsNewItem,
                whatsNewGalleryItem,
                TitleItem(InformationTitle, TitleStyle.Default),
                InfoListItem(infoEntries),
                ContactsItem(ContactsTitle, contacts),
            )

            // Developer collections load after this update. Any already loaded list is kept;
            // otherwise a skeleton shows until getDeveloperAppsCollections replaces it, or clears
            // it to null on error.
            state.copy(
                metadata = metadata,
                info = DetailsHeader(appDetails.iconUrl, appDetails.title, appDetails.subtitle),
                appDetails = appDetails,
                items = items,
                developerAppsItems = state.developerAppsItems
                    ?: listOf(SkeletonLoadingItemUiModel(SkeletonType.AppsCollectionsItem)),
                isLoaded = true,
            )
        }
    }

    // --- Event handlers ---

    fun openAppDetails(appInfo: AppInfo) {
        val screenFromApp = ScreenName.AppCard
        val analyticsLocation = androidx.navigation.x.d(appInfo)
        val title = RelatedAppTab.AppsForTesting.title.get(stringValueConvertUseCase.context)
        recordAppDetailsTapUseCase.trackAppDetailsTap(screenFromApp, analyticsLocation, title)
        val arguments = androidx.compose.ui.graphics.vector.compat.b.a(appInfo, screenFromApp)
        _events.sendEvent(DetailsEvent.OpenAppDetails(arguments))
    }

    fun handleItemState(
        index: Int?,
        itemCount: Int?,
        clearOnly: Boolean,
        itemId: String,
    ) {
        // With clearOnly set, the index is stored under itemId when it is non-null, and nothing is
        // restored or removed.
        if (clearOnly) {
            index?.let { savedStateHandle.set(itemId, it) }
            return
        }

        // Small lists are not restored, the saved position is dropped
        val count = itemCount ?: 0
        // A null itemCount counts as 0. For example, 19 items drops the saved position, while 20
        // items goes on to restore it.
        if (20 > count) {
            savedStateHandle.remove<Int>(itemId)
            return
        }

        val position = savedStateHandle.get<Int>(itemId)

        // The position is restored once and then removed, so a later call for the same itemId does
        // not scroll again.
        if (position != null) {
            _events.sendEvent(DetailsEvent.RestoreItemState(position))
            savedStateHandle.remove<Int>(itemId)
        }
    }

    fun onInfoClicked(clickableType: ClickedInfoType) {
        when (clickableType) {
            is ClickedInfoType.Link -> _events.sendEvent(DetailsEvent.OpenUrl(clickableType.url))

            is ClickedInfoType.Email -> sendEmail(clickableType.email)

            is ClickedInfoType.Developer -> {
                // A developer click does nothing until details are loaded and the developer has a
                // name.
                appDetails?.developer?.let { developer ->
                    val developerName = developer.name
                    if (developerName != null) {
                        val developerId = developer.id
                        // The translated id is used when available, otherwise the raw id, and an
                        // empty string when the id is null.
                        val titleSource = developerId ?: ""
                        val translatedId = translateStringUseCase.translate(titleSource)
                        val screenTitle = ScreenName.Developer(translatedId ?: titleSource)

                        _events.sendEvent(DetailsEvent.OpenDeveloperCollectionFragment(
                                AppsCollectionArguments(
                                    developerName,
                                    screenTitle,
                                    "kartochka_prilozheniya",
                                    developerId,
                                    collectionType = AppsCollectionsType.DeveloperAppsCollection,
                                    appId = appDetails?.packageName,
                                    appTitle = appDetails?.title
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    private fun sendEmail(email: String) {
        // The default email body is fetched inside the coroutine, so the click handler never
        // blocks.
        viewModelScope.launch {
            openEmailUseCase.openEmail(email, getDefaultEmailBodyUseCase.getBody())
        }
    }

    // --- Login request ---

    fun requestLogin(action: PostLoginAction?) {
        val screenFrom = ScreenName.AppCard
        // An explicit action takes precedence. Otherwise it is derived from the loaded details:
        // Paid becomes a purchase and every other model becomes a download. If neither is
        // available, the dialog still opens with a null action.
        val postLoginAction = action ?: appDetails?.let { app ->
            val baseApp = com.google.android.gms.common.internal.b.b(app)
            when (app.distributionModel) {
                DistributionModel.Paid -> PostLoginAction.Purchase(
                    baseApp, screenFrom, arguments.screenFrom?.value, "kartochka_prilozheniya"
                )
                else -> PostLoginAction.Download(baseApp)
            }
        }
        _events.sendEvent(DetailsEvent.OpenAskLoginDialog(
                AskLoginDialogArguments(postLoginAction, screenFrom)
            )
        )
    }

    // --- Share ---

    fun shareDetailsLink(isShortLink: Boolean) {
        viewModelScope.launch {
            // The share sheet is shown before generation starts. The hide event at the end is sent
            // after both the success and the failure paths, because runCatching catches the
            // generation error.
            _events.sendEvent(DetailsEvent.ShowShareBottomSheet)

            runCatching {
                // Before details load, every app field is passed as null and only the package name
                // from the arguments is set. The icon preview URL takes precedence over iconUrl.
                with(appDetails) {
                    generateDetailsDeeplinkUriUseCase.generate(
                        arguments.packageName,
                        this?.title,
                        this?.shortDescription,
                        this?.iconMedia?.previewUrl ?: this?.iconUrl,
                        isShortLink,
                        this?.releaseDate,
                    )
                }
            }.onFailure { error ->
                Timber.e(error, "Failed to generate a deeplink")
                _events.sendEvent(DetailsEvent.ShowCopyError)
            }.onSuccess { deeplink ->
                if (deeplink != null) {
                    _events.sendEvent(DetailsEvent.ShowCopiedBottomSheet(deeplink, appDetails?.title)
                    )
                } else {
                    _events.sendEvent(DetailsEvent.ShowCopyError)
                }
            }

            _events.sendEvent(DetailsEvent.HideShareBottomSheet)
        }
    }
}
