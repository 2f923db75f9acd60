package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class AplusDataStoreKt {
    public static final KProperty<Object>[] properties;

    static {
        // The property name and getter signature are plain strings, so renaming the property means
        // editing both here by hand.
        properties = new KProperty[]{PropertyFactory.createProperty(AplusDataStoreKt.class,
                "aplusDataStore", "getAplusDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 aplusDataStore = androidx.datastore.a_2.a("aplus.pb", SettingsSerializer.INSTANCE);
}
