// Stand-in for the hot-patch runtime's answer type (another product's code, not in this tree).
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
