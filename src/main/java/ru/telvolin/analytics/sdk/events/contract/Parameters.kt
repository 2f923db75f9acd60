/*
 * Holds the module's compile-time constants: endpoint addresses, network timeouts, cache and batch
 * limits with their allowed ranges, and session and retry timings. It also holds the string keys
 * and values used in event payloads, settings and error reports. Every member is a const val of an
 * internal object, so values are inlined where used and visible only inside the module.
 * AutoDataEnricher writes several of the ma_-prefixed keys into an event's content map.
 */
package ru.telvolin.analytics.sdk.events.contract

internal object Parameters {

    const val PROTO_URL_COLLECTOR = "https://api.collector.example/metric-api/api/message/protobuf/mobile/v1"
    const val COOKIE_MATCHING_URL = "https://cm.collector.example/cm/tech"

    const val DEFAULT_CONNECT_TIMEOUT = 20L
    const val DEFAULT_READ_TIMEOUT = 20L

    const val DEFAULT_ERRORS_CACHE_LIMIT = 500
    const val DEFAULT_STACKTRACE_LENGTH = 5000
    const val DEFAULT_FORCE_BATCH_SIZE_EVENTS_LIMIT = 500
    /**
     * The default of 6000 sits inside the range set by the next two constants, 3000 to 20000.
     */
    const val DEFAULT_EVENTS_CACHE_LIMIT = 6000
    const val DEFAULT_EVENTS_CACHE_LIMIT_MIN = 3000
    const val DEFAULT_EVENTS_CACHE_LIMIT_MAX = 20000
    const val DEFAULT_COUNT_REQUEST = 10
    const val DEFAULT_MIN_ERRORS_IN_CACHE = 1

    /**
     * Both timeouts default to 30 * 60 = 1800, inside the 900 to 86400 range given by the _MIN and
     * _MAX constants further down.
     */
    const val DEFAULT_ACTIVE_TIMEOUT = 30 * 60
    const val DEFAULT_BACKGROUND_TIMEOUT = 30 * 60

    /**
     * The retry timeout starts at 30, and its companion maximum is 2 * 60 * 60 = 7200; both are
     * Long.
     */
    const val DEFAULT_SEND_RETRY_TIMEOUT = 30L
    const val DEFAULT_SEND_RETRY_TIMEOUT_MAX = 2 * 60L * 60

    const val DEFAULT_SESSION_LIFE_TIME = 24 * 60 * 60 // 86400
    const val SESSION_IN_APP_BROWSER_MA = "_ma"
    const val FINGERPRINT_APP_SEP = "fingerprint_app_sep"

    /**
     * Active and background timeouts share the same bounds, 15 * 60 = 900 up to 24 * 60 * 60 =
     * 86400, which is also the DEFAULT_SESSION_LIFE_TIME figure.
     */
    const val DEFAULT_ACTIVE_TIMEOUT_MIN = 15 * 60
    const val DEFAULT_ACTIVE_TIMEOUT_MAX = 24 * 60 * 60

    const val DEFAULT_BACKGROUND_TIMEOUT_MIN = 15 * 60
    const val DEFAULT_BACKGROUND_TIMEOUT_MAX = 24 * 60 * 60

    // Задержка обновления поля autodata
    const val AUTO_DATA_PERIODIC_NOT_UPDATE = -1
    const val AUTO_DATA_PERIODIC_DEFAULT_UPDATE = 5000
    const val AUTO_DATA_PERIODIC_FAST_UPDATE = 1000
    const val AUTO_DATA_PERIODIC_LONG_UPDATE = 30000


    const val NETWORK_TRAFFIC_ENABLED = "networkTrafficEnabled"
    const val CONNECTION_TYPE_2G = "2G"
    const val CONNECTION_TYPE_3G = "3G"
    const val CONNECTION_TYPE_4G = "4G"
    const val CONNECTION_TYPE_5G = "5G"
    const val CONNECTION_TYPE_WIFI = "WIFI"
    const val CONNECTION_TYPE_CELL = "CELL"
    const val CONNECTION_TYPE_ETHERNET = "ETHERNET"
    const val CONNECTION_TYPE_UNKNOWN = ""
    const val CONNECTION_VPN = "VPN"

