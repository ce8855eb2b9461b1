// Stand-in of the hybrid-app engine: one script call's parameters and its callback.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.BiConsumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {

    private final JSONObject param;
    private final BiConsumer<JSONObject, Boolean> callback;

    /** The callback gets each answer and its flag, which the module sets with a call's last answer. */
    public UZModuleContext(JSONObject param, BiConsumer<JSONObject, Boolean> callback) {
        this.param = param;
        this.callback = callback;
    }

    public String optString(String name) {
        return param.optString(name);
    }

    public String optString(String name, String fallback) {
        return param.optString(name, fallback);
    }

    public int optInt(String name) {
        return param.optInt(name);
    }

    public int optInt(String name, int fallback) {
        return param.optInt(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return param.optBoolean(name, fallback);
    }

    public JSONObject optJSONObject(String name) {
        return param.optJSONObject(name);
    }

    public JSONArray optJSONArray(String name) {
        return param.optJSONArray(name);
    }

    public void success(JSONObject ret, boolean flag) {
        callback.accept(ret, flag);
    }
}
