package testing

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.Shadows.shadowOf

/** The flow's value once [done] holds of it (or after 8 s), running the main looper meanwhile. */
fun <T> StateFlow<T>.awaitState(done: (T) -> Boolean): T {
    val end = System.currentTimeMillis() + 8000
    while (!done(value) && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    return value
}
