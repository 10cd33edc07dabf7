/*
 * Stand-in for the Wire protobuf runtime repackaged in mPaaS (not served): an extension field of an extendable
 * message: the message type it extends, its tag number and its name.
 */
package com.mpaas.thirdparty.squareup.wire;

public final class Extension<T extends ExtendableMessage<?>, E> {

    private final Class<T> extendedType;
    private final int tag;
    private final String name;

    public Extension(Class<T> extendedType, int tag, String name) {
        this.extendedType = extendedType;
        this.tag = tag;
        this.name = name;
    }

    public Class<T> getExtendedType() {
        return extendedType;
    }

    public int getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }
}
