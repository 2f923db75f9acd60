/*
 * Task that runs a stored callback once each time it is executed.
 */
package timing;

import flows.Flows;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackTask extends Task {
    public final Function0<Unit> callback;

    public CallbackTask(String name, Flows.Callback callback) {
        // The name and true go to the Task constructor.
        super(name, true);
        this.callback = callback;
    }

    @Override // timing.Task
    public long execute() {
        this.callback.invoke();
        // Always returns -1 after the callback finishes.
        return -1L;
    }
}
