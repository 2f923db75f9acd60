/*
 * Hands stored s_2 entries to a list of t_2 objects in two groups. Inside one database transaction
 * it reads a size-limited list through dao.g and a second list through dao.b, and calls dao.d on
 * each limited entry's a field with a single shared timestamp. After the transaction ends, each
 * t_2 whose b() is true gets the limited array, and each whose b() is false gets the second array.
 */
package androidx.work.impl;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.b_2;
import androidx.work.l_2;

import a6.s_2;

import java.util.Iterator;
import java.util.List;

public final class u_2 {
    public static final String a = l_2.f("Schedulers");

    public static void a(@NonNull b_2 configuration, @NonNull WorkDatabase workDatabase, List<t_2> list) {
        List batchSpecs;
        List allSpecs;
        // A null or empty list returns before the database is touched.
        if (list == null || list.size() == 0) {
            return;
        }
        a6.t_2 dao = workDatabase.k();
        workDatabase.beginTransaction();
        try {
            // API 23 uses half of the configured limit
            batchSpecs = dao.g(Build.VERSION.SDK_INT == 23 ? configuration.h / 2 : configuration.h);
            allSpecs = dao.b();
            if (batchSpecs != null && batchSpecs.size() > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                Iterator it = batchSpecs.iterator();
                while (it.hasNext()) {
                    dao.d(currentTimeMillis, ((s_2) it.next()).a);
                }
            }
            // Without this call endTransaction rolls the dao.d updates back.
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        if (batchSpecs != null && batchSpecs.size() > 0) {
            s_2[] batchArray = (s_2[]) batchSpecs.toArray(new s_2[batchSpecs.size()]);
            Iterator<t_2> it2 = list.iterator();
            while (it2.hasNext()) {
                t_2 next = it2.next();
                if (next.b()) {
                    next.a(batchArray);
                }
            }
        }
        if (allSpecs != null && allSpecs.size() > 0) {
            s_2[] allArray = (s_2[]) allSpecs.toArray(new s_2[allSpecs.size()]);
            Iterator<t_2> it3 = list.iterator();
            while (it3.hasNext()) {
                t_2 next2 = it3.next();
                if (!next2.b()) {
                    next2.a(allArray);
                }
            }
        }
    }
}
