package app.download3;

import org.jetbrains.annotations.NotNull;

/**
 * Closed set of six stateless singletons. Each variant has only its INSTANCE, so callers can
 * compare by identity or instanceof.
 */
public interface Mode {

    public final static class Variant1 implements Mode {
        @NotNull public final static Mode.Variant1 INSTANCE = new Mode.Variant1();
    }

    public final static class Variant2 implements Mode {
        @NotNull public final static Mode.Variant2 INSTANCE = new Mode.Variant2();
    }

    public final static class Variant3 implements Mode {
        @NotNull public final static Mode.Variant3 INSTANCE = new Mode.Variant3();
    }

    public final static class Variant4 implements Mode {
        @NotNull public final static Mode.Variant4 INSTANCE = new Mode.Variant4();
    }

    public final static class Variant5 implements Mode {
        @NotNull public final static Mode.Variant5 INSTANCE = new Mode.Variant5();
    }

    public final static class Variant6 implements Mode {
        @NotNull public final static Mode.Variant6 INSTANCE = new Mode.Variant6();
    }
}
