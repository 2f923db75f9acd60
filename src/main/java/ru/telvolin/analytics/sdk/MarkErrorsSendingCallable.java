package ru.telvolin.analytics.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets is_sending to 1 for the error_events rows whose ids are in eventIds, in one transaction.
 */
public final class MarkErrorsSendingCallable implements Callable {

    public final List eventIds;

    @Override
    public final Object call() throws Exception {
        StringBuilder stringBuilder = androidx.compose.ui.text.font.c0_2.f("UPDATE error_events SET is_sending = 1 where id IN (");
        b5.c_2.a(this.eventIds.size(), stringBuilder);
        stringBuilder.append(")");
        String query = stringBuilder.toString();

        ErrorEventDao errorEventDao = this.owner;
        d5.f_2 statement = errorEventDao.database.compileStatement(query);

        List list = this.eventIds;
        // Argument indexes start at 1 and follow list order. A null id is bound separately below.
        int argIndex = 1;

        for (Object eventId : list) {
            if (eventId == null) {
                statement.E0(argIndex);
            } else {
                statement.Y(argIndex, (Long) eventId);
            }
            ++argIndex;
        }

        errorEventDao.database.beginTransaction();
        try {
            statement.C();
            errorEventDao.database.setTransactionSuccessful();

            return Unit.INSTANCE;
        } finally {
            // If execution throws, setTransactionSuccessful is never reached, so the update is
            // rolled back.
            errorEventDao.database.endTransaction();
        }
    }

    public MarkErrorsSendingCallable(ErrorEventDao owner, ArrayList list) {
        this.owner = owner;
        this.eventIds = list;
    }

    public final ErrorEventDao owner;

}
