package app.analytics.defaults

interface LogEventUseCase
