/*
 * Gives reusable RxJava function objects. ConstantFunction ignores its input and always yields the
 * value it was given, whether it is used as a Function or as a Callable. The three empty types do
 * nothing when called and report their own names from toString. Shared instances of these three
 * are kept in static fields, so callers need not build new ones.
 */
package functions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class Functions {

    /**
     * Each of these static instances is stateless, so one copy can be reused anywhere.
     */
    public static final EmptyRunnable EMPTY_RUNNABLE = new EmptyRunnable();

    public static final EmptyAction EMPTY_ACTION = new EmptyAction();

    public static final EmptyConsumer EMPTY_CONSUMER = new EmptyConsumer();

    /**
     * Both apply and call return the same reference given to the constructor, so a null value is
     * returned as null.
     */
    public static final class ConstantFunction<T, U> implements Callable<U>, Function<T, U> {
        public final U value;

        public ConstantFunction(U value) {
            this.value = value;
        }

        @Override // io.reactivex.functions.Function
        public U apply(T t) throws Exception {
            return this.value;
        }

        @Override // java.util.concurrent.Callable
        public U call() throws Exception {
            return this.value;
        }
    }

    public static final class EmptyAction implements Action {
        @Override // io.reactivex.functions.Action
        public void run() {
        }

        /**
         * These fixed names make the shared instances easy to spot in logs.
         */
        public String toString() {
            return "EmptyAction";
        }
    }

    public static final class EmptyConsumer implements Consumer<Object> {
        @Override // io.reactivex.functions.Consumer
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
