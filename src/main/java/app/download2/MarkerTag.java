package app.download2;

import org.jetbrains.annotations.NotNull;

/**
 * Closed set of five stateless tags. Each variant is used through its single instance, and none
 * overrides equals, so tags compare by identity.
 */
public sealed interface MarkerTag permits MarkerTag.FifthMarker, MarkerTag.FirstMarker, MarkerTag.FourthMarker,
        MarkerTag.SecondMarker, MarkerTag.ThirdMarker {

    final class FifthMarker implements MarkerTag {

        @NotNull
        public static final FifthMarker instance = new FifthMarker();
    }

    final class FirstMarker implements MarkerTag {

        @NotNull
        public static final FirstMarker instance = new FirstMarker();
    }

    final class FourthMarker implements MarkerTag {

        @NotNull
        public static final FourthMarker instance = new FourthMarker();
    }

    final class SecondMarker implements MarkerTag {

        @NotNull
        public static final SecondMarker instance = new SecondMarker();
    }

    final class ThirdMarker implements MarkerTag {

        @NotNull
        public static final ThirdMarker instance = new ThirdMarker();
    }
}
