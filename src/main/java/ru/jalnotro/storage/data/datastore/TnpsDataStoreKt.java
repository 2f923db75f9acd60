package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("SpellCheckingInspection")
public final class TnpsDataStoreKt {
    public static final KProperty<Object>[] properties;

    // Metadata of the Context extension property that exposes the store
    static {
        properties = new KProperty[]{PropertyFactory.createProperty(TnpsDataStoreKt.class,
                "tnpsDataStore", "getTnpsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    /**
     * The store lives in tnps_data.pb and is decoded with SettingsV2Serializer. Changing either
     * one breaks reading data saved under the old pairing.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 tnpsDataStore = androidx.datastore.a_2.a("tnps_data.pb", SettingsV2Serializer.INSTANCE);
}
