/*
 * Keeps a thread-safe set of Disposable resources that are disposed together. Add and remove first
 * check the volatile flag without a lock, then lock this instance. Once dispose runs, the set is
 * detached, later adds dispose their argument at once and removes return false. Errors from
 * members are gathered and rethrown after every member was tried.
 */
package app.rx.disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.c_2;

import java.util.ArrayList;

import app.rx.container.DisposableContainer;
import app.rx.exceptions.FatalErrors;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Open-addressing hash set, created on the first add and set to null on dispose.
     */
    public c_2<Disposable> disposables;
    /**
     * Volatile so that the unlocked fast-path checks see a dispose made by another thread.
     */
    public volatile boolean disposed;

    /**
     * Visits every slot of the backing array, and empty slots fail the instanceof test. Each
     * caught error passes FatalErrors.throwIfFatal before being kept. A single kept error is
     * rethrown through ExceptionHelper.a, and two or more are wrapped in a CompositeException.
     */
    public static void disposeAll(c_2 set) {
        if (set == null) {
            return;
        }
        Object[] objArr = set.d;
        ArrayList arrayList = null;
        for (Object obj : objArr) {
            if (obj instanceof Disposable) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable th) {
                    FatalErrors.throwIfFatal(th);
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(th);
                }
            }
        }
        if (arrayList != null) {
            if (arrayList.size() == 1) {
                throw ExceptionHelper.a((Throwable) arrayList.get(0));
            }
            throw new CompositeException(arrayList);
        }
    }

    @Override // app.rx.disposable.Disposable
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        c_2<Disposable> set;
        // Rechecking under the lock lets only one caller take the set. Members are disposed after
        // the lock is released, so their code runs without holding this monitor.
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        disposeAll(set);
    }

    @Override // app.rx.disposable.Disposable
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override // app.rx.container.DisposableContainer
    public final boolean remove(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposables is null");
        }
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            c_2<Disposable> set = this.disposables;
            if (set != null) {
                // open-addressing lookup: golden-ratio hash, then linear probing
                Object[] keys = set.d;
                int mask = set.a;
                int hash = disposable.hashCode() * -1640531527;
                int pos = (hash ^ hash >>> 16) & mask;
                Object current = keys[pos];
                if (current != null) {
                    while (!current.equals(disposable)) {
                        // Probing wraps at the table end: with mask 15, position 15 moves to (15 +
                        // 1) & 15 = 0.
                        pos = pos + 1 & mask;
                        current = keys[pos];
                        if (current == null) {
                            return false;
                        }
                    }
                    // The match is found by equals, not identity; the slot, mask and array go to
                    // set.b.
                    set.b(pos, mask, keys);
                    return true;
                }
            }
            return false;
        }
    }

    @Override // app.rx.container.DisposableContainer
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    c_2<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new c_2<>();
                        this.disposables = set;
                    }
                    set.a(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the caller's resource is not
        // left live.
        disposable.dispose();
        return false;
    }

    @Override // app.rx.container.DisposableContainer
    public final boolean removeAndDispose(Disposable disposable) {
        // Disposes only a resource that was actually removed; an absent one is left untouched.
        if (!remove(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }
}
