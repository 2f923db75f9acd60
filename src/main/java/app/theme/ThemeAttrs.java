/*
 * Holds one public static array of thirteen integer attribute ids.
 */
package app.theme;

public final class ThemeAttrs {
    public static final int[] attrs = {16843037, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723};
}
