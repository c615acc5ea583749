package unnamed;

/**
 * Receives the actions of a StatusAdapter row. Share types: 1 WhatsApp, 2 Instagram, 3 the
 * chooser, 4 Facebook.
 */
public interface StatusActionListener {
    void shareStatus(int type, ShayariItem item);

    /**
     * Receives a short message to show, such as the copy confirmation.
     */
    void showSnackbar(String msg);
}
