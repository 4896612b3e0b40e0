package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** The click context of an ad event: a config id and name, the clicked area and its measurements. */
public class AdRequestConfig {
    private final String configId;
    private final String configName;
    private final ClickAreaType clickAreaType;
    private final AdData adData;

    public AdRequestConfig(String configId, String configName, ClickAreaType clickAreaType, AdData adData) {
        this.configId = configId;
        this.configName = configName;
        this.clickAreaType = clickAreaType;
        this.adData = adData;
    }

    public String getConfigId() {
        return configId;
    }

    public String getConfigName() {
        return configName;
    }

    public ClickAreaType getClickAreaType() {
        return clickAreaType;
    }

    public AdData getAdData() {
        return adData;
    }
}
