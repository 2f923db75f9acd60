package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class DeviceInfoDataStoreKt {
    public static final KProperty<Object>[] properties;

    static {
        // The property name deviceInfoStore and its getter string must change together with the
        // field below when it is renamed.
        properties = new KProperty[]{PropertyFactory.createProperty(DeviceInfoDataStoreKt.class,
                "deviceInfoStore", "getDeviceInfoStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 deviceInfoStore =
            androidx.datastore.a_2.a("device_info.pb", ConfigSerializer.INSTANCE);
}
