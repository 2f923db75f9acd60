/*
 * Describes a backend environment by base URL, client id, SSO redirect URL, title resource and
 * domain, with prod, dev and custom subclasses that each expose one shared instance. Identity
 * rests only on base URL and client id, so equals and hashCode agree, and both are final so
 * subclasses cannot change that.
 */
package app.config

import androidx.annotation.StringRes
import java.util.Objects
import ru.jalnotro.R

open class ApiEnvironment(
    val baseUrl: String = "",
    val clientId: String = "",
    val redirectWebSSOUrl: String = "",
    @param:StringRes val titleResId: Int = 0,
    val isSandbox: Boolean = false,
    val isDefault: Boolean = false,
    val domain: String = "store.example"
) {
    // Environments count as equal when base URL and client id match.
    final override fun equals(other: Any?): Boolean {
        // For other types the check falls to Any's reference equality, which is false here.
        return if (other is ApiEnvironment) {
            other.baseUrl == baseUrl && other.clientId == clientId
        } else super.equals(other)
    }

    final override fun hashCode(): Int {
        return Objects.hash(baseUrl, clientId)
    }

    object ApiEnvironmentList {
        @JvmStatic
        val environments: List<ApiEnvironment>
            get() = listOf(
                CustomEnvironment.instance,
                DevEnvironment.instance,
                ProdEnvironment.instance
            )
    }

    class ProdEnvironment : ApiEnvironment(
        baseUrl = "https://api.shop.example",
        clientId = "YOUR_PROD_CLIENT_ID",
        redirectWebSSOUrl = "https://developer.store.example/websso/blank",
        titleResId = R.string.common_prod_title,
        domain = "store.example"
    ) {
        companion object {
            val instance = ProdEnvironment()
        }
    }

    class DevEnvironment : ApiEnvironment(
        baseUrl = "https://api.store.test.example",
        clientId = "YOUR_DEV_CLIENT_ID",
        redirectWebSSOUrl = "https://developer.store.test.example/websso/blank",
        titleResId = R.string.common_dev_title,
        domain = "store.test.example"
    ) {
        companion object {
            val instance = DevEnvironment()
        }
    }

    /**
     * Only the title is set, so URL, client id and redirect stay empty. It therefore equals any
     * environment whose base URL and client id are also empty.
     */
    class CustomEnvironment :
        ApiEnvironment(titleResId = R.string.common_custom_title) {
        companion object {
            val instance = CustomEnvironment()
        }
    }
}
