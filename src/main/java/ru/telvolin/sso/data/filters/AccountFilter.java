package ru.telvolin.sso.data.filters;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.model.ApplicationInfo2;

public interface AccountFilter {
    /**
     * Both inputs and the returned list are non-null.
     */
    @NotNull
    List<ApplicationInfo2> filter(@NotNull List<ApplicationInfo2> applications, @NotNull FilterCriteria criteria);
}
