/*
 * Poll load outcomes; Failure's reason is a constructor parameter, not a stored property.
 */
package payment.state

import questionnaire.PollModel

sealed class PollResult {
    class Received(val poll: PollModel) : PollResult()
    object Empty : PollResult()
    class Failure(reason: Throwable) : PollResult()
    class Changed(val poll: PollModel) : PollResult()
}
