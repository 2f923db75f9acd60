package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class PromotionsDataStoreKt {
    public static final KProperty<Object>[] properties;

    static {
        properties = new KProperty[]{PropertyFactory.createProperty(PromotionsDataStoreKt.class,
                "promotionsStore", "getPromotionsStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    /**
     * Backed by promotions.pb with CatalogSerializer. The serializer decides how that file's bytes
     * are read, so replace it only with a compatible format.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 promotionsStore =
            androidx.datastore.a_2.a("promotions.pb", CatalogSerializer.INSTANCE);
}
