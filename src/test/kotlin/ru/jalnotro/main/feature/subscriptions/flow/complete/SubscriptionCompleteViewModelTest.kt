package ru.jalnotro.main.feature.subscriptions.flow.complete

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.message.status.MessageStatus
import app.message.status.SubscriptionStatus2
import app.model3.UserProfile
import app.model4.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.subscriptions.flow.complete.entity.CompleteActionArgument
import ru.jalnotro.main.feature.subscriptions.flow.complete.entity.SubscriptionCompleteArguments
import storage.UserStorage

/** The completion screen's title and button follow the outcome; the profile line follows the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionCompleteViewModelTest {

    private val user = MutableStateFlow<Resource<UserProfile?>>(Resource.Data(null))

    private fun viewModel(action: CompleteActionArgument) = SubscriptionCompleteViewModel(
        FragmentArgsHolder(SavedStateHandle(mapOf("args" to SubscriptionCompleteArguments(action, "Premium", null, StringValue.Str("Notes"))))),
        GetCurrentUserStateUseCase(object : UserStorage {
            override val flow = user
            override suspend fun getCurrentUser() = user.value.data
            override suspend fun setCurrentUser(user: UserProfile?) {}
        }),
    )

    @Test
    fun eachOutcomeHasItsTitleAndButton() {
        val expected = mapOf(
            CompleteActionArgument.SUCCESS to (SubscriptionStatus2.PaySuccess::class.java to MessageStatus.Fine::class.java),
            CompleteActionArgument.STAY to (SubscriptionStatus2.SubscriptionStayActive::class.java to MessageStatus.ThanksStayWithUs::class.java),
            CompleteActionArgument.CANCELLED to (SubscriptionStatus2.SubscriptionCancelled::class.java to MessageStatus.Comeback::class.java),
            CompleteActionArgument.CONTINUE to (SubscriptionStatus2.ContinueSubscription::class.java to MessageStatus.Fine::class.java),
            CompleteActionArgument.NEW to (SubscriptionStatus2.NewSubscriptionSuccess::class.java to MessageStatus.Fine::class.java),
        )
        for ((action, classes) in expected) {
            val state = viewModel(action).state.value
            assertTrue(action.name, classes.first.isInstance(state.title))
            assertTrue(action.name, classes.second.isInstance(state.button))
            assertEquals("Premium", state.subscriptionName)
        }
    }

    @Test
    fun profileLineFollowsTheSignedInUser() {
        val vm = viewModel(CompleteActionArgument.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.state.value.profileId)

        user.value = Resource.Data(UserProfile("42", "Ann", null, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("42", vm.state.value.profileId)
    }
}
