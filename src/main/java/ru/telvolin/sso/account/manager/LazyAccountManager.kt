package ru.telvolin.sso.account.manager

/**
 * Delegates to a store that [factory] creates on first access.
 */
internal class LazyAccountManager(
    private val factory: ManagerAccountSource
) : KeyValueStore {
    /**
     * SYNCHRONIZED makes getStore() run once even when several threads reach it first; every later
     * call reuses that store.
     */
    private val lazyManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { factory.getStore() }

    override fun getValue(key: String): String? {
        return lazyManager.value.getValue(key)
    }

    override fun setValue(key: String, value: String?) {
        lazyManager.value.setValue(key, value)
    }
}
