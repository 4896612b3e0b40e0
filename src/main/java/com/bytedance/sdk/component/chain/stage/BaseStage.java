package com.bytedance.sdk.component.chain.stage;

import com.bytedance.sdk.component.image.impl.ImageRequest;

/**
 * One step of the image chain; it does its work and hands the request to the next stage.
 */
public abstract class BaseStage {
    /**
     * Implementations move the request on by calling request.setStage with the next stage; a stage
     * that does not do this ends the chain.
     */
    public abstract void run(ImageRequest request);

    public abstract String getName();
}
