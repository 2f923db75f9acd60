/*
 * Calls IdTokenRepository.getIdToken_BWLJW6A after filling in default arguments picked by a bit
 * mask, for callers that leave out the list or the account. The two strings are always passed as
 * given.
 */
package sso.token;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.telvolin.sso.account.IdTokenRepository;
import ru.telvolin.sso.data.SSOAccount;

public final class IdTokenDefaults {
    // Bit 4 of the mask selects the default list, bit 8 the default account.
    public static Object getIdTokenWithDefaults(
            IdTokenRepository idTokenRepository,
            String first,
            String second,
            List values,
            SSOAccount account,
            int mask,
            Object handle
    ) {
        // A non-null handle is always rejected, so callers must pass null here.
        if (handle != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIdToken-BWLJW6A");
        }
        // With mask 12, values becomes an empty list and account becomes null. With mask 0, every
        // argument passes through unchanged.
        if ((mask & 4) != 0) {
            values = CollectionsKt.emptyList();
        }
        if ((mask & 8) != 0) {
            account = null;
        }
        return idTokenRepository.getIdToken_BWLJW6A(first, second, values, account);
    }
}
