package deeplink

import android.net.Uri
import ru.jalnotro.core.domain.entity.deeplink.Deeplink

interface GetUniversalDeeplinkUseCase {
    suspend fun resolveUniversalDeeplink(uri: Uri): Deeplink?
}
