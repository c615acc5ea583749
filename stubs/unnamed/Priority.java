// Replacement for Glide's Priority: how urgent a request is (recorded in the request options).
package unnamed;

public enum Priority {
    /**
     * Glide also has IMMEDIATE, NORMAL and LOW.
     */
    HIGH
}
