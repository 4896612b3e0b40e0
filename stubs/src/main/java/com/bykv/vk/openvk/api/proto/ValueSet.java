/*
 * Stand-in for the other ad SDK behind the Bridge protocol (not available here): the argument list of a Bridge call, read by slot.
 */
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    <T> T objectValue(int slot, Class<T> type);

    int intValue(int slot);

    float floatValue(int slot);

    boolean booleanValue(int slot);
}
