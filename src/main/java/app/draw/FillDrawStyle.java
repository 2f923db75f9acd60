/*
 * A DrawStyle subtype whose shared instance DrawScopeHelper passes as the default style.
 */
package app.draw;

import org.jetbrains.annotations.NotNull;

public final class FillDrawStyle extends DrawStyle {

    @NotNull
    public static final FillDrawStyle instance = new FillDrawStyle();
}
