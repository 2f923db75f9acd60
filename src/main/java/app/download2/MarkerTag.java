/*
 * Defines a sealed set of five tag types, each a final class with a static instance. Only these
 * five may implement the interface, so a switch over them can be exhaustive. None overrides
 * equals, so match tags by type or compare against the shared instance.
 */
package app.download2;

import org.jetbrains.annotations.NotNull;

public sealed interface MarkerTag permits MarkerTag.NotAuthorized, MarkerTag.Unknown, MarkerTag.FourthMarker,
        MarkerTag.NoInternet, MarkerTag.NotEnoughSpace {

    final class NotAuthorized implements MarkerTag {

        @NotNull
        public static final NotAuthorized instance = new NotAuthorized();
    }

    final class Unknown implements MarkerTag {

        @NotNull
        public static final Unknown instance = new Unknown();
    }

    final class FourthMarker implements MarkerTag {

        @NotNull
        public static final FourthMarker instance = new FourthMarker();
    }

    final class NoInternet implements MarkerTag {

        @NotNull
        public static final NoInternet instance = new NoInternet();
    }

    final class NotEnoughSpace implements MarkerTag {

        @NotNull
        public static final NotEnoughSpace instance = new NotEnoughSpace();
    }
}
