/*
 * Stand-in for the Wire protobuf runtime repackaged in mPaaS (not served): the base of a message that can carry
 * extensions. Only the type is used (as the key of an extension registry).
 */
package com.mpaas.thirdparty.squareup.wire;

public abstract class ExtendableMessage<T extends ExtendableMessage<?>> {
}
