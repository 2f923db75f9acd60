/*
 * Runs a screen where the user types a query and picks either a phone contact or a service, acting
 * as a thin layer between views, a contacts picker and a view model. Taps, typed queries and
 * picker results go to the view model, and each view model event stream below updates one part of
 * the layout. The picker's loader manager and loader are created only when phoneEvent emits true
 * and are dropped again in onStop, so query events restart the loader only while one exists. The
 * view model is built in onCreate, because onViewCreated subscribes to it and onStart calls it.
 */
package ru.telvolin.paysdk.presentation.service.contacts

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.setDebouncedClickListener
import contactlist.ContactsAdapter
import app.contacts.picker.ContactInfo
import app.contacts.picker.ContactsPickerLifecycleObserver
import app.contacts.picker.ContentView
import pay.presentation.util.getErrorMessage
import androidx.loader.app.LoaderManager
import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.views.profile.ActionClickListener
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.SimpleServicesUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdkcontactpicker.internal.LoaderCallbackImpl
import ru.telvolin.paysdkuikit.PaySdkUiKitBanner
import ru.telvolin.paysdkuikit.PaySdkUiKitSnackbar
import ru.telvolin.paysdkuikit.contacts.PaySdkUiKitEditTextContactsInput
import ru.telvolin.paysdkuikit.ext.hide
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.ext.show
import ru.telvolin.paysdkuikit.ext.showKeyboard
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import galvador.ServiceListAdapter
import fx.CenteredTitleType

/**
 * The layout passed to the base constructor must contain every view id looked up in onViewCreated,
 * or findViewById fails on the lateinit fields.
 */
internal class ContactsFragment : PaySdkBaseFragment(R.layout.pay_sdk_refill_contacts) {

    internal lateinit var viewModel: ContactsViewModel
    private lateinit var title: PaySdkUIKitViewTitle
    private lateinit var input: PaySdkUiKitEditTextContactsInput
    private lateinit var recyclerViewContacts: RecyclerView
    private lateinit var recyclerViewServices: RecyclerView
    private lateinit var bannerPermissionDenied: PaySdkUiKitBanner
    private lateinit var textViewEmpty: TextView

    /**
     * Picker callbacks are forwarded straight to the view model: an error goes to onRefresh, an
     * empty result goes to onSubmit and a list of contacts goes to showContacts.
     */
    private val contactPicker = ContactsPickerLifecycleObserver<PaySdkBaseFragment>(
        this,
        object : ContentView {

            override fun showError() {
                viewModel.onRefresh()
            }

            override fun showEmpty() {
                viewModel.onSubmit()
            }

            override fun showItems(result: List<ContactInfo>) {
                viewModel.showContacts(result)
            }
        }
    )

    /**
     * A tapped contact row hands its item to the view model, and any later list change arrives
     * through countEvent.
     */
    private val contactsAdapter = ContactsAdapter {
        viewModel.onContactSelected(it)
    }

    /**
     * A tapped service row passes its item to setContactsParams.
     */
    private val servicesAdapter = ServiceListAdapter {
        viewModel.setContactsParams(it)
    }

    /**
     * Registered as a field initializer so registration happens before the fragment is started,
     * which the activity result API requires; the permission answer goes to
     * ContactsFragmentObserver.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ContactsFragmentObserver(this))

    /**
     * Clears the typed text before the view model reacts, so the next state does not start from
     * the old query; the title's back arrow also routes here.
     */
    override fun onBackPressed() {
        input.setText("")
        viewModel.onBackPressed()
    }

    override fun getScreenMode(): MTSPayScreenMode {
        return MTSPayScreenMode.TOP
    }

