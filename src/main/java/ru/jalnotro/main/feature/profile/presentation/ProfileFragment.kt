/*
 * Shows the profile screen: it binds its layout by hand, fills a RecyclerView through a delegate
 * adapter built from registered view-holder factories, and sends user actions to ProfileViewModel.
 * onViewCreated looks up each required view in turn. Only when all are found does it set up the
 * binding, the adapter, the refresh listeners, toolbar navigation and the two flow collectors.
 * Item clicks go through private extension functions on ProfileViewModel, which record analytics
 * for some items and post ProfileEffect values to its events. binding is non-null only between a
 * successful onViewCreated and onDestroyView.
 */
package ru.jalnotro.main.feature.profile.presentation

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.RefreshWarningBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.domain.price.setValue
import kotlinx.coroutines.launch
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.registerDividerViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.common.presentation.adapter.update.AppUpdateViewHolder
import ru.jalnotro.main.feature.profile.presentation.adapter.ProfileAuthViewHolder
import ru.jalnotro.main.feature.profile.presentation.adapter.ProfileNotAuthViewHolder
import ru.jalnotro.main.feature.profile.presentation.adapter.ProfileViewHolder
import profile.ProfileEffect
import profile.ProfileUiState
import profile.ProfileMenuItem as ProfileParam
import ru.jalnotro.views.presentation.views.warning.WarningView
import androidx.navigation.ui.setupWithNavController
import app.ui.observeScreenWake
import app.action.createEvent as toAnalyticsEvent
import androidx.viewbinding.ViewBindings

/**
 * Экран «Профиль».
 *
 * - toolbar + RecyclerView (not-auth-блок, auth-блок, пункты профиля, divider, shimmer, обновление приложения).
 * - pull-to-refresh и WarningView -> обновление профиля.
 * - клики пунктов -> [ProfileEffect].
 */
public class ProfileFragment : ProfileFragmentBase(R.layout.fragment_profile) {
    /**
     * Holds the view references. It is null until every required view is found in onViewCreated,
     * and null again after onDestroyView.
     */
    @JvmField var binding: RefreshWarningBinding? = null
    /**
     * Built on first access in onViewCreated. Because the Lazy belongs to the fragment, the same
     * adapter is reused when the view is recreated. The click lambdas read viewModel only when
     * they run.
     */
    @JvmField val adapterLazy: Lazy<DelegateListAdapter> = lazy {
        val builder = ViewHolderFactoryBuilder()
        with(ProfileNotAuthViewHolder.Default) { builder.registerProfileNotAuthViewHolder(
            onLoginClick = { viewModel.onLoginClick() }
        ) }
        with(ProfileAuthViewHolder.Default) { builder.registerProfileAuthViewHolder() }
        // Item and right-icon clicks go to the private extension functions at the end of this
        // class.
        with(ProfileViewHolder.Default) { builder.registerProfileViewHolder(
            onItemClick = { item -> viewModel.handleItemClick(item) },
            onRightIconClick = { item -> viewModel.handleRightIconClick(item) },
        ) }
        builder.registerDividerViewHolder()
        builder.registerShimmerViewHolder()
        with(AppUpdateViewHolder) { builder.registerAppUpdateViewHolder(
            onUpdateClick = { viewModel.onAppUpdateDownloadClick() },
            onCancelClick = { viewModel.onAppUpdateCancelClick() },
            onInstallClick = { viewModel.onAppInstallClick() },
        ) }
        DelegateListAdapter(builder.build())
    }

    internal val viewModel: ProfileViewModel by viewModels()

