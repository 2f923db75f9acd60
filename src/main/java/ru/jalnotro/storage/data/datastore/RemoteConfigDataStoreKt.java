package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigDataStoreKt {

    public static final KProperty<Object>[] properties;

    static {
        properties = new KProperty[]{PropertyFactory.createProperty(RemoteConfigDataStoreKt.class,
                "remoteConfigDataStore", "getRemoteConfigDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    /**
     * remote_config.pb is read with PrimaryProtoSerializer. A new file name here would start from
     * an empty store and leave the old file behind.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 remoteConfigDataStore =
            androidx.datastore.a_2.a("remote_config.pb", PrimaryProtoSerializer.INSTANCE);
}
