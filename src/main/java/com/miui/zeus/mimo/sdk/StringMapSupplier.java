/*
 * Returns a map of string parameters for the given category name.
 */
package com.miui.zeus.mimo.sdk;

import java.util.Map;

public interface StringMapSupplier {
    Map<String, String> getParams(String category);
}
