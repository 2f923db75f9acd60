package ru.telvolin.analytics.sdk.logger

/** Log levels of the public config, from quietest to most verbose. */
enum class LogLevel { OFF, ERROR, WARNING, DEBUG, VERBOSE }
