/*
 * Holds a 256-byte state table, a position within it and a key length.
 */
package rc4;

public final class Rc4State {
    public final int keyLength;
    public final byte[] state = new byte[256];
    public int position = 0;

    public Rc4State(int keyLength) {
        // The key length must be from 1 to 256, or the constructor throws.
        if (keyLength < 1 || keyLength > 256) {
            throw new IllegalArgumentException();
        }
        this.keyLength = keyLength;
    }
}
