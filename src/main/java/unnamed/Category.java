package unnamed;

/**
 * A shayari category shown in the AllCategories grid: its name, its picture and the cat_id its
 * rows carry in shayri_data.
 */
public class Category {
    private final String name;
    /**
     * A drawable resource id, passed straight to setImageResource.
     */
    private final int drawableRes;
    /**
     * Sent as the "category" extra to StatusOpenActivity.
     */
    private final int id;

    public Category(String name, int drawableRes, int id) {
        this.name = name;
        this.drawableRes = drawableRes;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getId() {
        return id;
    }
}
