/*
 * Builds an AuthResult from an optional token. A null token gives no data and code 3. Otherwise
 * the result carries the token's user id, the token and ssoGuid, with code 0.
 */
package app.auth.mapping;

import org.jetbrains.annotations.NotNull;

import app.model3.AuthToken;

import ru.jalnotro.auth.ipc.entity.AuthData;
import ru.jalnotro.auth.ipc.entity.AuthResult;

public final class AuthResultMapper {
    @NotNull
    public static final AuthResult toAuthResult(AuthToken authToken, String ssoGuid) {
        return authToken == null ? new AuthResult(null, 3, "Пользователь не авторизован") : new AuthResult(new AuthData(authToken.getUserId(), authToken.getToken(), ssoGuid), 0, "Токен найден");
    }
}
