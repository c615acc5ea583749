// Replacement for Glide's Resource: a decoded value (such as a Bitmap) handed between decoders and transformations.
package unnamed;

public interface Resource<Z> {
    /**
     * Glide's Resource also has getResourceClass, getSize and recycle.
     */
    Z get();
}
