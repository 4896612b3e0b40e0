package com.miui.zeus.mimo.sdk;

/** Template ads: holds the listener types of TemplateAdController. */
public class TemplateAd {

    /** What happens to a template ad while it is shown. */
    public interface TemplateAdInteractionListener {
    }

    /** Download progress of the app a template ad promotes. */
    public interface TemplateDownLoadListener {
    }
}
