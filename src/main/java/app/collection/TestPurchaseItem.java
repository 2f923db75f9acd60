/*
 * Shared item whose text is the test-purchase description string resource, wrapped in
 * StringValue.Res and stored by StringValueItem.
 */
package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;
import ru.jalnotro.core.presentation.entity.StringValue;

public final class TestPurchaseItem extends StringValueItem {
    @NotNull
    public static final TestPurchaseItem instance = new TestPurchaseItem();

    public TestPurchaseItem() {
        super(new StringValue.Res(R.string.common_test_purchase_description));
    }
}
