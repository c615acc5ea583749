package unnamed;

import java.io.Serializable;

/**
 * One shayari or status from the bundled database. Serializable, so a list of them can travel in
 * an Intent to StatusDetail.
 */
public class ShayariItem implements Serializable {
    /**
     * For liked statuses FavouriteFragment sets this from the statusid column.
     */
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
