/*
 * Takes the ad server's JSON body. BaseJsonResponse handles the common fields, and parseExtra
 * fills the ad list through Gson and keeps the extras object. checkValid accepts a response only
 * when it reports success and carries at least one ad.
 */
package com.miui.zeus.mimo.sdk.server.api;

import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.BaseJsonResponse;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad server's answer: status, code and message (read by {@link BaseJsonResponse}), the ads and their extras.
 */
public class AdResponse extends BaseJsonResponse {
    private static final String KEY_AD_INFOS = "adInfos";
    private static final String KEY_EXTRAS = "extras";

    private List<BaseAdInfo> adInfos;
    private JSONObject extras;

    public AdResponse(String body) throws JSONException {
        super(body);
    }

    @Override
    public void parseExtra(JSONObject body) {
        // A fresh list even when the key is missing, so a missing, null or empty adInfos array
        // leaves an empty list rather than null.
        adInfos = new ArrayList<>();
        JSONArray ads = body.optJSONArray(KEY_AD_INFOS);
        if (ads != null) {
            // Gson maps each array element onto BaseAdInfo's fields by name. The anonymous
            // TypeToken keeps the List<BaseAdInfo> element type, which a plain class literal would
            // lose.
            List<BaseAdInfo> parsed = GsonHolder.getGson().fromJson(ads.toString(),
                    new TypeToken<List<BaseAdInfo>>() {
                    }.getType());
            if (parsed != null) {
                adInfos.addAll(parsed);
            }
        }
        // Null when the key is missing or its value is not a JSON object.
        extras = body.optJSONObject(KEY_EXTRAS);
    }

    @Override
    public boolean checkValid() {
        // A successful response with "adInfos": [] is still invalid, because it has nothing to
        // show.
        return isSuccess() && adInfos != null && !adInfos.isEmpty();
    }

    public List<BaseAdInfo> getAdInfos() {
        return adInfos;
    }

    public JSONObject getExtras() {
        return extras;
    }
}
