package com.ixdario.fido.sdk;

/**
 * Same contract as {@link fo0}: the item's row type, read by multi-type adapters.
 */
public interface ItemTypeProvider extends fo0 {
    @Override
    int getItemType();
}
