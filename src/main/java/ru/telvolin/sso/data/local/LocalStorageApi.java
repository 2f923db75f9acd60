package ru.telvolin.sso.data.local;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * save takes a raw ArrayList, so element types are not checked when compiling.
 */
public interface LocalStorageApi {
    /**
     * Очищает хранилище.
     */
    void clear();

    /**
     * Сохраняет переданный список.
     */
    void save(@NotNull ArrayList storage);

    /**
     * Проверяет наличие записи для переданной строки.
     * @return true, если запись есть, иначе false
     */
    boolean exists(@NotNull String context);
}
