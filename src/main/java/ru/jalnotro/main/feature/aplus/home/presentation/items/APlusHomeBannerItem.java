package ru.jalnotro.main.feature.aplus.home.presentation.items;

import composeitem.CatalogItem;
import ru.jalnotro.R;

/**
 * Catalog item for the A-plus home banner.
 */
public final class APlusHomeBannerItem extends CatalogItem {

            public final String imageUrl;

            public final int defaultImageRes;

            public final androidx.compose.ui.Modifier modifier;

    public APlusHomeBannerItem(String str) {
        // A null URL passes the bundled banner drawable id as the first CatalogItem argument
        // instead.
        super(str == null ? Integer.valueOf(R.drawable.img_aplus_home_banner) : str, R.id.adapter_id_home_aplus_banner);
        this.imageUrl = str;
        this.defaultImageRes = R.drawable.img_aplus_home_banner;
        this.modifier = null;
    }
}
