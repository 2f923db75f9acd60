package app.callbacks;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CallbackFactory {

    // Each set bit in mask drops the matching argument (bit 0 = first, bit 1 = second, bit 2 = third)
    public static ScrollListener create(Function2 function2, Function3 function3, Function2 function22, int mask) {
        Function2 first = (mask & 1) != 0 ? null : function2;
        Function3 second = (mask & 2) != 0 ? null : function3;
        Function2 third = (mask & 4) != 0 ? null : function22;
        // Dropped arguments become null. For example, mask 5 clears bits 0 and 2 and keeps only
        // function3.
        return new ScrollListener(first, second, third);
    }
}
