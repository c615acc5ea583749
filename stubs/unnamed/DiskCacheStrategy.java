// Replacement for Glide's DiskCacheStrategy: which data goes to the disk cache (this loader keeps none, so it is only recorded).
package unnamed;

public enum DiskCacheStrategy {
    /**
     * Glide also has NONE, DATA, RESOURCE and AUTOMATIC.
     */
    ALL
}
