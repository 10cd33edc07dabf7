package com.ixdario.fido.sdk;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Bitmap cache whose strongly held values stay within maxSize bytes. Every key keeps a
 * subclass-made reference to its value; when a put would pass the limit, subclasses choose which
 * value to give up through evictLargest, and that value then stays reachable only through its
 * reference.
 */
public abstract class SizeLimitedCache {
    public final int maxSize;
    public final Map<String, Reference<Bitmap>> references = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());
    public final List<Bitmap> hardCache = Collections.synchronizedList(new LinkedList<Bitmap>());
    public int cacheSize;

    public SizeLimitedCache(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * A value larger than maxSize alone is kept only through its reference, and false is returned.
     */
    public boolean put(String key, Bitmap value) {
        boolean kept = false;
        int valueSize = sizeOf(value);
        synchronized (this) {
            if (valueSize < maxSize) {
                while (cacheSize + valueSize > maxSize) {
                    Bitmap evicted = evictLargest();
                    if (evicted == null || !hardCache.remove(evicted)) {
                        break;
                    }
                    cacheSize -= sizeOf(evicted);
                }
                hardCache.add(value);
                cacheSize += valueSize;
                kept = true;
            }
        }
        references.put(key, createReference(value));
        return kept;
    }

    /**
     * Null when the key is unknown or its value has been collected.
     */
    public Bitmap get(String key) {
        Reference<Bitmap> reference = references.get(key);
        return reference == null ? null : reference.get();
    }

    public Bitmap remove(String key) {
        Reference<Bitmap> reference = references.remove(key);
        Bitmap value = reference == null ? null : reference.get();
        if (value != null) {
            synchronized (this) {
                if (hardCache.remove(value)) {
                    cacheSize -= sizeOf(value);
                }
            }
        }
        return value;
    }

    public void clear() {
        synchronized (this) {
            hardCache.clear();
            cacheSize = 0;
        }
        references.clear();
    }

    public abstract int sizeOf(Bitmap value);

    public abstract Reference<Bitmap> createReference(Bitmap value);

    /**
     * Chooses the value to drop from the strongly held ones; null when there is none.
     */
    public abstract Bitmap evictLargest();
}
