/*
 * Wraps an IPayCallback in a data class, so equality follows the wrapped callback.
 */
package pay.holder

import ru.jalnotro.pay.ipc.IPayCallback

data class PayCallbackHolder(val callback: IPayCallback)
