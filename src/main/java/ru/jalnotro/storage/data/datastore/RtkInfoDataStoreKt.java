package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class RtkInfoDataStoreKt {
    public static final KProperty<Object>[] properties;

    static {
        properties = new KProperty[]{PropertyFactory.createProperty(RtkInfoDataStoreKt.class,
                "rtkInfoStore", "getRtkInfoStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    /**
     * rtk_info.pb pairs with SecondaryProtoSerializer. Keep the pairing, since the stored bytes
     * only make sense to that serializer.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 rtkInfoStore =
            androidx.datastore.a_2.a("rtk_info.pb", SecondaryProtoSerializer.INSTANCE);
}
