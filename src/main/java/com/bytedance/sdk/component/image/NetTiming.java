package com.bytedance.sdk.component.image;

/**
 * Timing of a network fetch.
 */
public interface NetTiming {
    long getStart();

    long getEnd();

    /**
     * Length of the fetch, from its start to its end.
     */
    long getElapsed();
}