    /**
     * The picker observer is attached here, before the view exists, so it follows the fragment's
     * own lifecycle rather than the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(contactPicker)
        // The store is asked for ContactsViewModelImpl and the factory supplies its use cases from
        // the SDK singleton; the same instance comes back while this fragment's store lives.
        viewModel = ViewModelProvider(
            owner = this,
            factory = ContactsViewModelFactory(
                simpleServicesUseCase = SimpleServicesUseCaseImpl(
                    MTSPaySdk.getInstance().shareDataRepository,
                    MTSPaySdk.getInstance().getRepository()
                ),
                analyticsUseCase = MTSPaySdk.getInstance().getUseCase(),
                metricPushEvent = MTSPaySdk.getInstance().getMetricPushEvent()
            )
        )[ContactsViewModelImpl::class.java]
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start because the user may change the permission in system settings
        // while the screen is in the background.
        val granted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
        // The view model learns whether the permission is granted before any request is made, and
        // the request is only launched when it is missing.
        viewModel.setLoading(granted)
        if (granted.not()) {
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
        // Focus and keyboard are requested on every start so typing can begin at once.
        val editText = input.editTextView
        editText.showKeyboard()
        editText.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        // Loader id 0 is destroyed and pending subscriptions are cleared; with both references set
        // to null, the safe calls in emptyEvent and contactsProgressEvent do nothing until
        // phoneEvent true creates them again.
        contactPicker.loaderManager?.destroyLoader(0)
        contactPicker.pickerLoader?.disposables?.clear()
        contactPicker.loaderManager = null
        contactPicker.pickerLoader = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        title = view.findViewById(R.id.paySdkRefillContactsTitle)
        input = view.findViewById(R.id.paySdkRefillContactsEditText)
        recyclerViewContacts = view.findViewById(R.id.paySdkRefillContactsRecyclerViewContacts)
        recyclerViewServices = view.findViewById(R.id.paySdkRefillContactsRecyclerViewServices)
        bannerPermissionDenied =
            view.findViewById(R.id.paySdkRefillContactsBannerPermissionDenied)
        textViewEmpty = view.findViewById(R.id.paySdkRefillContactsTextViewEmpty)
        title.setTitleType(CenteredTitleType(R.string.pay_sdk_mts_pay_fragment_phone_title))
        title.onBackPressed = {
            onBackPressed()
        }
        // Closing finishes the whole host activity, not only this fragment, after the view model
        // is told.
        title.onClosePressed = {
            viewModel.onCloseScreen()
            requireActivity().finish()
        }
        input.setTopText(getString(R.string.pay_sdk_refill_contacts_input_desciption))
        val bottomText = getString(R.string.pay_sdk_mts_pay_fragment_phone_bottom_text)
        input.setDefaultBottomText(bottomText)
        input.setHint(null)
        input.onCompleteInput = {
            viewModel.onQueryChanged(it)
        }
        recyclerViewContacts.adapter = contactsAdapter
        recyclerViewContacts.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewServices.adapter = servicesAdapter
        recyclerViewServices.layoutManager = LinearLayoutManager(requireContext())
        // The banner button opens this app's system details page, built from a package: URI, where
        // the user can grant the contacts permission by hand.
        bannerPermissionDenied.onActionButtonClick = {
            startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + requireActivity().packageName)
                ).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }
        val title = requireContext().getString(R.string.pay_sdk_refill_contacts_permission_banner_title)
        bannerPermissionDenied.title = title
        val description =
            requireContext().getString(R.string.pay_sdk_refill_contacts_permission_banner_subtitle)
        bannerPermissionDenied.body = description
        val actionText =
            requireContext().getString(R.string.pay_sdk_refill_contacts_permission_banner_button_text)
        bannerPermissionDenied.buttonText = actionText
        observe(viewModel.buttonEvent) {
            input.setLoading(it)
        }
        // A true value locks the input and the contact rows, and false unlocks them;
        // RecyclerView.setEnabled does not reach its children, so each attached row is set one by
        // one.
        observe(viewModel.resultEvent) {
            val enabled = it.not()
            input.editTextView.isEnabled = enabled
            input.clearIconView.isEnabled = enabled
            recyclerViewContacts.isEnabled = enabled
            for (index in 0 until recyclerViewContacts.childCount) {
                recyclerViewContacts.getChildAt(index).isEnabled = enabled
            }
            // On unlock the whole adapter is rebound, so rows that were not attached during the
            // loop are rebuilt too.
            if (it.not()) contactsAdapter.notifyDataSetChanged()
        }
        // A contacts result hides the services list and shows either the contacts or the empty
        // text, never both; an empty list shows only the text.
        observe(viewModel.countEvent) {
            recyclerViewServices.hide()
            recyclerViewContacts.setVisible(it.isNotEmpty())
            textViewEmpty.setVisible(it.isEmpty())
            contactsAdapter.items = it
            contactsAdapter.notifyDataSetChanged()
        }
        // A search result is the reverse: the contacts list and the empty text are hidden, and the
        // services list is visible only if it has items.
        observe(viewModel.searchEvent) {
            recyclerViewContacts.hide()
            recyclerViewServices.setVisible(it.services.isNotEmpty())
            textViewEmpty.hide()
            servicesAdapter.items = it.services
            servicesAdapter.notifyDataSetChanged()
        }
        // The emitted query is set on the loader and the loader is restarted, so the contacts are
        // filtered again.
        observe(viewModel.emptyEvent) {
            contactPicker.pickerLoader?.query = it
            contactPicker.restartLoader()
        }
        // Only true triggers a reload, and it clears the query first so the full contact list is
        // fetched.
        observe(viewModel.contactsProgressEvent) {
            if (it) {
                contactPicker.pickerLoader?.query = null
                contactPicker.restartLoader()
            }
        }
        observe(viewModel.titleEvent) {
            input.isPrefixVisible = it
            input.updateState()
        }
        // True creates the loader manager and loader for the picker owner, after which query
        // events can reach them; it also switches the top text and hint between the contacts and
        // phone variants.
        observe(viewModel.phoneEvent) {
            if (it) {
                val context = requireContext()
                contactPicker.loaderManager = LoaderManager.getInstance(contactPicker.owner)
                contactPicker.pickerLoader = LoaderCallbackImpl(context, contactPicker.resultCallback)
            }
            input.setTopText(
                getString(
                    if (it) {
                        R.string.pay_sdk_refill_contacts_input_desciption
                    } else {
                        R.string.pay_sdk_mts_pay_fragment_phone_input_description
                    }
                )
            )
            input.setHint(if (it) getString(R.string.pay_sdk_refill_contacts_input_hint) else null)
        }
        observe(viewModel.filterEvent) {
            bannerPermissionDenied.setVisible(it)
        }
        // Builds and shows an error snackbar on true; its icon button runs onClearSearch through a
        // debounced listener.
        observe(viewModel.selectEvent) {
            if (it) {
                val errorSnackbar = PaySdkUiKitSnackbar(
                    requireView(),
                    requireContext().resources.getDimension(R.dimen.pay_sdk_snackbar_bottom_margin).toInt()
                )
                val message = getString(R.string.pay_sdk_refill_phone_snack_error_text)
                val action = {
                    viewModel.onClearSearch()
                }
                // prepare must run first, since the view fields used below come from it.
                errorSnackbar.prepare()
                // Error style: icon and icon action button shown, text action hidden
                errorSnackbar.imageViewIcon.setVisible(true)
                errorSnackbar.divider.show()
                errorSnackbar.textViewAction.hide()
                errorSnackbar.iconButtonAction.show()
                errorSnackbar.snackbarContainer.background = errorSnackbar.backgroundDrawable()
                errorSnackbar.imageViewIcon.setImageDrawable(errorSnackbar.iconDrawable())
                errorSnackbar.textViewMessage.text = message
                setDebouncedClickListener(
                    ActionClickListener(1, errorSnackbar, action),
                    errorSnackbar.iconButtonAction
                )
                // The custom content is inserted at index 0 with the padding removed, and the
                // bottom margin from the dimension resource replaces the default one.
                errorSnackbar.snackbarLayout?.let { layout ->
                    layout.setPadding(0, 0, 0, 0)
                    layout.addView(errorSnackbar.contentView.rootView, 0)
                    val params = layout.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(
                        params.leftMargin,
                        params.topMargin,
                        params.rightMargin,
                        errorSnackbar.bottomMargin
                    )
                    layout.layoutParams = params
                }
                // The stock snackbar background is made transparent so only the custom container
                // background set above is visible.
                errorSnackbar.materialSnackbar?.let { bar ->
                    bar.view.setBackgroundColor(0)
                    bar.show()
                }
            }
        }
        // Input validity is set before updateState redraws the field.
        observe(viewModel.loadingEvent) {
            input.isInputValid = it
            input.updateState()
        }
        observe(viewModel.contactsErrorEvent) {
            input.setError(it.getErrorMessage())
        }
        // The emitted value replaces whatever the user typed, with an empty write in between.
        observe(viewModel.contactsEvent) {
            input.setText("")
            input.setText(it)
        }
    }

    /**
     * The view model's onStart runs on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onStart()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
