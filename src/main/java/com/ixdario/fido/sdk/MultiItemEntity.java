package com.ixdario.fido.sdk;

/**
 * A list item that says which row layout it uses. Multi-type adapters register one layout per
 * type and pick the row for each item by getItemType().
 */
public interface MultiItemEntity {
    int getItemType();
}
