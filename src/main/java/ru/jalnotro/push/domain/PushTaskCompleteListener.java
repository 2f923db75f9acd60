/*
 * A completion listener for a Play services Task that passes the task's result, or null when the
 * task did not succeed, to p on the held channel.
 */
package ru.jalnotro.push.domain;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.channels.k_2;

public final class PushTaskCompleteListener implements OnCompleteListener {
    public final k_2 channel;

    public PushTaskCompleteListener(k_2 channel) {
        this.channel = channel;
    }

    @Override
    public final void onComplete(Task task) {
        // isSuccessful is checked first because getResult throws on a failed task.
        Object obj = task.isSuccessful() ? task.getResult() : null;
        channel.p(obj);
    }
}