    const val EVENT_STORAGE_LIMIT = "eventStorageLimit"
    const val CRASH_REPORTING_ENABLED = "crashReportingEnabled"
    const val BACKGROUND_TIMEOUT = "backgroundTimeout"
    const val ACTIVE_TIMEOUT = "activeTimeout"
    const val BACKGROUND = "background"
    const val FOREGROUND = "foreground"

    const val ENVIRONMENT_PARAMS = "environment_params"
    const val DEVICE_TYPE = "deviceType"
    const val BRAND = "brand"
    const val DEVICE_FIRMWARE = "device_firmware"

    /**
     * Event names and event types are separate groups, yet EVENT_NAME_INSTALL and
     * EVENT_TYPE_INSTALL both hold "install", so that string alone does not show which group it
     * came from.
     */
    const val EVENT_NAME_ERROR = "error_tracking"
    const val EVENT_NAME_INSTALL = "install"
    const val EVENT_NAME_SCREEN = "scrn"
    const val EVENT_NAME_LOG_CROSS_PLATFORM = "cross_platform"
    const val EVENT_NAME_LOG_CROSS_AUTH = "cross_auth"
    const val EVENT_NAME_LOG_FINGERPRINT = "log_fp"

    const val EVENT_TYPE_INTERNAL_SDK_ERROR = "sdk_error"
    const val EVENT_TYPE_UNSUPPORTED = "unsupported_event_type"
    const val EVENT_TYPE_FATAL_ERROR = "error"
    const val EVENT_TYPE_CUSTOM_ERROR = "custom_error"
    const val EVENT_TYPE_DEFAULT = "event"
    const val EVENT_TYPE_INSTALL = "install"
    const val EVENT_TYPE_SCREEN = "screenview"
    const val EVENT_TYPE_LOG = "log"
    const val AUTH_STATE = "ma_auth_state"
    const val FLOW_ID = "flowId"

    const val APP_ERROR_LANG = "programmingLanguage"
    const val APP_ERROR_EXCEPTION_NAME = "exceptionName"
    const val APP_ERROR_STACK = "stackTrace"
    const val APP_ERROR_THREAD_ID = "threadId"
    const val APP_ERROR_THREAD_NAME = "threadName"
    const val APP_ERROR_FATAL = "isFatal"
    const val APP_ERROR_CLASS_NAME = "className"
    const val APP_ERROR_MESSAGE = "message"
    const val APP_ERROR_LINE = "lineNumber"

    const val EXTERNAL_DEPENDENCIES = "external_dependencies"

    const val INSTALL_GP_INSTANT = "google_play_instant"
    const val INSTALL_BEGIN_TS = "install_begin_timestamp_seconds"
    const val INSTALL_BEGIN_SERVER_TS = "install_begin_timestamp_server_seconds"
    const val INSTALL_REFERRER = "install_referrer"
    const val INSTALL_REF_CLICK_TS = "referrer_click_timestamp_seconds"
    const val INSTALL_REF_CLICK_SERVER_TS = "referrer_click_timestamp_server_seconds"
    const val INSTALL_HMS_GRC_CC = "hms_grc_country_code"
    const val INSTALL_VERSION = "install_version"

    /**
     * AutoDataEnricher.sendBatch stores a map of session id to removed-event count under this key,
     * only when updateConfig is set and the removed list is non-empty.
     */
    const val MA_DELETED_EVENTS = "ma_deleted_events"

    // Payload fields. Start with 'ma_' - custom fields
    const val MA_ID = "ma_id"
    const val MA_LAUNCH_ID = "ma_launch_id"
    const val MA_MAX_MC = "ma_max_mc"
    /**
     * sendBatch writes this key, MA_ID and MA_CONFIG_STATE only when their values are non-null,
     * while MA_MC_CACHE_LIMIT is written by buildBatch for error events.
     */
    const val MA_CLIENT_PACKAGE_NAME = "ma_client_package_name"
    const val MA_CONFIG_STATE = "ma_config_state"
    const val MA_MC_CACHE_LIMIT = "ma_mc_cache_limit" // Автоматически добавляемое поле
    const val MA_MFID = "ma_mfid"
}