    /** NavController, привязанный к экрану профиля. */
    val profileNavController get() = findNavController().ifOnDestination(R.id.profileFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so it runs once per fragment instance, not once for each view
        // that is created.
        observeScreenWake(requireContext(), viewModel::onShow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Поиск обязательных view разметки; при отсутствии — NPE с именем ресурса.
        var missingId = R.id.ablAppBar
        if (ViewBindings.findChildViewById(view, R.id.ablAppBar) as AppBarLayout? != null) {
            missingId = R.id.rvProfile
            val itemList = ViewBindings.findChildViewById(view, R.id.rvProfile) as RecyclerView?
            if (itemList != null) {
                missingId = R.id.srlRefresh
                val srlRefresh = ViewBindings.findChildViewById(view, R.id.srlRefresh) as SwipeRefreshLayout?
                if (srlRefresh != null) {
                    missingId = R.id.tbToolbar
                    val tbToolbar = ViewBindings.findChildViewById(view, R.id.tbToolbar) as MaterialToolbar?
                    if (tbToolbar != null) {
                        missingId = R.id.wvError
                        val wvError = ViewBindings.findChildViewById(view, R.id.wvError) as WarningView?
                        if (wvError != null) {
                            // The root view is cast to ConstraintLayout, so a layout with any
                            // other root type fails here with ClassCastException.
                            val profileBinding = RefreshWarningBinding(
                                view as ConstraintLayout, itemList, srlRefresh, tbToolbar, wvError
                            )
                            with(itemList) {
                                // A null itemAnimator turns off item change animations when lists
                                // are updated.
                                itemAnimator = null
                                adapter = adapterLazy.value
                            }
                            // The error view's refresh and pull-to-refresh both call
                            // refreshProfile. They differ only in the Boolean they pass.
                            wvError.setOnRefreshClickListener { viewModel.refreshProfile(true) }
                            srlRefresh.setOnRefreshListener { viewModel.refreshProfile(false) }
                            // binding is assigned only after every required view has been found,
                            // so a failed lookup never leaves a partial binding.
                            binding = profileBinding

                            val navController = findNavController()
                            // AppBarConfiguration built from the graph treats the graph's start
                            // destination as top-level, so the toolbar shows Up only on other
                            // destinations.
                            tbToolbar.setupWithNavController(
                                navController,
                                AppBarConfiguration(navController.graph, drawerLayout = null)
                            )

                            // Each collector is created with a reference to this fragment and
                            // receives the values of its flow through repeatWhenResumed.
                            viewModel.eventFlow.repeatWhenResumed(ProfileEventCollector(this))
                            viewModel.uiState.repeatWhenResumed(ProfileStateCollector<ProfileUiState>(this))
                            // The return skips the exception that follows, which is reached only
                            // when some lookup returned null.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, which makes the exception
        // message specific.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Creates a new ProfileEventCollector on every call and passes it this single effect.
     */
    internal suspend fun processEvent(value: ProfileEffect) = ProfileEventCollector(this).emit(value)

    override fun onDestroyView() {
        super.onDestroyView()
        // Отвязываем адаптер, чтобы RecyclerView не удерживал его после уничтожения view.
        binding?.itemList?.adapter = null
        // Dropping the binding prevents access to views that no longer exist until the next
        // onViewCreated.
        binding = null
    }

    /** Разводка пунктов профиля — обработчики ViewModel. */
    private fun ProfileViewModel.handleItemClick(item: ProfileParam) {
        // Most branches just post an effect. Exit, MyApps and Subscriptions first send analytics,
        // then post their effect. Help and Chat call other ViewModel methods instead of posting
        // directly. Chat is compared by equality rather than by type.
        when (item) {
            is ProfileParam.StandSelector ->
                events.setValue(ProfileEffect.ShowStandSelector)
            is ProfileParam.Exit -> {
                // The Exit tap is recorded before the logout confirmation effect is posted.
                recordItemTapEventUseCase.trackItemTap(ScreenName.Profile, "profil", null, "vyiti")
                events.setValue(ProfileEffect.AskLogout)
            }
            is ProfileParam.Help -> onOpenEmailClick(item.getDescription())
            is ProfileParam.Settings ->
                events.setValue(ProfileEffect.ShowSettings)
            is ProfileParam.About ->
                events.setValue(ProfileEffect.ShowAbout)
            is ProfileParam.Support ->
                events.setValue(ProfileEffect.ShowSupportLink())
            is ProfileParam.Purchases ->
                events.setValue(ProfileEffect.ShowPurchases)
            is ProfileParam.MyApps -> {
                analyticsManager.handle(AnalyticsEventName.TAP_MY_APPS.toAnalyticsEvent())
                events.setValue(ProfileEffect.ShowMyApps)
            }
            ProfileParam.Chat ->
                openChat()
            is ProfileParam.Subscriptions -> {
                // The event carries the Profile screen name, category and product options, and the
                // content key for managing subscriptions.
                recordEventUseCase.recordEvent(
                    AnalyticsEventName.TAP_BUTTON.toAnalyticsEvent(
                        screenName = ScreenName.Profile,
                        customOptions = mapOf("category" to "profil", "productName" to "profil"),
                        content = "upravlenie_podpiskoi",
                    )
                )
                events.setValue(ProfileEffect.ShowSubscriptions)
            }
        }
    }

    /** Копирование email в буфер для пункта «Помощь». */
    private fun ProfileViewModel.handleRightIconClick(item: ProfileParam) {
        // Only the Help item responds to the right icon. For every other item the click does
        // nothing. The toast effect is posted before the description is copied to the clipboard.
        if (item is ProfileParam.Help) {
            events.setValue(ProfileEffect.ShowToastEmailCopied)
            copyToClipboardUseCase.copyToClipboard(label = StringValue.Res(item.title), text = item.getDescription())
        }
    }
}
