/*
 * Extends the size-limited cache for bitmaps by keeping each stored bitmap's byte size in a
 * synchronized side map, so the largest can be chosen for eviction. put records a size only when
 * the parent accepts the entry, while remove and clear keep the side map in step with the parent.
 */
package com.ixdario.fido.sdk;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BitmapLruCache extends SizeLimitedCache {
    public final Map<Bitmap, Integer> bitmapSizes = Collections.synchronizedMap(new HashMap());

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            this.bitmapSizes.put(value, this.sizeOf(value));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference(value);
    }

    @Override
    public void clear() {
        this.bitmapSizes.clear();
        super.clear();
    }

    @Override
    public int sizeOf(Bitmap data) {
        // The byte count is row bytes times height, e.g. 400 bytes per row over 300 rows gives
        // 120000.
        return data.getRowBytes() * data.getHeight();
    }

    @Override
    public Bitmap evictLargest() {
        Set<Map.Entry<Bitmap, Integer>> m = this.bitmapSizes.entrySet();
        Bitmap _largest = null;
        int largest_size = 0;
        // Iterating a synchronized map needs a manual lock on it; the strict comparison keeps the
        // first entry met among equal sizes, so ties follow hash order.
        synchronized(this.bitmapSizes) {
            Iterator<Map.Entry<Bitmap, Integer>> it = m.iterator();

            while(true) {
                if (!it.hasNext()) {
                    break;
                }

                Map.Entry<Bitmap, Integer> e = it.next();
                if (_largest == null) {
                    _largest = e.getKey();
                    largest_size = e.getValue();
                } else {
                    int size = e.getValue();
                    if (size > largest_size) {
                        _largest = e.getKey();
                        largest_size = size;
                    }
                }
            }
        }

        // With an empty map this removes and returns null.
        this.bitmapSizes.remove(_largest);
        return _largest;
    }

    @Override
    public Bitmap remove(String key) {
        // Fetched before the parent removal, since afterwards the key no longer leads to the
        // bitmap whose size must be dropped.
        Bitmap previous = super.get(key);
        if (previous != null) {
            this.bitmapSizes.remove(previous);
        }

        return super.remove(key);
    }
}
