/*
 * Validates and merges SDK configuration. mergeConfig first calls validateConfig, which throws
 * only on an empty flowId and only logs other out-of-range values. It then keeps the old flowId
 * through ensureFlowId and clamps the timeouts, lifetime and storage limit into their allowed
 * ranges.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.events.contract.Parameters
import ru.telvolin.analytics.sdk.logger.Logger

object ConfigUtils {

    /**
     * Check on flow id changes after initialisation
     * */
    fun ensureFlowId(flowId: String, config: Configuration): Configuration {
        // Returns config as is when flowId is empty or already equal to config.flowId; otherwise
        // returns a copy carrying flowId, so the argument wins over the config's value.
        var newConfig = config
        if (flowId.isNotEmpty() && flowId != config.flowId) {
            Logger.w("EMITTER", "Can't change existed flowId:$flowId in runtime")
            newConfig = config.copy(flowId = flowId)
        }
        return newConfig
    }

    /**
     * Merge old and new config considering it's validation.
     * Fix invalid values.
     * */
    fun mergeConfig(old: Configuration, new: Configuration): Configuration {
        // Runs before the equality check, so an empty flowId in new throws
        // IllegalArgumentException even when old and new are equal.
        validateConfig(new)
        // Data-class equality compares every property; an equal config returns the old instance as
        // is and skips the clamping below.
        if (old == new) {
            Logger.v("CONFIG", "Config not changed")
            return old
        }
        // Passing old.flowId as the first argument means a non-empty old flowId replaces the one
        // in new, so a merge keeps the existing flowId.
        val newConfigEnsuredFlowId = ensureFlowId(old.flowId, new)
        val backgroundTimeout = new.backgroundTimeout.coerceIn(Parameters.DEFAULT_BACKGROUND_TIMEOUT_MIN, Parameters.DEFAULT_BACKGROUND_TIMEOUT_MAX)
        val activeTimeout = new.activeTimeout.coerceIn(Parameters.DEFAULT_ACTIVE_TIMEOUT_MIN, Parameters.DEFAULT_ACTIVE_TIMEOUT_MAX)
        // Lifetime has only an upper bound of 24 * 3600 = 86400, so 100000 becomes 86400, while
        // negative values pass through unchanged.
        val lifetime = new.lifetime.coerceAtMost(24 * 3600)
        // The retry timeout is capped by the new config's own maximum, so 90 with a maximum of 60
        // gives 60.
        val sendRetryTimeout = new.sendRetryTimeout.coerceAtMost(new.sendRetryTimeoutMax)
        val eventStorageLimit = new.eventStorageLimit.coerceIn(Parameters.DEFAULT_EVENTS_CACHE_LIMIT_MIN, Parameters.DEFAULT_EVENTS_CACHE_LIMIT_MAX)

        return newConfigEnsuredFlowId.copy(
            backgroundTimeout = backgroundTimeout,
            activeTimeout = activeTimeout,
            lifetime = lifetime,
            sendRetryTimeout = sendRetryTimeout,
            eventStorageLimit = eventStorageLimit
        )
    }

    /**
     * Validate Config.
     * Log warnings when some values are out of ranges
     * */
    fun validateConfig(config: Configuration) {
        // require is the only check here that throws; every later check just logs a warning and
        // leaves the value for mergeConfig to clamp.
        require(config.flowId.isNotEmpty()) { "FlowId is not initialized. Please pass a not empty value" }
        if (config.backgroundTimeout !in Parameters.DEFAULT_BACKGROUND_TIMEOUT_MIN..Parameters.DEFAULT_BACKGROUND_TIMEOUT_MAX) {
            Logger.w("CONFIG", "Fix background timeout:${config.backgroundTimeout}. Should be in:${Parameters.DEFAULT_BACKGROUND_TIMEOUT_MIN..Parameters.DEFAULT_BACKGROUND_TIMEOUT_MAX}")
        }
        if (config.activeTimeout !in Parameters.DEFAULT_ACTIVE_TIMEOUT_MIN..Parameters.DEFAULT_ACTIVE_TIMEOUT_MAX) {
            Logger.w("CONFIG", "Fix active timeout:${config.activeTimeout}. Should be in:${Parameters.DEFAULT_ACTIVE_TIMEOUT_MIN..Parameters.DEFAULT_ACTIVE_TIMEOUT_MAX}")
        }
        if (config.lifetime > 24 * 3600) {
            Logger.w("CONFIG", "Fix max lifetime:${config.lifetime}. Can't be greater than:${24 * 3600}")
        }
        if (config.sendRetryTimeout > config.sendRetryTimeoutMax) {
            Logger.w("EMITTER", "Fix send-retry timeout:${config.sendRetryTimeout}. Can't be greater than:${config.sendRetryTimeoutMax}")
        }
        if (config.eventStorageLimit !in (Parameters.DEFAULT_EVENTS_CACHE_LIMIT_MIN..Parameters.DEFAULT_EVENTS_CACHE_LIMIT_MAX)) {
            Logger.w("EMITTER", "Fix event storage limit:${config.eventStorageLimit}. Should be in:${Parameters.DEFAULT_EVENTS_CACHE_LIMIT_MIN..Parameters.DEFAULT_EVENTS_CACHE_LIMIT_MAX}")
        }
    }
}
