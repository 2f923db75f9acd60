/*
 * Builds placeholder items for loading screens. getAppInfoShimmers makes five items that share one
 * app-item composable, each with its own id made from the "AppInfo" prefix and an index from 0 to
 * 4. getHeaderWithTextsShimmerComposeItem returns one header item with index 0.
 */
package com.jalnotro.compose.core.uitils;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.jalnotro.compose.items.ShimmerComposeItem;

import java.util.ArrayList;

import app.menu.IdGenerator;

import org.jetbrains.annotations.NotNull;

public final class ShimmersUtilsKt {
    @NotNull
    public static final ArrayList<ShimmerComposeItem> getAppInfoShimmers() {
        ArrayList<ShimmerComposeItem> arrayList = new ArrayList<>(5);
        // The loop count matches the list's initial capacity, so the list never grows.
        for (int i = 0; i < 5; i++) {
            arrayList.add(new ShimmerComposeItem(IdGenerator.generate("AppInfo", i), ComposableSingletons.INSTANCE.getAppItemShimmer()));
        }
        return arrayList;
    }

    @NotNull
    public static final ShimmerComposeItem getHeaderWithTextsShimmerComposeItem() {
        return new ShimmerComposeItem(IdGenerator.generate("HeaderWithTextsShimmer", 0), HeaderWithTextsShimmerComposeItemKt.getHeaderWithTextsShimmerComposeItem(4));
    }
}
