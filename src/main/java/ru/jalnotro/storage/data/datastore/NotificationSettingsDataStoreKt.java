package ru.jalnotro.storage.data.datastore;

import app.settings2.PropertyFactory;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class NotificationSettingsDataStoreKt {
    public static final KProperty<Object>[] properties;

    static {
        properties = new KProperty[]{PropertyFactory.createProperty(NotificationSettingsDataStoreKt.class,
                "notificationSettingsDataStore", "getNotificationSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    /**
     * The file is notifications_settings.pb, plural, while the property says notification. The
     * file string is what finds existing data.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NotNull
    public static final androidx.datastore.c_2 notificationSettingsDataStore =
            androidx.datastore.a_2.a("notifications_settings.pb", FlagSerializer.INSTANCE);
}
