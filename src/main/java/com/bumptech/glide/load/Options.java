/*
 * Options maps each Option to a value and serves as a cache Key. get falls back to the option's
 * default only when the option is absent, so a stored null wins over the default.
 * updateDiskCacheKey passes each stored entry to its option's updater, in the map's index order.
 */
package com.bumptech.glide.load;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class Options implements Key {
    private final SimpleArrayMap<Option<?>, Object> values = new ArrayMap<>();

    /**
     * The unchecked cast relies on set pairing each option with a value of its own type T.
     */
    private static <T> void updateDiskCacheKey(Option<T> option, Object value, MessageDigest messageDigest) {
        option.update((T) value, messageDigest);
    }

    public <T> Options set(Option<T> option, T value) {
        this.values.put(option, value);
        return this;
    }

    public <T> T get(Option<T> option) {
        // Presence is tested with containsKey instead of a null check, so after set(a, null) this
        // returns null, not a's default.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.getDefaultValue();
    }

    public void putAll(Options other) {
        // Entries from other replace entries here whose options are equal: with b stored as 2,
        // merging b as 3 leaves 3.
        this.values.putAll(other.values);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The walk follows the ArrayMap's index order, not the order of set calls: the test sets b
        // before a and still sees a digested first.
        for (int index = 0; index < this.values.size(); ++index) {
            updateDiskCacheKey(this.values.keyAt(index), this.values.valueAt(index), messageDigest);
        }

    }

    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return this.values.equals(other.values);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.values.hashCode();
    }

    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
