/*
 * Read access to the repeated MapField list shared by the ListMapsField message and its builder:
 * the whole list, one element by index, or the count.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ListMapsFieldOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    List<MapField>
    getMapFieldsListList();

    MapField getMapFieldsList(int index);

    int getMapFieldsListCount();

    @Override
    boolean isInitialized();
}
