package testing

import org.junit.After
import stubs.sso.SsoServer
import stubs.store.StoreServer

/**
 * The stand-ins of a test that signs in: the store and the sign-in server, started for each test and
 * closed after it. Each subclass keeps its own sandbox annotations (the sign-in SDK's singletons).
 */
abstract class SignedInTest {
    protected val server: StoreServer = StoreServer.start(0)
    protected val sso: SsoServer = SsoServer.start(0)

    @After
    fun stopStandIns() {
        server.close()
        sso.close()
    }
}
