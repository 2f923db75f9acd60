/*
 * Immutable BaseModel holding an array of items; the getter returns the stored array itself, so
 * callers can change its elements.
 */
package app.model;

import base.BaseModel;
import items.ItemsResponse;

public final class ItemsResult extends BaseModel {
    private final ItemsResponse.Data.Item[] items;

    public ItemsResult(ItemsResponse.Data.Item[] items) {
        this.items = items;
    }

    public final ItemsResponse.Data.Item[] getItems() {
        return items;
    }
}
