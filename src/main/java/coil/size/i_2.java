/*
 * Pre-draw listener that waits until h_2 can work out a size for the resolver's view, then
 * detaches itself and resumes the stored continuation with that size. Frames where no size can be
 * found yet are ignored, and the listener stays attached for the next frame.
 */
package coil.size;

import android.view.ViewTreeObserver;

import kotlin.Result;

import kotlinx.coroutines.k_2;
import kotlinx.coroutines.l_2;

public final class i_2 implements ViewTreeObserver.OnPreDrawListener {
    public boolean a;
    public final j_2<?> b;
    public final ViewTreeObserver c;
    public final k_2<f_2> d;

    public i_2(j_2 resolver, ViewTreeObserver observer, l_2 continuation) {
        this.b = resolver;
        this.c = observer;
        this.d = continuation;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        j_2<?> resolver = this.b;
        f_2 size = h_2.a(resolver);
        if (size != null) {
            ViewTreeObserver viewTreeObserver = this.c;
            // A stored observer that is no longer alive cannot remove listeners, so the view's
            // current observer is used instead.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                resolver.a().getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // Guards against resuming the continuation twice if another pre-draw fires before
            // removal takes effect.
            if (!this.a) {
                this.a = true;
                this.d.resumeWith(Result.constructor_impl(size));
            }
        }
        // Returning true lets the current frame draw whether or not a size was found.
        return true;
    }
}
