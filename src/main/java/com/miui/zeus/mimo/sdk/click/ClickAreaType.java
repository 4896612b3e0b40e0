package com.miui.zeus.mimo.sdk.click;

/** The area of an ad view that was clicked; its tag is stored on the view. */
public enum ClickAreaType {
    TYPE_OTHER,
    TYPE_VIDEO,
    TYPE_PICTURE,
    TYPE_FULL_VIDEO,
    TYPE_ICON,
    TYPE_BRAND,
    TYPE_SUMMARY,
    TYPE_BUTTON,
    TYPE_ADMARK,
    TYPE_SCORE_TAG,
    TYPE_COUNTDOWN,
    TYPE_CPM_BUTTON,
    TYPE_NATIVE_SHAKE,
    TYPE_TOP_CARD,
    TYPE_TOP_ICON,
    TYPE_TOP_BUTTON,
    TYPE_BOTTOM_CARD,
    TYPE_BOTTOM_ICON,
    TYPE_BOTTOM_BUTTON,
    TYPE_END_CARD,
    TYPE_END_ICON,
    TYPE_END_BUTTON,
    TYPE_END_PICTURE;

    /**
     * The tag is the constant's name. Renaming a constant changes the tags that clickArea and
     * nonAutoDownloadArea must match.
     */
    public String getTag() {
        return name();
    }

    /**
     * Linear search; a null or unknown tag returns null.
     */
    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.getTag().equals(tag)) {
                return type;
            }
        }
        return null;
    }
}
