package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class BazarUpdateDataStoreKt {
    public static final KProperty<Object>[] properties;

    static {
        properties = new KProperty[]{PropertyFactory.createProperty(BazarUpdateDataStoreKt.class,
                "bazarUpdateDataStore", "getBazarUpdateDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    /**
     * Stored in bazar_update.pb and read with BazarUpdateSerializer. Each store must have its own
     * file name, never one shared with another store.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 bazarUpdateDataStore =
            androidx.datastore.a_2.a("bazar_update.pb", BazarUpdateSerializer.INSTANCE);
}
