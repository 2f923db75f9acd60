package ru.telvolin.sso.usecases;

import ru.telvolin.sso.data.model.SSOApplicationInfo;

/** Supplies the current [SSOApplicationInfo]. */
public interface ModelProvider {
    SSOApplicationInfo invoke();
}
