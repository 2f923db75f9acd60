package app.analytics.defaults

interface AnalyticsEventRecorder
