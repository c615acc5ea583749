package com.bumptech.glide.load;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class i implements g {
    private final SimpleArrayMap<h<?>, Object> b = new ArrayMap<>();

    private static <T> void a(h<T> option, Object value, MessageDigest messageDigest) {
        option.a((T) value, messageDigest);
    }

    public <T> i a(h<T> option, T value) {
        this.b.put(option, value);
        return this;
    }

    /**
     * containsKey is checked rather than a null result, so an explicitly stored null wins over the
     * option's default.
     */
    public <T> T a(h<T> option) {
        return this.b.containsKey(option) ? (T) this.b.get(option) : option.a();
    }

    /**
     * Values from other replace this map's values for equal keys.
     */
    public void a(i other) {
        this.b.putAll(other.b);
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // Each stored option feeds its own updater, in map index order.
        for (int index = 0; index < this.b.size(); ++index) {
            a(this.b.keyAt(index), this.b.valueAt(index), messageDigest);
        }

    }

    public boolean equals(Object o) {
        if (o instanceof i) {
            i other = (i) o;
            return this.b.equals(other.b);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.b.hashCode();
    }

    public String toString() {
        return "Options{values=" + this.b + '}';
    }
}
