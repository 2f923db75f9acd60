package deeplinkparsing

import android.net.Uri
import ru.jalnotro.core.domain.entity.deeplink.Deeplink

interface DeeplinkParser {
    suspend fun parse(uri: Uri?): Deeplink?
}
