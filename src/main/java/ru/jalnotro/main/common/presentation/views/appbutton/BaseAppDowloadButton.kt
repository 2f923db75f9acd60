/*
 * Abstract base for download buttons that holds the app info, tracking fields and click callbacks,
 * resolves a view model keyed per app, and sets default text and background colours for four
 * states. Once the view is attached and has app info, bindAppInfo starts the view-model job and
 * then calls the subclass's bindLifecycle and observeEvents. Small buttons get their own lifecycle
 * owner per app id, kept in a concurrent map and moved between resumed and stopped on attach and
 * detach. Other sizes use the view tree's lifecycle owner.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.callbacks.AttachStateListener
import com.jalnotro.compose.uikit.buttons.appdownload.entity.DownloadButtonSize
import java.util.concurrent.ConcurrentHashMap
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.viewmodel.viewModels
import ru.jalnotro.views.utils.extensions.findFragment
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue

abstract class BaseAppDowloadButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseAppDownloadButton(context, attrs, defStyleAttr) {

    /**
     * ZERO_INDEX is used as the disabled background colour, where a colour int of 0 is fully
     * transparent.
     */
    companion object {
        const val ZERO_INDEX = 0
    }

    abstract val layoutId: Int
    abstract fun observeEvents()
    abstract fun bindLifecycle(owner: LifecycleOwner?)
    abstract val downloadButtonType: DownloadButtonSize
    var onButtonClick: ((AppInfo) -> Unit)? = null
    var screenName: ScreenName? = null
    var filter: String? = null
    var versionId: String? = null
    var moderToken: String? = null
    var appInfo: AppInfo? = null
        set(value) {
            // The new value is compared with equals, so assigning an equal AppInfo again does not
            // restart the job or rebind observers. Only a changed value calls bindAppInfo.
            val checkNewValue = field != value
            field = value
            if (checkNewValue) {
                bindAppInfo()
            }
        }
    var showAPlusPromoPageCallback: () -> Unit = {}
    var showLoginDialogCallback: (PostLoginAction) -> Unit = { _ -> }
    open var showDownloadProgress = true

    var buttonTextColorList: ColorStateList
    var buttonDownloadingTextColorList: ColorStateList
    var buttonDownloadedTextColorList: ColorStateList
    var buttonInstalledTextColorList: ColorStateList

    var buttonBackgroundTintList: ColorStateList
    var buttonDownloadingBackgroundTintList: ColorStateList
    var buttonDownloadedBackgroundTintList: ColorStateList
    var buttonInstalledBackgroundTintList: ColorStateList

    /**
     * The key is the current app id, so different apps get separate view-model instances. The
     * factory comes from the hosting fragment's activity.
     */
    val viewModel: AppDownloadViewModel? by viewModels<AppDownloadViewModel>(
        key = { appInfo?.id },
        factoryProducer = { factory },
    )

    /**
     * This is resolved once, on first use. If no fragment or activity is found at that moment, the
     * cached null stays for the life of this view.
     */
    private val factory by lazy { findFragment()?.activity?.defaultViewModelProviderFactory }

    // Lifecycle owners of small buttons, keyed by app id and driven by attach/detach events
    private val lifecycleOwners = ConcurrentHashMap<String, DownloadButtonViewLifecycleOwner>()

    /**
     * In each list the enabled state comes first and the empty set matches every other state.
     * ColorStateList takes the first match, so swapping the two rows would make the disabled
     * colour apply always.
     */
    init {
        buttonTextColorList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                getThemeAttributeValue(R.attr.colorControlPrimaryActive, context),
                getThemeAttributeValue(R.attr.textColorTertiary, context)
            )
        )
        buttonDownloadingTextColorList = buttonTextColorList
        buttonDownloadedTextColorList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.greyscale_000),
                getThemeAttributeValue(R.attr.textColorTertiary, context)
            )
        )
        buttonInstalledTextColorList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.greyscale_000),
                getThemeAttributeValue(R.attr.textColorTertiary, context)
            )
        )

        buttonBackgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                getThemeAttributeValue(R.attr.colorBackgroundSecondary, context),
                ZERO_INDEX
            )
        )
        buttonDownloadingBackgroundTintList = buttonBackgroundTintList
        buttonDownloadedBackgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                getThemeAttributeValue(R.attr.colorControlPrimaryActive, context),
                ZERO_INDEX
            )
        )
        buttonInstalledBackgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                getThemeAttributeValue(R.attr.colorControlPrimaryActive, context),
                ZERO_INDEX
            )
        )

        // The owner is registered before binding so that viewLifecycleOwner and resumeLifecycle
        // can find it. Detaching only stops the owner, and it stays in the map so a reattach
        // resumes the same instance.
        addOnAttachStateChangeListener(
            AttachStateListener(
                onAttached = {
                    registerOwner(appInfo?.id)
                    bindAppInfo()
                    resumeLifecycle()
                },
                onDetached = {
                    stopLifecycle()
                }
            )
        )
    }

    private val viewLifecycleOwner: LifecycleOwner?
        get() = when (downloadButtonType) {
            DownloadButtonSize.SMALL -> getCachedLifecycleOwner()
            else -> this@BaseAppDowloadButton.findViewTreeLifecycleOwner()
        }

    private fun bindAppInfo() {
        if (isAttachedToWindow) {
            // Binding needs three things: attachment, a view-tree owner (checked even for small
            // buttons) and non-null app info. Otherwise it is skipped until the next attach or app
            // info change.
            findViewTreeLifecycleOwner() ?: return
            val info = appInfo ?: return
            viewModel?.startJob(info, downloadButtonType)
            bindLifecycle(viewLifecycleOwner)
            observeEvents()
        }
    }

    /**
     * If no owner exists yet for this id, one is created and moved to resumed or stopped to match
     * the current attachment. This returns null when the app info has no id.
     */
    private fun getCachedLifecycleOwner(): LifecycleOwner? {
        val id = appInfo?.id ?: return null
        if (!lifecycleOwners.containsKey(id)) {
            registerOwner(appInfo?.id)
            if (isAttachedToWindow) {
                resumeLifecycle()
            } else {
                stopLifecycle()
            }
        }
        return lifecycleOwners[id]
    }

    private fun registerOwner(id: String?) {
        // Only small buttons with a non-empty id get an owner. getOrPut keeps an existing owner,
        // so repeated attaches reuse it.
        if (downloadButtonType != DownloadButtonSize.SMALL || id.isNullOrEmpty()) return
        val info = appInfo ?: return
        info.id?.takeIf { downloadButtonType == DownloadButtonSize.SMALL } ?: return
        lifecycleOwners.getOrPut(id) { DownloadButtonViewLifecycleOwner() }
    }

    private fun resumeLifecycle() {
        // A new owner starts in STARTED, and ON_RESUME moves it to RESUMED. Nothing happens if no
        // owner is registered for this id.
        val appInfoId = appInfo?.id?.takeIf { downloadButtonType == DownloadButtonSize.SMALL } ?: return
        lifecycleOwners[appInfoId]?.registry?.handleLifecycleEvent(
            Lifecycle.Event.ON_RESUME
        )
    }

    private fun stopLifecycle() {
        // ON_STOP moves the owner down to CREATED, which pauses observers bound to it while the
        // button is off screen.
        val appInfoId = appInfo?.id?.takeIf { downloadButtonType == DownloadButtonSize.SMALL } ?: return
        lifecycleOwners[appInfoId]?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
