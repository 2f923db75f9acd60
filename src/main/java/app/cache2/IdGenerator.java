/*
 * Makes short IDs from the clock: the current millisecond in base 64, plus "." and an encoded
 * counter when several calls fall in the same millisecond. The counter and last prefix are static
 * and shared by all callers.
 */
package app.cache2;

import java.util.Date;

import text.ItemKeyBuilder;

/**
 * Генератор короткого ID: base64-подобный с префиксом таймстемпа в мс и счётчиком.
 */
public final class IdGenerator {

    public static final char[] ALPHABET =
        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();

    public static final int BASE = ALPHABET.length;

    public static final java.util.HashMap<Character, Integer> charIndex = new java.util.HashMap<>(BASE);

    static {
        for (int i = 0; i < BASE; i++) {
            charIndex.put(ALPHABET[i], i);
        }
    }

    public static int counter = 0;
    public static String lastPrefix;

    /**
     * The first call in a millisecond returns the bare prefix; later ones in that millisecond
     * append counters 0, 1, 2.
     */
    public static String next() {
        String prefix = encode(new Date().getTime());
        if (!prefix.equals(lastPrefix)) {
            counter = 0;
            lastPrefix = prefix;
            return prefix;
        }
        return ItemKeyBuilder.withSeparator(prefix, ".")
                .append(encode(counter++))
                .toString();
    }

    /**
     * Example: 65 gives "11" (1*64 + 1); 0 gives "0", since the do-while always emits one digit.
     */
    public static String encode(long ts) {
        StringBuilder sb = new StringBuilder();
        do {
            sb.insert(0, ALPHABET[(int) (ts % BASE)]);
            ts /= BASE;
        } while (ts > 0);
        return sb.toString();
    }
}
