/*
 * Receives the result of the payment activity launched from the subscription pay dialog and
 * forwards it to the dialog's view model. It pulls a PayResult out of the returned intent. It then
 * either marks the state as waiting and starts the suspending success handler, or reports an
 * error.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.core.presentation.entity.PayResult
import ru.jalnotro.main.feature.coupons.details.presentation.screen.CouponDetailsIntentKt

internal class PayResultListener(
    private val dialog: SubscriptionPayDialog,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        val resultData = activityResult.data
        val result = if (null != resultData) {
            // From API 33 the result is read through a helper; older versions read the "args"
            // extra, and the safe cast turns a value of another type into null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                CouponDetailsIntentKt.readPayResult(resultData) as PayResult?
            } else {
                resultData.getParcelableExtra<Parcelable>("args")
                    as? PayResult
            }
        } else {
            null
        }
        with(dialog.viewModel) {
            // Success needs both RESULT_OK and a parsed result, so a cancelled activity, a missing
            // intent or a missing extra all end in onPayResultError.
            if (Activity.RESULT_OK == activityResult.resultCode && result != null) {
                // isWaiting is set before the launch, so the waiting state is visible while
                // onPaySuccess suspends.
                _state.update {
                    it.copy(
                        isWaiting = true,
                    )
                }
                viewModelScope.launch {
                    onPaySuccess(result)
                }
            } else {
                onPayResultError()
            }
        }
    }

}
