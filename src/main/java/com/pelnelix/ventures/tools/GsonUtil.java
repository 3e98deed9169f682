/*
 * Holds one shared Gson instance that callers reuse for all JSON work.
 */
package com.pelnelix.ventures.tools;

import com.google.gson.Gson;

public class GsonUtil {

    public static Gson gson = new Gson();
}
