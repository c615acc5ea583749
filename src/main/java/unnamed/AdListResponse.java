package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Body of the "ads" endpoint: {"data": [AdItem, ...]}. */
public class AdListResponse {
    /**
     * Stays null when the body has no "data" field.
     */
    @SerializedName("data")
    private ArrayList<AdItem> data;

    public ArrayList<AdItem> getData() {
        return data;
    }
}
