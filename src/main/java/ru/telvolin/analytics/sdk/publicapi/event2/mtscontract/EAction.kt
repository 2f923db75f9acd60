/*
 * Builds an event action string from a target and an action, each chosen from fixed nested
 * constants, an Empty marker or a Custom string. The value getter hands both to withAction, which
 * joins them with an underscore or drops whichever side is Empty. The companion offers ready-made
 * instances and the delimiter. Empty is recognised by its class, not by its string, so only the
 * Empty classes trigger the one-sided forms.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

/**
 * Обозначаем конкретное действие и его цель.
 *
 * Если Target Empty - то используется только Action
 * (например - confirmed)
 * Если Action Empty - то используется только Target
 * (например - banner)
 * Если Target != Empty и Action != Empty, то используется Target+Action
 * (например - element_click)
 *
 */
class EAction(
    private val target: Target = Target.Empty(),
    private val action: Action = Action.Empty(),
) {

    /**
     * Target values form the left part of the joined string. Empty is the marker that withAction
     * tests for with an is check.
     */
    interface Target {
        val value: String

        class Button : Target {
            override val value: String = "button"
        }

        class Switcher : Target {
            override val value: String = "switcher"
        }

        class Element : Target {
            override val value: String = "element"
        }

        class Card : Target {
            override val value: String = "card"
        }

        class Block : Target {
            override val value: String = "block"
        }

        class Form : Target {
            override val value: String = "form"
        }

        class Filter : Target {
            override val value: String = "filter"
        }

        class Menu : Target {
            override val value: String = "menu"
        }

        class Tab : Target {
            override val value: String = "tab"
        }

        class Link : Target {
            override val value: String = "link"
        }

        class Banner : Target {
            override val value: String = "banner"
        }

        class Popup : Target {
            override val value: String = "popup"
        }

        class App : Target {
            override val value: String = "app"
        }

        class Social : Target {
            override val value: String = "social"
        }

        class Region : Target {
            override val value: String = "region"
        }

        class Offer : Target {
            override val value: String = "offer"
        }

        class Video : Target {
            override val value: String = "video"
        }

        class Doc : Target {
            override val value: String = "doc"
        }

        class Error : Target {
            override val value: String = "error"
        }

        /**
         * Its empty string is never concatenated, because withAction checks for this class first
         * and returns the action alone.
         */
        class Empty : Target {
            override val value: String = ""
        }

        /**
         * A Custom target with an empty string is not treated as Empty, so Custom("") with Click
         * yields "_click".
         */
        class Custom(
            yourVal: String
        ) : Target {
            override val value: String = yourVal
        }
    }

    /**
     * Action values form the right part of the joined string, after the delimiter.
     */
    interface Action {
        val value: String

        class Click : Action {
            override val value: String = "click"
        }

        class Tap : Action {
            override val value: String = "tap"
        }

        class Open : Action {
            override val value: String = "open"
        }

        class Switch : Action {
            override val value: String = "switch"
        }

        class Add : Action {
            override val value: String = "add"
        }

        class Remove : Action {
            override val value: String = "remove"
        }

        class Status : Action {
            override val value: String = "status"
        }

        class Like : Action {
            override val value: String = "like"
        }

        class Send : Action {
            override val value: String = "send"
        }

        class Scroll : Action {
            override val value: String = "scroll"
        }

        class Show : Action {
            override val value: String = "show"
        }

        class Hide : Action {
            override val value: String = "hide"
        }

        class Create : Action {
            override val value: String = "create"
        }

        class Apply : Action {
            override val value: String = "apply"
        }

        class Change : Action {
            override val value: String = "change"
        }

        class Share : Action {
            override val value: String = "share"
        }

        class Close : Action {
            override val value: String = "close"
        }

        class Swipe : Action {
            override val value: String = "swipe"
        }

        class Play : Action {
            override val value: String = "play"
        }

        class Pause : Action {
            override val value: String = "pause"
        }

        class Confirmed : Action {
            override val value: String = "confirmed"
        }

        class Rejected : Action {
            override val value: String = "rejected"
        }

        /**
         * Checked by class in withAction, so with Target.Button the result is just "button".
         */
        class Empty : Action {
            override val value: String = ""
        }

        /**
         * Custom("") with Target.Button yields "button_", since only the Empty class is dropped.
         */
        class Custom(
            yourVal: String
        ) : Action {
            override val value: String = yourVal
        }
    }

    /**
     * Recomputed on every read from the two stored parts; nothing is cached.
     */
    val value: String
        get() = withAction(target, action)

    companion object {
        @JvmStatic
        fun custom(value: String) = EAction(Target.Empty(), Action.Custom(value))

        // Action-only instance whose value is "confirmed".
        @JvmStatic
        val confirmed = EAction(Target.Empty(), Action.Confirmed())

        /**
         * Для еще не проставленных значений.
         */
        @JvmStatic
        val empty = EAction()

        // Joins target and action, so Button with Click gives "button_click".
        private const val DELIMITER = "_"
    }

    /**
     * Reads its parameters rather than the fields, so its result depends only on its two
     * arguments; the value getter passes the stored pair.
     */
    private fun withAction(target: Target, action: Action): String = when {
        // Both sides empty, as for the companion's empty instance, gives an empty string.
        target is Target.Empty && action is Action.Empty -> ""
        target is Target.Empty -> action.value
        action is Action.Empty -> target.value
        else -> target.value + DELIMITER + action.value
    }
}
