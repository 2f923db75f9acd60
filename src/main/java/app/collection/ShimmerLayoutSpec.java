/*
 * Catalogue of twenty layout presets, each wrapping a single R.layout id named shimmer_*. The
 * abstract base only stores that id. Every nested final class passes its own layout to the
 * constructor and publishes one shared instance, so a ShimmerLayoutSpec reference is all that is
 * needed to read layoutRes. Adding a preset means adding a nested class with its layout constant
 * and its instance field.
 */
package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class ShimmerLayoutSpec {
    /**
     * A compile-time R.layout identifier, not a view. It is final and set once in the constructor,
     * so a preset never switches layouts after creation.
     */
    public final int layoutRes;

    /**
     * Accepts any int without checking that it names a layout resource. Each shown subclass passes
     * a different R.layout constant.
     */
    public ShimmerLayoutSpec(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public static final class ShimmerSubscriptionDetails extends ShimmerLayoutSpec {
        /**
         * The instance is created when the nested class is first initialised. The constructor is
         * public, so further instances can be made; equals is not overridden, so they never equal
         * this one.
         */
        @NotNull
        public static final ShimmerSubscriptionDetails instance = new ShimmerSubscriptionDetails();

        public ShimmerSubscriptionDetails() {
            super(R.layout.shimmer_subscription_details);
        }
    }

    public static final class ShimmerArticleScreenshots extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerArticleScreenshots instance = new ShimmerArticleScreenshots();

        public ShimmerArticleScreenshots() {
            super(R.layout.shimmer_article_screenshots);
        }
    }

    /**
     * Each of the subscription presets here (details, button and the plain one) points at its own
     * layout file.
     */
    public static final class ShimmerSubscriptionButton extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerSubscriptionButton instance = new ShimmerSubscriptionButton();

        public ShimmerSubscriptionButton() {
            super(R.layout.shimmer_subscription_button);
        }
    }

    public static final class ShimmerArticleSummary extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerArticleSummary instance = new ShimmerArticleSummary();

        public ShimmerArticleSummary() {
            super(R.layout.shimmer_article_summary);
        }
    }

    public static final class ShimmerArticleHeader extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerArticleHeader instance = new ShimmerArticleHeader();

        public ShimmerArticleHeader() {
            super(R.layout.shimmer_article_header);
        }
    }

    /**
     * Separate from ShimmerAppInfo, ShimmerAppInfoBrief and ShimmerAppInfoScreenshots, which each
     * name a different layout.
     */
    public static final class ShimmerDetailsAppInfo extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerDetailsAppInfo instance = new ShimmerDetailsAppInfo();

        public ShimmerDetailsAppInfo() {
            super(R.layout.shimmer_details_app_info);
        }
    }

    public static final class ShimmerAppInfoBrief extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerAppInfoBrief instance = new ShimmerAppInfoBrief();

        public ShimmerAppInfoBrief() {
            super(R.layout.shimmer_app_info_brief);
        }
    }

    public static final class ShimmerScreenshotsMedium extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerScreenshotsMedium instance = new ShimmerScreenshotsMedium();

        public ShimmerScreenshotsMedium() {
            super(R.layout.shimmer_screenshots_medium);
        }
    }

    public static final class ShimmerAppInfoScreenshots extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerAppInfoScreenshots instance = new ShimmerAppInfoScreenshots();

        public ShimmerAppInfoScreenshots() {
            super(R.layout.shimmer_app_info_screenshots);
        }
    }

    public static final class ShimmerOtherApps extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerOtherApps instance = new ShimmerOtherApps();

        public ShimmerOtherApps() {
            super(R.layout.shimmer_other_apps);
        }
    }

    /**
     * The profile presets come as two, top and item, each with its own layout.
     */
    public static final class ShimmerProfileTop extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerProfileTop instance = new ShimmerProfileTop();

        public ShimmerProfileTop() {
            super(R.layout.shimmer_profile_top);
        }
    }

    public static final class ShimmerProfileItem extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerProfileItem instance = new ShimmerProfileItem();

        public ShimmerProfileItem() {
            super(R.layout.shimmer_profile_item);
        }
    }

    public static final class ShimmerFilters extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerFilters instance = new ShimmerFilters();

        public ShimmerFilters() {
            super(R.layout.shimmer_filters);
        }
    }

    public static final class ShimmerFeedCategories extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerFeedCategories instance = new ShimmerFeedCategories();

        public ShimmerFeedCategories() {
            super(R.layout.shimmer_feed_categories);
        }
    }

    public static final class ShimmerFeedPromo extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerFeedPromo instance = new ShimmerFeedPromo();

        public ShimmerFeedPromo() {
            super(R.layout.shimmer_feed_promo);
        }
    }

    public static final class ShimmerHeader extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerHeader instance = new ShimmerHeader();

        public ShimmerHeader() {
            super(R.layout.shimmer_header);
        }
    }

    public static final class ShimmerSubscription extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerSubscription instance = new ShimmerSubscription();

        public ShimmerSubscription() {
            super(R.layout.shimmer_subscription);
        }
    }

    public static final class ShimmerDetails extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerDetails instance = new ShimmerDetails();

        public ShimmerDetails() {
            super(R.layout.shimmer_details);
        }
    }

    public static final class ShimmerCategories extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerCategories instance = new ShimmerCategories();

        public ShimmerCategories() {
            super(R.layout.shimmer_categories);
        }
    }

    public static final class ShimmerAppInfo extends ShimmerLayoutSpec {
        @NotNull
        public static final ShimmerAppInfo instance = new ShimmerAppInfo();

        public ShimmerAppInfo() {
            super(R.layout.shimmer_app_info);
        }
    }
}
