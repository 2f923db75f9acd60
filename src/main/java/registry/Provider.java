/*
 * Yields a FeedPageAppItem each time get is called.
 */
package registry;

import feed.FeedPageAppItem;

public interface Provider {
    FeedPageAppItem get();
}
