/*
 * Converts the JSON array stored under a key into a Java String array, or null when there is no
 * usable array.
 */
package util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static final String TAG = "l.a.a.a.a.v.a";

    public static String[] jsonArrayToStrings(JSONObject json, String key) {
        List<String> list;
        // optJSONArray gives null for a missing key or a non-array value, which makes the result
        // null.
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            list = new ArrayList<>(array.length());
            int i = 0;
            while (i < array.length()) {
                try {
                    list.add(array.getString(i));
                    i++;
                } catch (JSONException e) {
                    // Any element that getString rejects discards the partial list, so the whole
                    // result becomes null.
                    Log.i(TAG, AppUtils.concat(key, " has no mapping in json, returning null array"));
                    list = null;
                    break;
                }
            }
        } else {
            list = null;
        }
        // An empty JSON array gives an empty String array, not null.
        return list == null ? null : (String[]) list.toArray(new String[list.size()]);
    }
}
