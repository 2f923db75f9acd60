/*
 * Bundles four unrelated callbacks into one class, where each method casts the shared target to a
 * different type, so a caller must pair each method with a matching target or get a
 * ClassCastException. The analytics callback swaps a Dispatcher's pending delegate for a live
 * Relay under the same lock that SubscriptionAdapter.subscribe takes. The other callbacks update
 * payment and 3DS view model state.
 */
package app.callbacks2

import ac.DeferredProvider
import ac.Provider
import ai.Action
import ai.Consumer
import ai.Function7
import cb.Logger
import db.ConnectorAdapter
import db.Relay
import db.TimedSink
import app.payment.AvailabilityState
import java.util.concurrent.TimeUnit
import ru.telvolin.paysdk.presentation.confirm3ds.Confirm3DSFragmentViewModelImpl
import ru.telvolin.paysdk.presentation.pay.PayFragmentViewModelImpl
import ru.telvolin.paysdkcore.domain.model.entry.EntryPoints
import va.AnalyticsConnector
import xh.StatusResult

class CallbackHandler(
    val target: Any,
) : DeferredProvider.Callback,
  Action,
  Consumer<Any>,
  Function7<Any, StatusResult> {
  /**
   * A target that is not a one-argument function throws ClassCastException here.
   */
  override fun apply(p1: Any) = (target as (Any) -> StatusResult)(p1)

  /**
   * Expects target to be a Dispatcher and p0 to yield an AnalyticsConnector; either cast fails
   * otherwise.
   */
  override fun onAnalyticsAvailable(p0: Provider) {
    (target as Dispatcher).apply {
      val logger = Logger.instance
      logger.debug("AnalyticsConnector now available.", null)
      val analyticsConnector = p0.get() as AnalyticsConnector
      val eventHandler =
        ConnectorAdapter(analyticsConnector)
      val listener = AnalyticsListener()

      // Register under the "clx" origin first and fall back to "crash".
      var connectorHandle = analyticsConnector.registerListener("clx", listener)
      if (connectorHandle == null) {
        logger.debug("Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
        connectorHandle = analyticsConnector.registerListener("crash", listener)

        // Warns only when the fallback origin succeeded after the first one failed.
        if (connectorHandle != null) {
          logger.warn(
            "A new version of the Google Analytics for Firebase SDK is now available. " +
              "For improved performance and compatibility with Crashlytics, " +
              "please update to the latest version.",
            null,
          )
        }
      }

      // A null handle means the registration was unsuccessful.
      if (connectorHandle != null) {
        logger.debug("Registered Firebase Analytics listener.", null)
        // The Relay becomes the dispatcher's delegate and the listener's receiver, while the
        // TimedSink sends through the connector adapter in milliseconds.
        val eventReceiver = Relay()
        val eventSender = TimedSink(eventHandler, TimeUnit.MILLISECONDS)

        // SubscriptionAdapter.subscribe locks the same dispatcher, so a listener is either queued
        // before this loop copies the queue or sees the new delegate, and is never lost in
        // between.
        synchronized(this) {
          // Attach the listeners that were queued while analytics was unavailable.
          for (subscriber in pendingListeners) {
            eventReceiver.subscribe(subscriber)
          }
          listener.eventReceiver = eventReceiver
          listener.eventSender = eventSender

          delegate = eventReceiver
          this.eventSender = eventSender
        }
      } else {
        // Reached when both origins returned a null handle.
        logger.warn(
          "Could not register Firebase Analytics listener; " +
            "a listener is already registered.",
          null,
        )
      }
    }
  }

  override fun accept(p0: Any) {
    val viewModel = target as PayFragmentViewModelImpl
    val entryPoints = p0 as EntryPoints
    // Rewritten on every call, whatever the entry points hold.
    viewModel.cashbackState.value = viewModel.cashBack.map(
      entryPoints.mtsCashbackRefill,
    )
    val promisedPayment = entryPoints.promisedPayment
    val refillSettings = viewModel.shareData
      .config()
      .refillOptions()

    // If either value is null, walletBinding keeps its previous state; a promised payment with
    // canOpenPromisedPayment false sets Unavailable.
    if (promisedPayment != null && refillSettings != null) {
      viewModel.walletBinding.value = if (refillSettings.canOpenPromisedPayment) {
        AvailabilityState.Available
      } else {
        AvailabilityState.Unavailable
      }
    }
  }

  override fun run() {
    // Stops the 3DS timer, then hides the progress indicator.
    val viewModel = target as Confirm3DSFragmentViewModelImpl
    viewModel.cancel3DSTimer()
    viewModel.progress.value = false
  }
}
