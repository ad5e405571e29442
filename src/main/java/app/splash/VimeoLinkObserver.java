/*
 * Observer that turns a loaded video config JSON into a playable URL for PlayVideoActivity. Only
 * status 1 is handled: it reads request.files and tries three sources in order. The first usable
 * URL is stored in the activity's videoUrl and passed to setupPlayer.
 */
package app.splash;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.resource.Resource;
import com.app.vedicstudents.activity.PlayVideoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class VimeoLinkObserver implements Observer<Resource<JsonObject>> {
    public VimeoLinkObserver(PlayVideoActivity activity) {
        this.activity = activity;
    }

    public final PlayVideoActivity activity;

    @Override
    public final void onChanged(Resource<JsonObject> o) {
        Resource<JsonObject> it = o;
        Integer sts = it.status;
        // The check passes only for a non-null status other than 0, and inside it anything but 1
        // is ignored, so status 2 or a null status does nothing.
        if ((sts == null || sts != 0) && sts != null) {
            if (sts == 1) {
                JsonObject object = (JsonObject) it.data;
                Log.e("====", "getVimeoLink: " + object);
                // A missing "request.files" throws before a fallback is tried; a missing
                // "hls.cdns" leaves the CDN entry null.
                JsonObject files = object.getAsJsonObject("request").getAsJsonObject("files");
                JsonObject hls = files.getAsJsonObject("hls");
                JsonObject cdns = hls != null ? hls.getAsJsonObject("cdns") : null;
                JsonObject akfireQuic = cdns != null
                        ? cdns.getAsJsonObject("akfire_interconnect_quic") : null;
                JsonArray progressive = files.getAsJsonArray("progressive");
                // Prefer the first progressive stream, then the CDN url, then the CDN avc_url
                if (progressive != null && progressive.size() != 0) {
                    String url = progressive.get(0).getAsJsonObject().get("url").getAsString();
                    if (url != null && url.length() != 0) {
                        activity.videoUrl = progressive.get(0).getAsJsonObject().get("url").getAsString();
                        activity.setupPlayer(activity.videoUrl);
                        Log.e("====", "getVimeoLink:extractUrl=== " + activity.videoUrl);
                        return;
                    }
                }
                // The CDN entry is read only when it has at least one member; an empty CDN url
                // falls through to the avc_url check below.
                if (akfireQuic != null && akfireQuic.size() != 0) {
                    String url = akfireQuic.getAsJsonObject().get("url").getAsString();
                    if (url != null && url.length() != 0) {
                        activity.videoUrl = akfireQuic.getAsJsonObject().get("url").getAsString();
                        activity.setupPlayer(activity.videoUrl);
                        Log.e("====", "getVimeoLink:extractUrl=== " + activity.videoUrl);
                        return;
                    }
                }
                if (akfireQuic != null && akfireQuic.size() != 0) {
                    String avcUrl = akfireQuic.getAsJsonObject().get("avc_url").getAsString();
                    if (avcUrl != null && avcUrl.length() != 0) {
                        activity.videoUrl = akfireQuic.getAsJsonObject().get("avc_url").getAsString();
                    }
                }
                // This is reached when no source returned early, and setupPlayer gets whatever
                // videoUrl now holds: the avc_url if it was just set, or else the earlier value.
                // For example, with an empty progressive array and a CDN entry whose url is "" but
                // whose avc_url is "x", the player gets "x".
                activity.setupPlayer(activity.videoUrl);
                Log.e("====", "getVimeoLink:extractUrl=== " + activity.videoUrl);
            }
        }
    }
}
