// Stand-in for the hot-patch runtime's redirect interface (another product's code, not in this tree).
// A patch would implement it; none is ever installed here.
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
