/*
 * Base for items carrying one text value. The constructor accepts only a resource-backed
 * StringValue.Res, though the field is typed StringValue.
 */
package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.core.presentation.entity.StringValue;

public abstract class StringValueItem {
    @NotNull
    public final StringValue value;

    public StringValueItem(StringValue.Res res) {
        this.value = res;
    }
}
