/*
 * Indexes extensions per extended message class twice, by tag number and by name, so either key
 * finds the same object. Both outer maps gain a class key together on its first registration, and
 * lookups return null when the class or the key is unknown.
 */
package com.ixdario.fido.sdk;

import com.mpaas.thirdparty.squareup.wire.ExtendableMessage;
import com.mpaas.thirdparty.squareup.wire.Extension;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ExtensionRegistry {
    public final Map<Class<? extends ExtendableMessage>, Map<Integer, Extension<?, ?>>> extensionsByTag = new LinkedHashMap();
    public final Map<Class<? extends ExtendableMessage>, Map<String, Extension<?, ?>>> extensionsByName = new LinkedHashMap();

    public final <T extends ExtendableMessage<?>, E> void register(Extension<T, E> extension) {
        Class extendedType = extension.getExtendedType();
        Map<Integer, Extension<?, ?>> byTag = this.extensionsByTag.get(extendedType);
        Map<String, Extension<?, ?>> byName = this.extensionsByName.get(extendedType);

        // Only byTag is tested because both inner maps are created here together.
        if (byTag == null) {
            byTag = new LinkedHashMap();
            byName = new LinkedHashMap();
            this.extensionsByTag.put(extendedType, byTag);
            this.extensionsByName.put(extendedType, byName);
        }

        // A reused tag or name overwrites only its own index; e.g. registering (tag 5, "a") then
        // (tag 5, "b") leaves tag 5 pointing to "b" while names "a" and "b" both remain.
        byTag.put(extension.getTag(), extension);
        byName.put(extension.getName(), extension);
    }

    public final <T extends ExtendableMessage<?>, E> Extension<T, E> getByTag(Class<T> extendedType, int tag) {
        Map<Integer, Extension<?, ?>> byTag = this.extensionsByTag.get(extendedType);

        if (byTag == null) {
            return null;
        }

        return (Extension<T, E>) byTag.get(tag);
    }

    public final <T extends ExtendableMessage<?>, E> Extension<T, E> getByName(Class<T> extendedType, String name) {
        Map<String, Extension<?, ?>> byName = this.extensionsByName.get(extendedType);

        if (byName == null) {
            return null;
        }

        return (Extension<T, E>) byName.get(name);
    }
}
