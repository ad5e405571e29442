package app.splash;

import android.util.Log;

import app.resource.Resource;
import app.ui.binding.ExoPlayerBinding;

import com.app.vedicstudents.activity.VideoListActivity;
import com.app.vedicstudents.model.videomodel.videolist.Videoslist;
import com.app.vedicstudents.utils.exoplayer.ExoPlayerRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observes a link-request result for one video. For status 1 it picks a playable url from the JSON
 * payload, stores it in the static VideoListActivity.defaultText and on the video, then pushes the
 * activity's video list into the player recycler view. Null, 0 and every other status value lead
 * to no action. Because defaultText is static, the chosen url is shared by the activity and every
 * instance of this observer.
 */
public final class VimeoLinkObserver2 implements Observer<Resource<JsonObject>> {
   public final Videoslist videoslist;
   public final VideoListActivity activity;

   public VimeoLinkObserver2(Videoslist videoslist, VideoListActivity activity) {
      this.videoslist = videoslist;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Resource<JsonObject> value) {
      Videoslist videoslist = this.videoslist;
      VideoListActivity activity = this.activity;
      Resource<JsonObject> result = value;
      String currentUrl = VideoListActivity.defaultText;
      Intrinsics.checkNotNullParameter(videoslist, "$videoslist");
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Integer status = result.status;
      // Status 0 skips everything. Null or any other value passes this test, but only 1 matches
      // the branch below.
      if (status == null || status.intValue() != 0) {
         if (status != null) {
            int statusValue = status;
            int emptyFlag = 1;
            if (statusValue == 1) {
               // For status 1 the payload is required; null data throws here before anything is
               // parsed.
               Object data = result.data;
               Intrinsics.checkNotNull(data);
               JsonObject object = (JsonObject) data;
               Log.e("====", Intrinsics.stringPlus("getVimeoLink: ", object));
               // The request.files path must exist in the payload; a missing object throws before
               // any url is chosen. A missing "hls.cdns" leaves the cdn entry null.
               JsonObject files = object.getAsJsonObject("request").getAsJsonObject("files");
               JsonObject hls = files.getAsJsonObject("hls");
               JsonObject cdns = hls != null ? hls.getAsJsonObject("cdns") : null;
               // Only the akfire_interconnect_quic entry of cdns is consulted; other cdn keys are
               // ignored.
               JsonObject cdn = cdns != null ? cdns.getAsJsonObject("akfire_interconnect_quic") : null;
               JsonArray progressive = files.getAsJsonArray("progressive");
               int index = 0;
               // Prefer the progressive url, then the cdn url, then the cdn avc_url
               extract: {
                  // Only the first progressive entry is examined. If its url is a non-empty string
                  // it is taken, and leaving the labelled block means the cdn fields are never
                  // read.
                  if (progressive != null && progressive.size() != 0) {
                     String url = progressive.get(0).getAsJsonObject().get("url").getAsString();
                     // The ternary yields 0 exactly when url is non-null and non-empty, so this
                     // test means the url has text.
                     if ((url != null && url.length() != 0 ? 0 : 1) == 0) {
                        String progressiveUrl = progressive.get(0).getAsJsonObject().get("url").getAsString();
                        Intrinsics.checkNotNullExpressionValue(progressiveUrl, "progressive[0].asJsonObject[\"url\"].asString");
                        VideoListActivity.defaultText = progressiveUrl;
                        break extract;
                     }
                  }
                  // On a JsonObject getAsJsonObject returns the same object, and size counts its
                  // keys, so an empty cdn object is skipped.
                  if (cdn != null && cdn.size() != 0) {
                     String url = cdn.getAsJsonObject().get("url").getAsString();
                     if ((url != null && url.length() != 0 ? 0 : 1) == 0) {
                        String cdnUrl = cdn.getAsJsonObject().get("url").getAsString();
                        Intrinsics.checkNotNullExpressionValue(cdnUrl, "akfire_interconnect_quic\u2026sonObject[\"url\"].asString");
                        VideoListActivity.defaultText = cdnUrl;
                        break extract;
                     }
                  }
                  // avc_url is the last choice. If it is empty as well, defaultText keeps whatever
                  // url an earlier call or other code stored there.
                  if (cdn != null && cdn.size() != 0) {
                     String url = cdn.getAsJsonObject().get("avc_url").getAsString();
                     if ((url != null && url.length() != 0 ? 0 : 1) == 0) {
                        String avcUrl = cdn.getAsJsonObject().get("avc_url").getAsString();
                        Intrinsics.checkNotNullExpressionValue(avcUrl, "akfire_interconnect_quic\u2026bject[\"avc_url\"].asString");
                        VideoListActivity.defaultText = avcUrl;
                     }
                  }
               }
               // Example: progressive[0].url "a" and cdn url "b" give "a". With no progressive
               // entries but cdn url "b", the video gets "b".
               videoslist.setVideo_url(VideoListActivity.defaultText);
               Collection grantedUser = activity.getGrantedUsers();
               // emptyFlag is 1, so this test is true only for a non-null, non-empty granted-user
               // list.
               if ((grantedUser != null && !grantedUser.isEmpty() ? 0 : emptyFlag) == 0) {
                  // The size is read once before the loop. setMediaData is then called once per
                  // granted user with the same list, temple flag and access token, differing only
                  // in the user string; 3 users mean 3 calls.
                  int size = activity.getGrantedUsers().size();
                  int next;
                  for (; index < size; index = next) {
                     next = index + 1;
                     // binding is re-read and checked on each pass; if it is unset, the first pass
                     // throws before any setMediaData call.
                     ExoPlayerBinding binding = activity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }
                     ExoPlayerRecyclerView recyclerView = binding.playerRecyclerView;
                     ArrayList<Videoslist> videosList = activity.getVideoList();
                     boolean playFlag = activity.isTemple();
                     String playerKey = activity.getAccessToken();
                     Object user = activity.getGrantedUsers().get(index);
                     Intrinsics.checkNotNullExpressionValue(user, "grantedUser[k]");
                     recyclerView.setMediaData(videosList, playFlag, playerKey, (String) user);
                  }
               } else {
                  // With a null or empty granted-user list, setMediaData runs once with an empty
                  // user string.
                  ExoPlayerBinding binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  binding.playerRecyclerView.setMediaData(activity.getVideoList(), activity.isTemple(), activity.getAccessToken(), "");
               }
               // Logs the url after the player has been updated, whether it is a new candidate or
               // the earlier value.
               Log.e("====", Intrinsics.stringPlus("getVimeoLink:extractUrl=== ", VideoListActivity.defaultText));
               return;
            }
         }
         if (status != null) {
            status.intValue();
         }
      }
   }
}
