// Part of the stand-in server (not the real one): the video-on-demand info the creator's video editor asks for.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * GET /api/Vod/getVideoInfo?video_id= (token): the source file of a published video, found among
 * news.articles by its video_id; data.Mezzanine.FileURL is the video_url of the work's content
 * (code 200), code 404 when no work has that id.
 */
final class NewsVodApi {

    private NewsVodApi() {
    }

    static void register(StandInServer s) {
        s.route("/api/Vod/getVideoInfo", r -> {
            String id = r.param("video_id", "");
            for (JsonElement e : s.data.getAsJsonObject("news").getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (!id.isEmpty() && a.has("video_id") && id.equals(a.get("video_id").getAsString())) {
                    JsonObject content = StandInServer.GSON.fromJson(a.get("content").getAsString(), JsonObject.class);
                    JsonObject mezzanine = new JsonObject();
                    mezzanine.add("FileURL", content.get("video_url"));
                    JsonObject data = new JsonObject();
                    data.add("Mezzanine", mezzanine);
                    return StandInServer.envelope(200, "ok", data);
                }
            }
            return StandInServer.envelope(404, "没有该视频", null);
        });
    }
}
