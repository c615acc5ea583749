/*
 * Gson fills the three private fields from the JSON names app_name, package_name and app_icon; a
 * name missing from the JSON leaves its field null, and the getters only read.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** A promoted app as the web service sends it. */
public class AdItem {
    @SerializedName("app_name")
    private String appName;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("app_icon")
    private String iconUrl;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
