/*
 * Turns navigation events from a flow into screen changes on a home fragment, so the event
 * producers never touch navigation APIs directly. Each event is matched by type in `emit` and
 * mapped to one action: navigating to a destination with an optional "args" bundle, showing a
 * dialog, starting the support activity, or asking for the notification permission. Deeplink
 * events get a second dispatch on the deeplink subtype. Some branches write the fragment's
 * `reselectMap` and `pendingScreens` before handing off to the activity's fragment manager, so the
 * host can pick the state up afterwards.
 */
package ru.jalnotro.main.feature.home.presentation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.navigation.fragment.findNavController
import app.filters.navigateToAPlus
import androidx.core.os.bundleOf as createBundle
import androidx.core.content.ContextCompat as PermissionCompat
import buildconfig.AppBuildConfig
import app.navigation2.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.aplus.APlusPromoType
import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAPlus
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAPlusPromo
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppDetails
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppPackageNameDetails
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppUpdate
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppsCollection
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkArticle
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkChatSupport
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkDownloaded
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkProfile
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkPurchases
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkUpdates
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkWebGamesCatalog
import ru.jalnotro.main.common.presentation.dialogs.ask.permission.AskPermissionDialog
import ru.jalnotro.main.common.presentation.entity.HomeNavigation
import ru.jalnotro.main.feature.aplus.promo.presentation.entity.APlusPromoDialogArgs
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.loadappdetails.presention.entity.LoadAppDetailsDialogArguments
import ru.jalnotro.main.feature.myapps.main.presentation.entity.MyAppsMainFragmentArguments
import ru.jalnotro.main.feature.support.presentation.SupportEltebexActivity

/**
 * Holds no state of its own; every action goes through the wrapped fragment's `navController`,
 * `findNavController()`, maps, launcher or activity, so the fragment must be attached when events
 * are collected.
 */
