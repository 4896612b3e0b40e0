// Stand-in for the hot-patch runtime's entry (another product's code, not in this tree).
// No patch is ever installed, so every call answers "not supported" and the original body runs.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
