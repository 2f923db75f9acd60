/*
 * Shows a cancelable bottom dialog that lists saved accounts and passes the presenter's outcomes
 * (auth success, errors, removals, login form, add account) on to the listener. The presenter is
 * built in onAttach from the dependencies of findDialogView(), and is given its accounts when the
 * view is created; updateList then refills the adapter. Picking an account or tapping the add
 * button marks an action as performed, so a later dismissal reports onCancel only if neither
 * happened. Deleting an account goes through a separate confirmation dialog, which removes the dim
 * from this dialog while it is open; both of its answers dim this dialog again.
 */
package ru.telvolin.sso.view.bottomdialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ru.telvolin.sso.R
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.formatMSISDN
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventAccountDialogOpened
import ru.telvolin.sso.metrica.EventAccountSelected
import ru.telvolin.sso.metrica.EventAddAccount
import ru.telvolin.sso.metrica.EventDeleteAccount
import ru.telvolin.sso.metrica.EventDeleteAccountCancel
import ru.telvolin.sso.metrica.EventDeleteAccountConfirm
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.utils.runSafely
import ru.telvolin.sso.view.SSOBottomDialog
import ru.telvolin.sso.view.bottomdialog.mvp.AccountItemViewModel
import ru.telvolin.sso.view.bottomdialog.mvp.AccountsPresenter
import ru.telvolin.sso.view.bottomdialog.mvp.AuthorizeAccountAction
import ru.telvolin.sso.view.bottomdialog.mvp.LoginDialogView

/**
 * Отображение в форме диалога
 */
