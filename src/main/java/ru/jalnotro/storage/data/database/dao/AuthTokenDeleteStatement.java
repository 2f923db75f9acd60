/*
 * Holds the one-parameter DELETE that removes the auth_token rows for a user id; as a
 * SharedSQLiteStatement, its compiled form is reused across each acquire and release in the DAO.
 */
package ru.jalnotro.storage.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import ru.jalnotro.storage.data.database.AppDatabase;

public final class AuthTokenDeleteStatement extends SharedSQLiteStatement {
    public AuthTokenDeleteStatement(AppDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE FROM auth_token WHERE user_id=?";
    }
}
