/*
 * Option is a typed, keyed setting that carries a default value and an updater, which writes the
 * key's bytes and a value into a MessageDigest when a disk cache key is built. Memory options
 * share one updater that writes nothing, while disk options use the updater the caller passes.
 * Equality and hashing look at the key alone, so two options with the same key and different
 * defaults stand for the same map entry. The key's bytes are encoded at the first update and then
 * reused.
 */
package com.bumptech.glide.load;

import java.security.MessageDigest;

import unnamed.Preconditions;

public final class Option<T> {
    // Updater that adds nothing to the digest.
    private static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    private final T defaultValue;
    private final CacheKeyUpdater<T> cacheKeyUpdater;
    private final String key;
    /**
     * Being volatile, the cached array is seen fully assigned by other threads; two threads racing
     * here may each encode the key, and each stores an equal array.
     */
    private volatile byte[] keyBytes;

    private Option(String key, T value, CacheKeyUpdater<T> updater) {
        // Only the key and the updater are null-checked; the default may be null, and memory(key)
        // passes null.
        Preconditions.checkNotNull(key);
        this.key = key;
        this.defaultValue = value;
        Preconditions.checkNotNull(updater);
        this.cacheKeyUpdater = updater;
    }

    /**
     * Options made without an updater use EMPTY_UPDATER, so they add nothing to a digest.
     */
    public static <T> Option<T> memory(String key) {
        return new Option<>(key, null, emptyUpdater());
    }

    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue, emptyUpdater());
    }

    public static <T> Option<T> disk(String key, T defaultValue, CacheKeyUpdater<T> updater) {
        return new Option<>(key, defaultValue, updater);
    }

    /**
     * The unchecked cast holds because EMPTY_UPDATER never reads its value.
     */
    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    private byte[] getKeyBytes() {
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(Key.CHARSET);
        }

        return this.keyBytes;
    }

    public T getDefaultValue() {
        return this.defaultValue;
    }

    public void update(T value, MessageDigest messageDigest) {
        // Each call hands the cached key bytes and the given value to the updater; for options
        // made by memory(...) the digest is left unchanged.
        this.cacheKeyUpdater.update(this.getKeyBytes(), value, messageDigest);
    }

    /**
     * Only the key is compared: memory("k", 1) equals memory("k", 2), and a disk option equals a
     * memory option with the same key.
     */
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    public String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
