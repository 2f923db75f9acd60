package ru.telvolin.sso.usecases;

import ru.telvolin.sso.data.model.ApplicationInfo2;

/** Supplies the current [ApplicationInfo2]. */
public interface ModelProvider {
    ApplicationInfo2 invoke();
}
