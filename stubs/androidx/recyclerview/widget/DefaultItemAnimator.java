// Replacement for androidx.recyclerview's DefaultItemAnimator: accepted by RecyclerView, animates nothing.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
