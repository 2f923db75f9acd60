/*
 * Repeatedly steps a y1_2 writer until targetIndex lies strictly between its t and s fields, or
 * both t and targetIndex are 0, calling applier.g() after F() whenever q(t) holds.
 */
package app.compose;

import androidx.compose.runtime.y1_2;

public final class ComposeGroupKt {
    public static final void skipToGroupEnd(y1_2 $this$skipToGroupEnd, androidx.compose.runtime.e_2<Object> applier, int targetIndex) {
        while (true) {
            if (targetIndex > $this$skipToGroupEnd.t && targetIndex < $this$skipToGroupEnd.s ||
                    $this$skipToGroupEnd.t == 0 && targetIndex == 0) {
                // target reached
                return;
            }
            $this$skipToGroupEnd.F();
            if ($this$skipToGroupEnd.q($this$skipToGroupEnd.t)) {
                applier.g();
            }
            $this$skipToGroupEnd.g();
        }
    }
}
