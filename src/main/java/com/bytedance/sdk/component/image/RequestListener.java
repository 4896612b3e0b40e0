package com.bytedance.sdk.component.image;

/**
 * Observer a network request may carry.
 */
public interface RequestListener {
}
