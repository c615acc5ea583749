// Replacement for Calligraphy's CalligraphyConfig: the app-wide default font path and font attribute.
package uk.co.chrisjenx.calligraphy;

public class CalligraphyConfig {
    /**
     * Before initDefault there is no font path and attribute 0, so no font is set.
     */
    private static CalligraphyConfig instance = new CalligraphyConfig(new Builder());

    final String fontPath;
    final int attrId;

    private CalligraphyConfig(Builder builder) {
        fontPath = builder.fontPath;
        attrId = builder.attrId;
    }

    public static void initDefault(CalligraphyConfig config) {
        instance = config;
    }

    static CalligraphyConfig get() {
        return instance;
    }

    public static class Builder {
        private String fontPath;
        private int attrId;

        /** Asset path of the font every TextView gets unless its layout names another. */
        public Builder setDefaultFontPath(String path) {
            fontPath = path;
            return this;
        }

        /** Attribute a layout can use on a TextView to name its own font asset. */
        public Builder setFontAttrId(int id) {
            attrId = id;
            return this;
        }

        public CalligraphyConfig build() {
            return new CalligraphyConfig(this);
        }
    }
}
