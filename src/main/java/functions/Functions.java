package functions;

import functional.Action;
import functional.Consumer;
import functional.Function;

import java.util.concurrent.Callable;

/**
 * Shared no-op and constant helpers. The no-op classes hold no state, so one static instance
 * serves every caller.
 */
public final class Functions {

    public static final EmptyRunnable EMPTY_RUNNABLE = new EmptyRunnable();

    public static final EmptyAction EMPTY_ACTION = new EmptyAction();

    public static final EmptyConsumer EMPTY_CONSUMER = new EmptyConsumer();

    /**
     * Ignores any argument and always returns the same value reference, whether used as a Function
     * or a Callable.
     */
    public static final class ConstantFunction<T, U> implements Callable<U>, Function<T, U> {
        public final U value;

        public ConstantFunction(U value) {
            this.value = value;
        }

        @Override // functional.Function
        public U apply(T t) throws Exception {
            return this.value;
        }

        @Override // java.util.concurrent.Callable
        public U call() throws Exception {
            return this.value;
        }
    }

    /**
     * toString gives a fixed name so the no-op is recognisable in logs.
     */
    public static final class EmptyAction implements Action {
        @Override // functional.Action
        public void run() {
        }

        public String toString() {
            return "EmptyAction";
        }
    }

    public static final class EmptyConsumer implements Consumer<Object> {
        @Override // functional.Consumer
        public void accept(Object obj) {
        }

        public String toString() {
            return "EmptyConsumer";
        }
    }

    public static final class EmptyRunnable implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
        }

        public String toString() {
            return "EmptyRunnable";
        }
    }
}
