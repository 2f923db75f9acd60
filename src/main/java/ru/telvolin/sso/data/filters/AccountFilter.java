/*
 * Narrows a list of SSO application infos by the given criteria, returning a non-null list.
 */
package ru.telvolin.sso.data.filters;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.model.SSOApplicationInfo;

public interface AccountFilter {
    @NotNull
    List<SSOApplicationInfo> filter(@NotNull List<SSOApplicationInfo> applications, @NotNull FilterCriteria criteria);
}
