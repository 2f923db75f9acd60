/*
 * A DrawScopeApi that adds one member, flush.
 */
package app.draw;

public interface FlushableDrawScope extends DrawScopeApi {
    void flush();
}
