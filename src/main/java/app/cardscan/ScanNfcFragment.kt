package app.cardscan

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.nfc.NfcEvent
import app.nfc.NfcEventListener
import app.nfc.NfcForegroundController
import app.listeners.CardScanSaver
import toast.SuccessToastBuilder
import toast.WarningToastBuilder
import app.view.setDebouncedClickListener
import java.lang.ref.WeakReference
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton

/** Фрагмент сканирования данных пользователя банковской карты с использованием технологии NFC. */
internal class ScanNfcFragment :
  PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_scan_nfc) {

  private lateinit var viewModel: CardScanView

  /** Картинка NFC. */
  private lateinit var imageViewScan: ImageView

  /** Заголовок. */
  private lateinit var textViewTitle: TextView

  /** Подзаголовок с описанием. */
  private lateinit var textViewSubTitle: TextView

  private lateinit var buttonOpenNfcSettings: PaySdkUiKitButton

  private lateinit var buttonBack: PaySdkUiKitButton

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val scanCardFragmentUseCase = CardScanSaver(MTSPaySdk.getInstance().shareDataRepository)
    val factory = ScanNfcViewModelFactory(
      scanCardFragmentUseCase = scanCardFragmentUseCase,
      analyticsUseCase = MTSPaySdk.getInstance().getUseCase()
    )
    // The presenter is scoped to this fragment. The factory is used only when no presenter exists
    // yet.
    viewModel = ViewModelProvider(
      owner = this,
      factory = factory
    ).get(CardScanPresenter::class.java)
    // Registered as an observer so the presenter receives this fragment's lifecycle events.
    lifecycle.addObserver(viewModel as CardScanPresenter)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears the shared controller instance once this view is gone.
    NfcForegroundController.instance = null
  }

  override fun onPause() {
    super.onPause()
    // Stop NFC foreground dispatch while the screen is not in the foreground.
    NfcForegroundController.getInstance().session?.let { reader ->
      reader.activity?.let { activity -> reader.adapter?.disableForegroundDispatch(activity) }
      reader.listener?.onEvent(NfcEvent.ReaderDisabled)
      reader.activity?.unregisterReceiver(reader.stateReceiver)
      // With the adapter and activity cleared, a repeated pause skips the dispatch and receiver
      // teardown.
      reader.adapter = null
      reader.activity = null
    }
  }

  override fun onResume() {
    super.onResume()
    // Turns reading back on each time the screen returns to the foreground, pairing with the
    // teardown in onPause.
    NfcForegroundController.getInstance().enableReader()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    imageViewScan = view.findViewById(R.id.paySdkMtsPayImageViewScanNfc)
    textViewTitle = view.findViewById(R.id.paySdkMtsPayTextViewTitle)
    textViewSubTitle = view.findViewById(R.id.paySdkMtsPayTextViewSubTitle)
    buttonOpenNfcSettings = view.findViewById(R.id.paySdkMtsPayButtonOpenNfcSettings)
    buttonBack = view.findViewById(R.id.paySdkMtsPayButtonBottom)

    // Held weakly, so the shared controller does not keep the activity or this fragment, captured
    // by nfcListener, alive.
    NfcForegroundController.getInstance().activityRef = WeakReference(requireActivity())
    NfcForegroundController.getInstance().listenerRef = WeakReference(nfcListener)

    // A device without NFC yields a null adapter. The call is also guarded against
    // UnsupportedOperationException. Both cases count as disabled.
    val nfcAdapterEnabled = try {
      NfcAdapter.getDefaultAdapter(requireContext())?.isEnabled == true
    } catch (e: UnsupportedOperationException) {
      false
    }

    updateNfcState(nfcAdapterEnabled)

    // Debounced so repeated taps do not open settings or go back more than once.
    setDebouncedClickListener(ClickListener(this), buttonOpenNfcSettings)
    setDebouncedClickListener(BackClickListener(this), buttonBack)
  }

  /**
   * Maps controller events onto this screen. Started and Stopped need no UI change.
   */
  private val nfcListener: NfcEventListener = object : NfcEventListener {
    override fun onEvent(data: NfcEvent) {
      when (data) {
        NfcEvent.AdapterOff -> updateNfcState(false)
        // A restart request is handled by enabling the reader again.
        NfcEvent.AdapterOn -> NfcForegroundController.getInstance().enableReader()
        is NfcEvent.CardDetected -> {
          SuccessToastBuilder(requireContext()).run {
            setMessage(this@ScanNfcFragment.getString(R.string.pay_sdk_mts_pay_fragment_scan_nfc_scan_complete))
            createToast().show()
          }
          // The scanned card data reaches the presenter only after the success toast is shown.
          viewModel.onCardRead(data.card)
        }
        NfcEvent.ReaderError -> showNfcError(this@ScanNfcFragment)
        NfcEvent.ReaderEnabled -> updateNfcState(true)
        NfcEvent.ReaderDisabled -> Unit
        NfcEvent.TagDiscovered -> showNfcError(this@ScanNfcFragment)
        NfcEvent.TechDiscovered -> Unit
      }
    }
  }

  /**
   * Enabled shows the ready image and text. Disabled shows a warning and asks the user to turn NFC
   * on. The settings button receives true only when NFC is off.
   */
  private fun updateNfcState(enabled: Boolean) {
    val subTitleRes = if (enabled) {
      imageViewScan.setImageResource(R.drawable.mts_pay_ui_img_nfc)
      textViewTitle.setText(R.string.pay_sdk_mts_pay_fragment_scan_nfc_ready)
      R.string.pay_sdk_mts_pay_fragment_scan_nfc_ready_desc
    } else {
      imageViewScan.setImageResource(R.drawable.mts_pay_ui_img_warning)
      textViewTitle.setText(R.string.pay_sdk_mts_pay_fragment_scan_nfc_turn_on)
      R.string.pay_sdk_mts_pay_fragment_scan_nfc_turn_on_desc
    }
    textViewSubTitle.setText(subTitleRes)
    buttonOpenNfcSettings.setVisible(!enabled)
  }

  private class ClickListener(private val fragment: ScanNfcFragment) : (View) -> Unit {
    override fun invoke(v: View) {
      // Opens the system NFC settings so the user can turn NFC on.
      val intent = Intent(
        /* action = */ Settings.ACTION_NFC_SETTINGS
      )
      fragment.startActivity(intent)
    }
  }

  private class BackClickListener(private val fragment: ScanNfcFragment) : (View) -> Unit {
    override fun invoke(v: View) {
      // Goes through the back dispatcher so registered back callbacks still run.
      fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
  }

  override fun getScreenMode(): MTSPayScreenMode = MTSPayScreenMode.TOP

  private companion object {

    /**
     * Показывает тост с ошибкой сканирования.
     *
     * @param fragment Фрагмент экрана сканирования.
     */
    private fun showNfcError(fragment: ScanNfcFragment) {
      WarningToastBuilder(fragment.requireContext()).run {
        setMessage(fragment.getString(R.string.pay_sdk_mts_pay_fragment_scan_nfc_error))
        createToast().show()
      }
    }
  }
}
