/*
 * Shows a setup screen of switches for the notification permission, installing unknown apps and,
 * on API 31 and above, exact alarms, plus a sign-in button and a close icon. onViewCreated looks
 * up every view, builds a SwitchProgressBinding from them, wires the switches to a permission
 * request or a system settings screen, then stores the binding and hands the view model's events
 * and state to collector objects. onResume reads the current grants again into the binding's
 * switches, so the screen follows changes the user made outside the app. The binding stays null
 * until onViewCreated has finished, and onResume skips its refresh while it is null.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.binding.SwitchProgressBinding
import androidx.core.text.HtmlCompat
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.trimmed
import app.util.isTrueValue

class RtkWizardFragment : HiltRtkWizardFragment(R.layout.fragment_rtk_wizard) {

    /**
     * Scoped to this fragment by viewModels; its events and stateFlow are collected at the end of
     * onViewCreated.
     */
    internal val viewModel by viewModels<RtkWizardViewModel>()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started; registering inside a click listener would throw. The result goes to
     * RtkWizardPermissionCallback, which receives this fragment.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), RtkWizardPermissionCallback(this))
    /**
     * Starts any Intent and passes the result to RtkWizardActivityResultCallback; in this class
     * only openExactAlarmSettings uses it.
     */
    val installPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RtkWizardActivityResultCallback(this))

    /**
     * Set only as the last step of onViewCreated, once every view is resolved and every listener
     * is attached.
     */
    var binding: SwitchProgressBinding? = null

    companion object {
        const val DEFAULT_STEP = 0
    }

    override fun onResume() {
        super.onResume()
        binding?.let { binding ->
            val notificationPermissionGranted =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val context = context
                        context != null && ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS,
                        ) == PackageManager.PERMISSION_GRANTED
                    } else false
                } else true
            binding.switchTwo.isChecked = notificationPermissionGranted

            val applicationInstallGranted =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context?.packageManager?.canRequestPackageInstalls().isTrueValue()
                } else true
            binding.switchThree.isChecked = applicationInstallGranted
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val alarmSetup = ViewBindings.findChildViewById<MaterialSwitch>(view, R.id.alarmSetup)
            ?: missingView(R.id.alarmSetup)
        val btnSignIn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSignIn)
            ?: missingView(R.id.btnSignIn)
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.ivClose)
            ?: missingView(R.id.ivClose)
        val piLoader = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.piLoader)
            ?: missingView(R.id.piLoader)
        val smNotifications = ViewBindings.findChildViewById<MaterialSwitch>(view, R.id.smNotifications)
            ?: missingView(R.id.smNotifications)
        val smSetup = ViewBindings.findChildViewById<MaterialSwitch>(view, R.id.smSetup)
            ?: missingView(R.id.smSetup)
        val tvDisclaimer = ViewBindings.findChildViewById<TextView>(view, R.id.tvDisclaimer)
            ?: missingView(R.id.tvDisclaimer)
        // The result is discarded, but the lookup still makes a layout without this view fail here
        // with its resource name.
        ViewBindings.findChildViewById<TextView>(view, R.id.tvNotificationDesc)
            ?: missingView(R.id.tvNotificationDesc)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvNotificationTitle)
            ?: missingView(R.id.tvNotificationTitle)
        val tvSetupAlarmDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tvSetupAlarmDesc)
            ?: missingView(R.id.tvSetupAlarmDesc)
        val tvSetupAlarmTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvSetupAlarmTitle)
            ?: missingView(R.id.tvSetupAlarmTitle)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvSetupDesc)
            ?: missingView(R.id.tvSetupDesc)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvSetupTitle)
            ?: missingView(R.id.tvSetupTitle)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: missingView(R.id.tvTitle)
        ViewBindings.findChildViewById<Guideline>(view, R.id.verticalGuidline)
            ?: missingView(R.id.verticalGuidline)

        // The root view must be a ConstraintLayout; any other root throws a ClassCastException on
        // this cast.
        val binding = SwitchProgressBinding(
            view as ConstraintLayout,
            alarmSetup,
            btnSignIn,
            ivClose,
            piLoader,
            smNotifications,
            smSetup,
            tvDisclaimer,
            tvSetupAlarmDesc,
            tvSetupAlarmTitle,
        )

        // Without LinkMovementMethod the links in the HTML disclaimer would show but not respond
        // to taps.
        tvDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        val rawText = context?.getString(R.string.common_auth_agreement)
        // With no context the string cannot be read, and the disclaimer is set to null.
        val text =
            if (rawText != null) HtmlCompat.fromHtml(rawText, HtmlCompat.FROM_HTML_MODE_LEGACY).trimmed()
            else null
        tvDisclaimer.text = text
        context?.let { context ->
            tvDisclaimer.setLinkTextColor(
                ColorStateList.valueOf(
                    getThemeAttributeValue(R.attr.colorControlPrimaryActive, context),
                ),
            )
        }

        smNotifications.run {
            setOnClickListener {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }

            // Checking disables the binding's switch, so a granted permission cannot be requested
            // again; onResume sets the checked state from the real grant.
            setOnCheckedChangeListener { _, isChecked ->
                binding.switchTwo.isEnabled = !isChecked
            }
        }

        smSetup.run {
            // Opens a system settings screen instead of a permission dialog, because this grant is
            // only changed there; onResume picks up the new value on return.
            setOnClickListener { openInstallSourcesSettings() }

            setOnCheckedChangeListener { _, isChecked ->
                binding.switchThree.isEnabled = !isChecked
            }
        }

        btnSignIn.setOnClickListener(RtkWizardSignInClickListener(this))

        ivClose.setOnClickListener(RtkWizardCloseClickListener(this))

        alarmSetup.run {
            setOnClickListener { openExactAlarmSettings() }

            // Once checked, the switch stops taking clicks, so the settings screen cannot be
            // reopened until it is unchecked again.
            setOnCheckedChangeListener { _, isChecked ->
                this.isClickable = !isChecked
            }
        }

        // The exact-alarm settings screen exists only from API 31, so below it the whole row is
        // removed with GONE rather than left visible and dead.
        val systemVersionCodeVisibility =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) View.VISIBLE else View.GONE
        alarmSetup.visibility = systemVersionCodeVisibility
        tvSetupAlarmTitle.visibility = systemVersionCodeVisibility
        tvSetupAlarmDesc.visibility = systemVersionCodeVisibility

        this.binding = binding
        // Both collectors receive this fragment, so they can reach the binding and view model
        // through it.
        repeatWhenResumed(viewModel.events, RtkWizardEventCollector<Any>(this))
        repeatWhenResumed(viewModel.stateFlow, RtkWizardStateCollector(this))
    }

    /** This app's "install unknown apps" settings (API 26 and above; older versions do nothing). */
    private fun openInstallSourcesSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // The package URI opens this app's own entry in the settings screen, not the full list of
        // apps.
        startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context?.packageName}")))
    }

    /** The exact-alarm settings (API 31 and above); the alarm is scheduled again on return. */
    private fun openExactAlarmSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        // Launched through the launcher rather than startActivity, so
        // RtkWizardActivityResultCallback runs when the user returns.
        installPermissionLauncher.launch(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
    }
}
