/*
 * Catalog item for the A+ home banner under the banner adapter id. Its content key is the image
 * URL, or the bundled banner drawable id when the URL is null.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.items;

import composeitem.CatalogItem;
import ru.jalnotro.R;

public final class APlusHomeBannerItem extends CatalogItem {

            public final String imageUrl;

            public final int defaultImageRes;

            public final androidx.compose.ui.Modifier modifier;

    public APlusHomeBannerItem(String imageUrl) {
        super(imageUrl == null ? Integer.valueOf(R.drawable.img_aplus_home_banner) : imageUrl, R.id.adapter_id_home_aplus_banner);
        this.imageUrl = imageUrl;
        this.defaultImageRes = R.drawable.img_aplus_home_banner;
        this.modifier = null;
    }
}
