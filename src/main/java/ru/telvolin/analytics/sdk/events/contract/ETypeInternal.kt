package ru.telvolin.analytics.sdk.events.contract

/** The event types that the SDK writes into an event's type field. */
internal sealed class ETypeInternal(val value: String) {
    class Default : ETypeInternal(Parameters.EVENT_TYPE_DEFAULT)
    class Screen : ETypeInternal(Parameters.EVENT_TYPE_SCREEN)
    class Log : ETypeInternal(Parameters.EVENT_TYPE_LOG)
    class Install : ETypeInternal(Parameters.EVENT_TYPE_INSTALL)
    class Error : ETypeInternal(Parameters.EVENT_TYPE_FATAL_ERROR)
    class CustomError : ETypeInternal(Parameters.EVENT_TYPE_CUSTOM_ERROR)
    class InternalError : ETypeInternal(Parameters.EVENT_TYPE_INTERNAL_SDK_ERROR)
}
