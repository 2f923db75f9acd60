package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class StandSetDataStoreKt {
    public static final KProperty<Object>[] properties;

    static {
        properties = new KProperty[]{PropertyFactory.createProperty(StandSetDataStoreKt.class,
                "standSetDataStore", "getStandSetDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    /**
     * stand_set.pb goes with TertiaryProtoSerializer. The file name must be unique across these
     * stores, because two stores over one file clash.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 standSetDataStore =
            androidx.datastore.a_2.a("stand_set.pb", TertiaryProtoSerializer.INSTANCE);
}
