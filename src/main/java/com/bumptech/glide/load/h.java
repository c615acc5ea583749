package com.bumptech.glide.load;

import java.security.MessageDigest;

import unnamed.Preconditions;

/**
 * An option is identified only by its key string. equals and hashCode ignore the default value and
 * the updater.
 */
public final class h<T> {
    // Updater that adds nothing to the digest.
    private static final b<Object> e = new b<Object>() {
        @Override
        public void a(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    private final T a;
    private final b<T> b;
    private final String c;
    /**
     * Caches the key bytes after first use. It is volatile so a filled cache is seen by other
     * threads.
     */
    private volatile byte[] d;

    private h(String key, T value, b<T> updater) {
        Preconditions.checkNotNull(key);
        this.c = key;
        this.a = value;
        Preconditions.checkNotNull(updater);
        this.b = updater;
    }

    /**
     * Options made without an updater use e, so they add nothing to a digest.
     */
    public static <T> h<T> a(String key) {
        return new h<>(key, null, b());
    }

    public static <T> h<T> a(String key, T defaultValue) {
        return new h<>(key, defaultValue, b());
    }

    public static <T> h<T> a(String key, T defaultValue, b<T> updater) {
        return new h<>(key, defaultValue, updater);
    }

    /**
     * The unchecked cast holds because e never reads its value.
     */
    private static <T> b<T> b() {
        return (b<T>) e;
    }

    private byte[] c() {
        if (this.d == null) {
            this.d = this.c.getBytes(g.a);
        }

        return this.d;
    }

    public T a() {
        return this.a;
    }

    /**
     * The updater receives the cached key bytes, not the key string.
     */
    public void a(T value, MessageDigest messageDigest) {
        this.b.a(this.c(), value, messageDigest);
    }

    public boolean equals(Object o) {
        if (o instanceof h) {
            h<?> other = (h<?>) o;
            return this.c.equals(other.c);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.c.hashCode();
    }

    public String toString() {
        return "Option{key='" + this.c + '\'' + '}';
    }

    public interface b<T> {
        void a(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
