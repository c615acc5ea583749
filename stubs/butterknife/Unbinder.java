// Replacement for butterknife's Unbinder: what ButterKnife.bind returns; unbind() does nothing unless a binding overrides it.
package butterknife;

/**
 * Butterknife's unbind is abstract and comes with an EMPTY instance; here unbind is an empty
 * default.
 */
public interface Unbinder {
    default void unbind() {
    }
}
