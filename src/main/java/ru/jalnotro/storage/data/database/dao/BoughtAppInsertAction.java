/*
 * A function object that captures a DAO, a user id and an app list. When invoked, it calls
 * BoughtAppDao.updateBoughtAppsImpl with them and the Continuation it receives.
 */
package ru.jalnotro.storage.data.database.dao;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class BoughtAppInsertAction implements Function1 {

    public final BoughtAppDaoImpl dao;

    public final List apps;

    public final String userId;

    public BoughtAppInsertAction(BoughtAppDaoImpl dao, String userId, List apps) {
        this.dao = dao;
        this.userId = userId;
        this.apps = apps;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument must be a Continuation; any other type throws ClassCastException.
        return BoughtAppDao.updateBoughtAppsImpl(dao, userId, apps, (Continuation) obj);
    }
}
