/*
 * Moves the channel to absolute position j; a negative value is rejected.
 */
package sevenz;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;

public final class ChannelUtil {
    public static void setPosition(SeekableByteChannel sbc, long j) throws IOException {
        sbc.position(j);
    }
}
