/*
 * A MapBuilder subclass that adds nothing and inherits all of its behaviour unchanged.
 */
package app.credential;

import mapping.MapBuilder;

public final class PlainHeadersMapBuilder extends MapBuilder {
}
