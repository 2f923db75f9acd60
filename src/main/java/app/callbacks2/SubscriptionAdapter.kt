package app.callbacks2

import ai.Consumer
import eb.Listener
import eb.PendingSubscriber
import eb.Subscriber
import payment.process.PaymentProcessData
import ru.telvolin.paysdk.presentation.pay.PayFragmentViewModelImpl

class SubscriptionAdapter(
  val target: Any,
  val kind: Int,
) : Subscriber,
  Consumer<Any> {
  override fun subscribe(subscriber: Listener) {
    (target as Dispatcher).apply {
      // Same Dispatcher lock as the delegate swap, so a listener is never missed between check and
      // swap.
      synchronized(this) {
        // Remember listeners added while the delegate is still pending,
        // so they can be attached to the real one later.
        if (delegate is PendingSubscriber) {
          pendingListeners.add(subscriber)
        }
        delegate.subscribe(subscriber)
      }
    }
  }

  override fun accept(value: Any) {
    // Kind 1 delivers payment results; any other kind calls target as a function.
    when (kind) {
      1 -> PayFragmentViewModelImpl.handlePaymentResult(target as PayFragmentViewModelImpl, value as PaymentProcessData)
      else -> (target as (Any) -> Unit).invoke(value)
    }
  }
}
