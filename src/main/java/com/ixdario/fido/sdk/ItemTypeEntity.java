package com.ixdario.fido.sdk;

/**
 * Same contract as {@link MultiItemEntity}: the item's row type, read by multi-type adapters.
 */
public interface ItemTypeEntity extends MultiItemEntity {
    @Override
    int getItemType();
}
