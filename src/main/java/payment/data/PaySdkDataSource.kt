package payment.data

import app.profile.SessionInfo
import io.reactivex.Single

/** Where the payer's session info (signed in or not, and the profile) comes from for a service token. */
interface PaySdkDataSource {
    fun fetchPaySdkData(info: String?): Single<SessionInfo>
}
