/*
 * Holds a fixed, read-only list of nine key names covering names, alias, phone, three token kinds,
 * avatar link and email.
 */
package privacy;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PersonalDataKeysProvider {

    @NotNull
    public final List<String> personalDataKeys = CollectionsKt.listOf("first_name", "last_name", "alias", "phone", "access_token", "refresh_token", "id_token", "avatar_url", "email");
}
