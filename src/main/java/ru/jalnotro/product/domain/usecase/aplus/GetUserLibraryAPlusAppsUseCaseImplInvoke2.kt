package ru.jalnotro.product.domain.usecase.aplus

import api.APlusApplicationsApi
import app.mapper.toAppDetails
import app.model4.ApplicationDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.manager.InstalledAppsManager
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl

/**
 * Implements no use-case interface; invoke is a plain member function.
 */
class GetUserLibraryAPlusAppsUseCaseImpl(
    private val getSubscriptionsUseCase: GetSubscriptionsUseCaseImpl,
    private val api: APlusApplicationsApi,
    private val safeLauncher: SafeLauncherImpl,
    private val installedAppsManager: InstalledAppsManager,
) {

    /**
     * The apps of the user's active A+ plan that are installed now, in the plan's order; none
     * without an active plan. Fails with the first failed request's error.
     */
    fun invoke(): Flow<List<ApplicationDetails>> = flow {
        val planId = getSubscriptionsUseCase.getSubscriptions().getOrThrow()
            .firstOrNull { it.type == SubscriptionDataType.APlus && it.status == SubscriptionStatus.Active }
            ?.subscriptionId
        val installed = installedAppsManager.installedApps.value.mapTo(HashSet()) { it.packageName }
        val apps = ArrayList<ApplicationDetails>()
        // The plan's apps are read page by page; an empty cursor asks for the first page.
        var cursor: String? = ""
        while (planId != null && cursor != null) {
            val page = safeLauncher.runSuspendCatching { api.getAPlusPlanApplications(planId, PAGE_SIZE, cursor) }.getOrThrow()
            page.results?.map { it.toAppDetails() }?.filterTo(apps) { it.packageName in installed }
            cursor = page.nextCursor
        }
        emit(apps)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}

/** The name the app's graph and the A+ home screen give this use case. */
typealias UserLibraryAplusAppsUseCaseImpl = GetUserLibraryAPlusAppsUseCaseImpl
