package ru.telvolin.sso.data.local;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Signs kept on the device.
 */
public interface LocalStorageApi {
    /**
     * Очищает хранилище.
     */
    void clear();

    /**
     * Сохраняет переданный список.
     */
    void save(@NotNull List<String> items);

    /**
     * Проверяет наличие записи для переданной строки.
     * @return true, если запись есть, иначе false
     */
    boolean exists(@NotNull String context);
}
