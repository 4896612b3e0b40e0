/*
 * Stand-in for the other ad SDK behind the Bridge protocol (not available here): the protocol interface both sides implement.
 */
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    ValueSet values();

    <T> T call(int methodId, ValueSet values, Class<T> returnType);
}
