package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class AfSentEventsDataStoreKt {
    public static final KProperty<Object>[] properties;

    static {
        properties = new KProperty[]{PropertyFactory.createProperty(AfSentEventsDataStoreKt.class,
                "afSentEvents", "getAfSentEvents(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    /**
     * Backed by af_sent_events.pb with EmptyListSerializer. Keep this file name and serializer
     * paired, since saved data is read back with them.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 afSentEventsDataStore =
            androidx.datastore.a_2.a("af_sent_events.pb", EmptyListSerializer.INSTANCE);
}
