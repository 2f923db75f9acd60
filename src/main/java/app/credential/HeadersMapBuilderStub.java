/*
 * A MapBuilder that records nothing. key, value and reset have no effect, and build returns a new
 * empty LinkedHashMap on every call, so any headers built through it come out empty. begin,
 * addText and addNumber throw a NullPointerException, so callers must not use them.
 */
package app.credential;

import java.util.LinkedHashMap;

import mapping.MapBuilder;

public final class HeadersMapBuilderStub extends MapBuilder {

    @Override
    public MapBuilder key(String key) {
        return this;
    }

    @Override
    public LinkedHashMap<String, String> build() {
        return new LinkedHashMap<>();
    }

    @Override
    public MapBuilder value(String value) {
        return this;
    }

    @Override
    public void reset() {
    }

    @Override
    public MapBuilder begin() {
        throw null;
    }

    @Override
    public MapBuilder addText(String text) {
        throw null;
    }

    @Override
    public MapBuilder addNumber(int number) {
        throw null;
    }
}
