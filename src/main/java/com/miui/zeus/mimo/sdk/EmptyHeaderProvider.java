/*
 * Returns a new, empty HashMap for any key, so callers get no parameters but may still add
 * entries.
 */
package com.miui.zeus.mimo.sdk;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeaderProvider implements StringMapSupplier {
    @Override // com.miui.zeus.mimo.sdk.StringMapSupplier
    public Map<String, String> getParams(String str) {
        return new HashMap<>();
    }
}
