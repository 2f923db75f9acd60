package support

import android.os.Bundle

interface GetUsedeskChatBundleUseCase {
    suspend fun getChatBundle(): Bundle
}
