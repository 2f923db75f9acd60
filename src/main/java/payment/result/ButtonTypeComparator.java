/*
 * Sorts ButtonType constants by their enum declaration order, earliest first.
 */
package payment.result;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ru.telvolin.paysdk.presentation.result.model.ButtonType;

public final class ButtonTypeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments are cast first, so a non-ButtonType throws ClassCastException and a null
        // throws NullPointerException on ordinal().
        return ComparisonsKt.compareValues(((ButtonType) a).ordinal(), ((ButtonType) b).ordinal());
    }
}
