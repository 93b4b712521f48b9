// Stands in for the consent SDK's stored consent infos: the IAB TCF entries in the app's default preferences.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public JSONObject a() {
        JSONObject infos = new JSONObject();
        Map<String, ?> all = context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getAll();
        try {
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                if (entry.getKey().startsWith("IABTCF_")) infos.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {
        }
        return infos;
    }
}
