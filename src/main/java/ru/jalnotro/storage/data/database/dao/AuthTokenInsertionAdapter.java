/*
 * Writes an AuthTokenDb into auth_token with INSERT OR REPLACE, so a row that clashes on a unique
 * key is replaced instead of making the insert fail. Room calls bind with each entity, filling the
 * five placeholders in the order that createQuery lists the columns.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.annotation.NonNull;

import app.data.db.AuthTokenDb;
import ru.jalnotro.storage.data.database.AppDatabase;

public final class AuthTokenInsertionAdapter extends EntityInsertionAdapter {
    public AuthTokenInsertionAdapter(AppDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // The column order here fixes the bind indices: user_id is 1, auth_token 2, refresh_token
        // 3, id_token 4 and is_first_login 5.
        return "INSERT OR REPLACE INTO `auth_token` (`user_id`,`auth_token`,`refresh_token`,`id_token`,`is_first_login`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object item) {
        // The cast means that passing anything other than an AuthTokenDb throws
        // ClassCastException.
        final AuthTokenDb entity = (AuthTokenDb) item;
        statement.bindString(1, entity.userId);
        statement.bindString(2, entity.authToken);
        statement.bindString(3, entity.refreshToken);
        if (entity.ssoIdToken == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.ssoIdToken);
        }
        // The flag is stored as 0/1, null stays null
        final Boolean isFirstLogin = entity.isFirstLogin;
        final Integer tmp;
        if (isFirstLogin == null) {
            tmp = null;
        } else {
            // For example, true is bound as the long 1 and false as 0.
            tmp = isFirstLogin ? 1 : 0;
        }
        if (tmp == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, tmp.longValue());
        }
    }
}