class HomeEventCollector(
    val homeFragment: HomeFragment,
) : FlowCollector<NavigationEvent> {

    /**
     * Runs in the collecting coroutine for each event, one at a time. Event types without a branch
     * fall to the final else and are dropped. Only the permission branch can return early, and it
     * just ends this one call.
     */
    override suspend fun emit(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.NavigateClose -> {
                // Открываем диалоговое окно для запроса разрешения
                AskPermissionDialog().show(
                    homeFragment.childFragmentManager,
                    AskPermissionDialog::class.simpleName
                )
            }

            is NavigationEvent.NavigateSupport -> {
                // Opens the dialog with no arguments and no navigation options, and does no other
                // work for this event.
                with(homeFragment) {
                    navController.navigate(R.id.regularUpdateReadyDialog, null, null)
                }
            }

            is NavigationEvent.NavigateTerms -> {
                // Same shape as the branch above: a bare navigate to a dialog destination with no
                // bundle.
                with(homeFragment) {
                    navController.navigate(R.id.regularUpdateDialog, null, null)
                }
            }

            is NavigationEvent.OpenCouponPromotionDialog -> {
                // Открываем окно с акцией
                with(homeFragment) {
                    // The destination reads its arguments under the key "args", which every bundle
                    // built in this class also uses.
                    navController.navigate(
                        R.id.couponPromotionDialog,
                        createBundle(
                            "args" to event.args
                        ),
                        null
                    )
                }
            }

            is NavigationEvent.OpenDeeplink -> {
                // `with` makes the fragment's members usable unqualified, so `navController`,
                // `reselectMap`, `activity` and similar names below all resolve on `homeFragment`.
                with(homeFragment) {
                    val deeplink: Deeplink = event.deeplink

                    // Deeplink subtypes without a branch reach the inner else and cause no
                    // navigation.
                    when (deeplink) {
                        is DeeplinkAppDetails -> {
                            // The second constructor argument is passed as null, and the version
                            // and moderator token are copied from the deeplink unchanged.
                            navController.navigate(
                                R.id.nav_details,
                                createBundle(
                                    "args" to DetailsFragmentArguments(
                                        deeplink.appId,
                                        null,
                                        versionId = deeplink.versionId,
                                        moderToken = deeplink.moderToken,
                                    )
                                ),
                                null
                            )
                        }

                        is DeeplinkUpdates -> {
                            // Navigates through `findNavController()`, not the `navController`
                            // member, and passes the string "deeplink" to the Updates arguments so
                            // the screen receives it as its source value.
                            findNavController().navigate(
                                R.id.nav_my_apps,
                                createBundle(
                                    "args" to
                                        MyAppsMainFragmentArguments.Updates("deeplink")
                                ),
                                null
                            )
                        }

                        is DeeplinkPurchases -> {
                            // Any exception thrown by `navigate` is caught and discarded, so a
                            // failed navigation leaves the user on the current screen without an
                            // error.
                            runCatching {
                                navController.navigate(R.id.nav_purchase, null, null)
                            }
                        }

                        is DeeplinkDownloaded -> {
                            // Same target as the updates branch, but it opens the Downloads
                            // variant of the my-apps arguments.
                            findNavController().navigate(
                                R.id.nav_my_apps,
                                createBundle(
                                    "args" to
                                        MyAppsMainFragmentArguments.Downloads("deeplink")
                                ),
                                null
                            )
                        }

                        is DeeplinkAppPackageNameDetails -> {
                            // Only the package name is known here, so a loader dialog gets the
                            // details from it, unlike the id-based details branch above.
                            navController.navigate(
                                R.id.nav_load_app_details,
                                createBundle(
                                    "args" to LoadAppDetailsDialogArguments(
                                        deeplink.packageName
                                    )
                                ),
                                null
                            )
                        }

                        is DeeplinkAppUpdate -> {
                            // App-update deeplinks go to the same place as profile deeplinks.
                            navigateToProfile()
                        }

                        is DeeplinkProfile -> {
                            navigateToProfile()
                        }

                        is DeeplinkAppsCollection -> {
                            // The collection id, type, filters and enumeration flag come from the
                            // deeplink, while the screen name is left null.
                            navController.navigate(
                                R.id.nav_apps_collection,
                                createBundle(
                                    "args" to
                                        AppsCollectionArguments(
                                            id = deeplink.collectionId,
                                            screenName = null,
                                            collectionType = deeplink.type,
                                            filters = deeplink.filters,
                                            isEnumerate = deeplink.isEnumerate,
                                        )
                                ),
                                null
                            )
                        }

                        is DeeplinkArticle -> navController.navigate(
                            R.id.nav_article,
                            createBundle(
                                "args" to
                                    ArticleFragmentArguments(
                                        id = deeplink.id,
                                        title = deeplink.title,
                                        type = deeplink.type,
                                        openInDialog = false,
                                    )
                            ),
                            null
                        )
                        is DeeplinkAPlus -> {
                            // When the build flag is off, the A-Plus deeplink is ignored
                            // completely and no map entry is written.
                            if (AppBuildConfig.aPlusEnabled) {
                                // Marks the A-Plus tab for reselection, keyed by its navigation
                                // id, before the fragment manager performs the switch.
                                reselectMap[HomeNavigation.Screen.APlus.navigationId] = true
                                activity?.supportFragmentManager?.navigateToAPlus()
                            }
                        }

                        is DeeplinkAPlusPromo -> {
                            // The promo type is read before the flag check, but it is only used
                            // when the flag is on.
                            val promoType: APlusPromoType = deeplink.type
                            if (AppBuildConfig.aPlusEnabled) {
                                navController.navigate(
                                    R.id.nav_aplus_promo,
                                    createBundle(
                                        "args" to APlusPromoDialogArgs(
                                            promoType = promoType
                                        )
                                    ),
                                    null
                                )
                            }
                        }

                        is DeeplinkWebGamesCatalog -> {
                            // The category from the deeplink is kept only in this screen object,
                            // which is stored in `pendingScreens` under the web-games tab id.
                            val screen = HomeNavigation.Screen.WebGames(deeplink.categoryId)
                            // Both maps are keyed by `R.id.nav_home_webgames` and are filled
                            // before the fragment result is sent. The result itself carries
                            // `WebGames(null)`, so the category id reaches the host only through
                            // `pendingScreens`.
                            reselectMap[R.id.nav_home_webgames] = true
                            pendingScreens[R.id.nav_home_webgames] = screen
                            // Сообщаем хост-экрану о переходе на вкладку веб-игр
                            activity?.supportFragmentManager?.setFragmentResult(
                                "ru.jalnotro.main.common.presentation.entity.HomeNavigation.NAVIGATE",
                                createBundle(
                                    "ru.jalnotro.main.common.presentation.entity.HomeNavigation.NAVIGATE_SCREEN" to
                                        HomeNavigation.Screen.WebGames(null)
                                )
                            )
                        }

                        is DeeplinkChatSupport -> {
                            // The deeplink's bundle is forwarded unchanged as the "args" extra of
                            // the support activity.
                            val bundle = deeplink.bundle
                            // If the fragment has no context, the intent gets a null context and
                            // `startActivity` is skipped by the safe call. Any exception thrown
                            // while starting the activity is discarded.
                            runCatching {
                                val intent: Intent =
                                    Intent(homeFragment.context, SupportEltebexActivity::class.java)
                                        .apply { putExtra("args", bundle) }

                                homeFragment.context?.startActivity(intent)
                            }
                        }

                        else -> {
                            // Do Nothing
                        }
                    }
                }
            }

            // Matched by equality, not `is`, so this event type must be a single object instance.
            NavigationEvent.NavigateRetry -> {
                with(homeFragment) {
                    // The POST_NOTIFICATIONS runtime permission exists only from API 33
                    // (TIRAMISU). On older versions this return ends `emit` for this event without
                    // asking.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        return
                    }

                    // Nothing happens while the fragment is detached and has no context.
                    context?.let {
                        if (PermissionCompat.checkSelfPermission(
                                it,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // The launcher runs only when the permission is not yet granted, so
                            // repeated events after a grant do nothing.
                            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                }
            }

            // Navigates via `findNavController()` to the ads-notification permission destination
            // with no arguments.
            NavigationEvent.NavigateHome -> {
                with(homeFragment) {
                    findNavController()
                    .navigate(R.id.nav_ads_notification_permission, null, null)
                }
            }

            // Opens the permission settings destination through the `navController` member with no
            // bundle.
            NavigationEvent.NavigateBack -> {
                with(homeFragment) {
                    navController.navigate(R.id.nav_permission_settings, null, null)
                }
            }

            is NavigationEvent.ShowPoll -> {
                // The poll arguments are captured before the try block and passed to the web-view
                // dialog as "args". If navigation fails, the exception is swallowed and the poll
                // is not shown.
                with(homeFragment) {
                    val pollArgs = event.args
                    runCatching {
                        findNavController().navigate(
                            R.id.webViewDialog,
                            createBundle(
                                "args" to pollArgs,
                            ),
                            null
                        )
                    }
                }
            }

            else -> {
                // do nothing
            }
        }
    }
}
