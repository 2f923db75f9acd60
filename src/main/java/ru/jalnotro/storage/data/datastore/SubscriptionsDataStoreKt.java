package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionsDataStoreKt {
    public static final KProperty<Object>[] properties;

    static {
        properties = new KProperty[]{PropertyFactory.createProperty(SubscriptionsDataStoreKt.class,
                "subscriptionsDataStore", "getSubscriptionsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    /**
     * Renaming the property does no harm to stored data. Renaming subscriptions.pb or swapping
     * QuaternaryProtoSerializer does.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 subscriptionsDataStore =
            androidx.datastore.a_2.a("subscriptions.pb", QuaternaryProtoSerializer.INSTANCE);
}
