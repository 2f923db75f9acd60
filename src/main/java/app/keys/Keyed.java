package app.keys;

/**
 * Implementers supply an int key through getKey().
 */
public interface Keyed {
    int getKey();
}