internal class AccountsBottomDialog : BaseBottomDialog,
    LoginDialogView,
    SSOBottomDialog {

    /**
     * Слушатель событий работы диалога
     */
    private var listener: AccountDialogListener? = null

    /**
     * Read lazily from the arguments bundle. It throws IllegalArgumentException when the arguments
     * hold no SSOSettings, as with the bare no-arg constructor.
     */
    internal val ssoSettings by lazy {
        arguments?.getSerializable(ARG_SSO_SETTINGS) as? SSOSettings
            ?: throw IllegalArgumentException(
                "You should pass ssoSettings"
            )
    }

    /**
     * Holds only the latest confirmation dialog. Callers check isInitialized first, because it
     * stays unset until the first delete request.
     */
    private lateinit var confirmDialog: DeleteAccountDialog

    /**
     * Set in onAttach and cleared in onDetach. Outside that window the presenter getter throws
     * IllegalStateException.
     */
    private var _presenter: AccountsPresenter? = null
    private val presenter: AccountsPresenter
        get() = _presenter ?: throw IllegalStateException("Presenter is null(")

    /**
     * Set by an account selection or by the add button. onDismiss reads it to decide whether the
     * listener gets onCancel.
     */
    private var isActionWasPerformed = false //действие авторизации уже выполнено?

    /**
     * Resolved through findDialogView() on first use and then cached.
     */
    internal val eventSSOEventPublisher: SSOEventPublisher by lazy {
        findDialogView().eventPublisher
    }

    /**
     * Lets a back press or an outside tap dismiss the dialog, which leads into onDismiss.
     */
    init {
        isCancelable = true
    }

    /**
     * The adapter is built when the object is constructed, with an empty list that updateList
     * fills.
     */
    private val accountsAdapter: AccountListAdapter =
                AccountListAdapter(
                    items = mutableListOf(),
                    onItemSelected = { ssoAccount ->
                        isActionWasPerformed = true
                        eventSSOEventPublisher.onNewEvent(
                            EventAccountSelected(
                                ssoSettings.state
                            )
                        )
                        presenter.run {
                            // The tapped account is marked selected in the presenter's states
                            // before authorization starts for it.
                            AccountsPresenter.updateAccountStates(this, account = ssoAccount, isSelected = true)
                            authorizeAccount(ssoAccount, AuthorizeAccountAction(this, ssoAccount))
                        }
                    },
                    onDeleteSelected = { pos ->
                        eventSSOEventPublisher.onNewEvent(EventDeleteAccount())
                        presenter.run {
                            // pos is an adapter position. getOrNull ignores positions past the end
                            // of the presenter's list, so nothing happens for them.
                            accounts.getOrNull(pos)?.run {
                                presenter.view?.confirmDelete(account)
                            }
                        }
                    }
                )

    constructor() : super()

    /**
     * The theme is stored under "arg_theme" only when it is non-null, so a null theme leaves that
     * key out.
     */
    constructor(ssoSettings: SSOSettings, bottomDialogShapeTheme: Int? = null) : this() {
        arguments = Bundle().apply {
            putSerializable(ARG_SSO_SETTINGS, ssoSettings)
            bottomDialogShapeTheme?.apply {
                putInt("arg_theme", this)
            }
        }
    }

    /**
     * Кнопка добавления аккаунта
     */
    private var btnAddAccount: ConstraintLayout? = null

    /**
     * Runs after onAttach, so the presenter used below already exists.
     */
    override fun createView(view: View, savedInstanceState: Bundle?) {
        val rvAccounts = view.findViewById<RecyclerView>(R.id.rvSdkSsoAccounts)!!
        btnAddAccount =
            view.findViewById<ConstraintLayout>(R.id.btnSdkSsoAddAccount)

        rvAccounts.adapter = accountsAdapter

        // Marks an action as performed, tells the listener, publishes the event, and then clears
        // the local account. runSafely wraps that last step.
        btnAddAccount?.setOnClickListener {
            isActionWasPerformed = true
            listener?.onAddAccount()
            eventSSOEventPublisher.onNewEvent(EventAddAccount(ssoSettings.state))
            runSafely {
                findDialogView().run {
                    //очищаем локальный аккаунт
                    accountStore.setLocalAccount(null)
                }
            }
        }

        // Loads the current accounts from the repository and gives them to the presenter, which
        // fills the list.
        presenter.apply {
            val data = accountRepository.getAccounts()
            setAccounts(data)
        }

        val logger = findDialogView().logger
        logger?.log(SSOLog.Debug("account dialog opened", SSOLogCategory.SEAMLESS))
        findDialogView().eventPublisher.onNewEvent(EventAccountDialogOpened())
    }

    /**
     * Makes the add button neither clickable nor focusable; its click listener stays attached.
     */
    override fun disableAddButton() {
        btnAddAccount?.isClickable = false
        btnAddAccount?.isFocusable = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // requireNotNull throws IllegalArgumentException when findDialogView() has no
        // identityTokenRepository, so attaching fails.
        _presenter =
            AccountsPresenter(
                this,
                ssoSettings,
                findDialogView().accountPredicate,
                accountRepository = requireNotNull(findDialogView().identityTokenRepository),
                findDialogView().eventPublisher,
                findDialogView().accountStore,
                findDialogView().logger,
                findDialogView().sessionController
            )
    }

    override fun loginSuccess(result: AuthResult) {
        listener?.also {
            it.onAuthSuccess(result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.sdk_sso_layout_acc_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        btnAddAccount = null
    }

    /**
     * The seamless use case is destroyed before the presenter reference is dropped.
     */
    override fun onDetach() {
        super.onDetach()

        _presenter?.apply {
            seamlessUseCase.destroy()
        }
        _presenter = null
    }

    /**
     * onHide is always sent, but onCancel only when no selection or add happened. Any running
     * seamless work is then cancelled.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isActionWasPerformed) {
            listener?.onCancel()
        }
        listener?.onHide()

        presenter.seamlessUseCase.cancel()
    }

    /**
     * A visible confirmation dialog is closed on pause; dismissAllowingStateLoss lets this happen
     * even after state has been saved.
     */
    override fun onPause() {
        super.onPause()
        if (this::confirmDialog.isInitialized) {
            if (confirmDialog.isVisible)
                confirmDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Sends the listener the accounts behind the removed view models.
     */
    override fun onRemoved(items: MutableList<AccountItemViewModel>) {
        listener?.also {
            it.onAccountRemoved(items.map { item -> item.account })
        }
    }

    override fun setError(e: Exception) {
        listener?.also {
            it.onError(e)
        }
    }

    override fun setListener(listener: AccountDialogListener?) {
        this.listener = listener
    }

    /**
     * Calls hide() first, then shows the dialog under TAG.
     */
    override fun show(fragmentManager: FragmentManager) {
        hide()
        show(fragmentManager, TAG)
    }

    /**
     * Открытие формы авторизации
     */
    override fun showLoginForm(url: String) {
        listener?.onShowLoginForm(url)
    }


    override fun addAccount(msisdn: String?) {
        listener?.onAddAccount(msisdn)
    }

    /**
     * Closes any visible earlier confirmation before replacing the reference, so only one is
     * tracked at a time.
     */
    override fun confirmDelete(account: SSOAccount) {
        if (this::confirmDialog.isInitialized) {
            if (confirmDialog.isVisible)
                confirmDialog.dismissAllowingStateLoss()
        }

        // The formatted MSISDN, made with this dialog's context, is passed under the "msisdn" key.
        confirmDialog = DeleteAccountDialog().apply {
            arguments = Bundle().apply {
                putString(
                    "msisdn", account.formatMSISDN(
                        this@AccountsBottomDialog.requireContext()
                    )
                )
            }
            //отмена выбора удаление аккаунта
            onCancel = CallbackInvokeAction {
                // Cancel publishes its event, dims this dialog again and scrolls every attached
                // RecyclerView back to the top.
                eventSSOEventPublisher.onNewEvent(EventDeleteAccountCancel())
                this@AccountsBottomDialog.dialog?.window?.addFlags(FLAG_DIM_BEHIND)
                accountsAdapter.attachedRecyclers.forEach {
                    it.scrollToPosition(0)
                }
            }
            //подтверждение удаления аккаунта
            onConfirm = CallbackInvokeAction {
                // Removes the account, then reports the presenter's accounts list to onRemoved. If
                // the repository is now empty, it asks to add an account with no MSISDN; otherwise
                // it refreshes the list with what remains.
                eventSSOEventPublisher.onNewEvent(EventDeleteAccountConfirm())
                presenter.run {
                    accountRepository.remove(account)
                    view?.onRemoved(accounts)
                    val remaining = accountRepository.getAccounts()
                    if (remaining.isEmpty()) {
                        view?.addAccount()
                    } else {
                        setAccounts(remaining)
                    }
                }
                this@AccountsBottomDialog.dialog?.window?.addFlags(FLAG_DIM_BEHIND)
            }
        }
        // This dialog stays undimmed while the confirmation is open; both callbacks add
        // FLAG_DIM_BEHIND back.
        dialog?.window?.clearFlags(FLAG_DIM_BEHIND)
        // Shown on the activity's fragment manager under the tag "DeleteDialog", not as a child of
        // this dialog.
        confirmDialog.show(requireActivity().supportFragmentManager, "DeleteDialog")
    }

    /**
     * Clears attachedRecyclers, replaces the adapter's items in place in the same list, and
     * rebinds every row with notifyDataSetChanged.
     */
    override fun updateList(list: MutableList<AccountItemViewModel>) {
        accountsAdapter.apply {
            attachedRecyclers.clear()
            this.items.apply {
                clear()
                addAll(list)
            }
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val ARG_SSO_SETTINGS = "arg_sso_settings"
        const val TAG = "AccountsBottomDialog"
        /**
         * Passes both values to the secondary constructor, so the settings and theme end up in the
         * arguments bundle.
         */
        fun newInstance(
            ssoSettings: SSOSettings,
            bottomDialogShapeTheme: Int? = null
        ) =
            AccountsBottomDialog(ssoSettings, bottomDialogShapeTheme)
    }
}
