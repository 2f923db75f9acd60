/*
 * Shared title item for the download-receipt string. It reaches TitleStyle as a StringValue.Res
 * wrapper, together with the primary text colour attribute.
 */
package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;
import ru.jalnotro.core.presentation.entity.StringValue;

public final class DownloadReceiptItem extends TitleStyle {
    @NotNull
    public static final DownloadReceiptItem instance = new DownloadReceiptItem();

    public DownloadReceiptItem() {
        super(new StringValue.Res(R.string.download_receipt), R.attr.textColorPrimary);
    }
}
