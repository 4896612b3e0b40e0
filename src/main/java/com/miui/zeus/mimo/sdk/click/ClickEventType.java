package com.miui.zeus.mimo.sdk.click;

/** What a click on an area of an ad does. */
public enum ClickEventType {
    /**
     * BaseAdInfo.typeOf returns DEFAULT for a null area.
     */
    DEFAULT,
    CLICK_AUTO_DOWNLOAD,
    CLICK_NO_AUTO_DOWNLOAD,
    CLICK_DISABLE
}
