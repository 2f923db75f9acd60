/*
 * Six stateless marker types implement Mode, each with one shared INSTANCE built at class load.
 * None overrides equals and their constructors are not private, so a reference comparison with
 * INSTANCE holds only for values taken from INSTANCE, while instanceof matches any instance.
 */
package app.download3;

import org.jetbrains.annotations.NotNull;

public interface Mode {

    public final static class Unknown implements Mode {
        @NotNull public final static Mode.Unknown INSTANCE = new Mode.Unknown();
    }

    public final static class NoInternet implements Mode {
        @NotNull public final static Mode.NoInternet INSTANCE = new Mode.NoInternet();
    }

    public final static class NotEnoughSpace implements Mode {
        @NotNull public final static Mode.NotEnoughSpace INSTANCE = new Mode.NotEnoughSpace();
    }

    public final static class Variant4 implements Mode {
        @NotNull public final static Mode.Variant4 INSTANCE = new Mode.Variant4();
    }

    public final static class NotAuthorized implements Mode {
        @NotNull public final static Mode.NotAuthorized INSTANCE = new Mode.NotAuthorized();
    }

    public final static class Variant6 implements Mode {
        @NotNull public final static Mode.Variant6 INSTANCE = new Mode.Variant6();
    }
}
