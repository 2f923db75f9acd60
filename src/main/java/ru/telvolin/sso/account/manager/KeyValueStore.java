package ru.telvolin.sso.account.manager;

import org.jetbrains.annotations.NotNull;

/**
 * Тонкая обертка над хранилищем пар ключ-значение.
 */
public interface KeyValueStore {

    /**
     * Возвращает значение по ключу
     * @param key - ключ
     * @return значение или null
     */
    public String getValue(@NotNull String key);

    /**
     * Устанавливает (сохраняет) значение value для ключа key.
     * @param key - ключ
     * @param value - значение (может быть null)
     */
    public void setValue(@NotNull String key, String value);

}
