/*
 * Both constructors leave titleRes at 0, so subclasses must override getTitleRes to supply a
 * title.
 */
package app.collection;

public abstract class ThemeItemBase {
    public final int titleRes;

    public ThemeItemBase() {
        this(0);
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    public ThemeItemBase(int marker) {
        this.titleRes = 0;
    }

}
