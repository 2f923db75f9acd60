package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsSessionDataStoreKt {

    public static final KProperty<Object>[] properties;

    static {
        properties = new KProperty[]{PropertyFactory.createProperty(AnalyticsSessionDataStoreKt.class,
                "analyticsSessionDataStore", "getAnalyticsSessionDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    /**
     * analyticsSession.pb is camel case, unlike the snake_case names nearby. The exact string
     * locates existing data, so don't normalize it.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 analyticsSessionDataStore =
            androidx.datastore.a_2.a("analyticsSession.pb", StateSerializer.INSTANCE);
}
