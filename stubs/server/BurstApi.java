// Part of the stand-in server (not the real one): the tip-offs "burst" API (hlhj.fhp.burst.Contents paths) and the
// kit's upload calls the posting screen makes. State under data.burst; envelope code 1 = success, 500 = not logged in.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class BurstApi {
    static final int PAGE_SIZE = 5;

    private BurstApi() {
    }

    static void register(StandInServer s) {
        s.route("/application/hlhjburst/api/list", r -> list(s, burst(s), r));
        s.route("/application/hlhjburst/api/laud", r -> laud(s, burst(s), r));
        s.route("/application/hlhjburst/api/comment", r -> comment(s, burst(s), r));
        s.route("/application/hlhjburst/api/detail", r -> detail(burst(s), r));
        s.route("/application/hlhjburst/api/my_burst", r -> myBurst(s, burst(s), r));
        s.route("/application/hlhjburst/api/pub_story", r -> pubStory(s, burst(s), r));
        s.route("/application/hlhjburst/api/qn_token", r -> member(s, burst(s), r) == null
                ? StandInServer.envelope(500, "请先登录", null)
                : StandInServer.envelope(1, "ok", burst(s).getAsJsonObject("qn")));
        s.route("/api/Upload/getUploadConfig", r -> {
            JsonObject config = new JsonObject();
            config.addProperty("upload_type", "local");
            return StandInServer.envelope(200, "ok", config);
        });
        s.route("/api/Upload/imgUpload", r -> upload(s, burst(s), r));
    }

    static JsonObject burst(StandInServer s) {
        return s.data.getAsJsonObject("burst");
    }

    /** The member the token (param or header) belongs to, or null. */
    static JsonObject member(StandInServer s, JsonObject burst, StandInServer.Request r) {
        String token = r.param("token", r.headers.getOrDefault("token", ""));
        if (token.isEmpty()) return null;
        for (JsonElement e : burst.getAsJsonArray("members")) {
            if (token.equals(e.getAsJsonObject().get("token").getAsString())) return e.getAsJsonObject();
        }
        for (JsonElement e : s.data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("token") && token.equals(user.get("token").getAsString())) return user;
        }
        return null;
    }

    static JsonObject find(JsonObject burst, int id) {
        for (JsonElement e : burst.getAsJsonArray("bursts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A tip-off as the feed shows it; timeAsString for "my tip-offs". */
    static JsonObject item(JsonObject b, JsonObject me, boolean timeAsString) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.get("id").getAsInt());
        for (String key : new String[]{"head_pic", "member_name", "member_nickname", "address", "content", "video_thumb"}) {
            o.addProperty(key, str(b, key));
        }
        o.addProperty("iconName", str(b, "head_pic"));
        JsonArray lauds = b.getAsJsonArray("lauds");
        o.addProperty("laud_num", lauds.size());
        o.addProperty("is_laud", me != null && lauds.contains(me.get("member_name")) ? 1 : 0);
        if (timeAsString) {
            o.addProperty("create_at", b.get("create_at").getAsString());
        } else {
            o.addProperty("create_at", b.get("create_at").getAsLong());
        }
        o.addProperty("source_type", b.get("source_type").getAsInt());
        o.add("source", b.getAsJsonArray("source"));
        JsonArray comments = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.addProperty("id", c.get("id").getAsInt());
            shown.addProperty("content", str(c, "content"));
            shown.addProperty("one_content", str(c, "content"));
            JsonObject parent = comment(b, c.get("parent_id").getAsInt());
            if (parent == null) {
                // A comment on the tip-off: only its author, as "one_member".
                shown.addProperty("member_name", "");
                shown.addProperty("member_nickname", "");
                shown.addProperty("one_member_name", str(c, "member_name"));
                shown.addProperty("one_member_nickname", str(c, "member_nickname"));
            } else {
                // A reply: its author and the author of the comment replied to.
                shown.addProperty("member_name", str(c, "member_name"));
                shown.addProperty("member_nickname", str(c, "member_nickname"));
                shown.addProperty("one_member_name", str(parent, "member_name"));
                shown.addProperty("one_member_nickname", str(parent, "member_nickname"));
            }
            comments.add(shown);
        }
        o.add("comment", comments);
        return o;
    }

    static JsonObject comment(JsonObject b, int id) {
        for (JsonElement e : b.getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** Newest first, one page (1-based; 0 is the first page too). */
    static JsonArray page(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = all.size() - 1 - from, n = 0; i >= 0 && n < PAGE_SIZE; i--, n++) out.add(all.get(i));
        return out;
    }

    static JsonElement list(StandInServer s, JsonObject burst, StandInServer.Request r) {
        JsonObject me = member(s, burst, r);
        if (me == null && !r.param("token", "").isEmpty()) return StandInServer.envelope(500, "登录已失效", null);
        JsonArray list = new JsonArray();
        for (JsonElement e : page(burst.getAsJsonArray("bursts"), r.intParam("page", 1))) {
            list.add(item(e.getAsJsonObject(), me, false));
        }
        JsonObject data = new JsonObject();
        data.add("banner", burst.getAsJsonArray("banners"));
        data.add("list", list);
        return StandInServer.envelope(1, "ok", data);
    }

    static JsonElement laud(StandInServer s, JsonObject burst, StandInServer.Request r) {
        JsonObject me = member(s, burst, r);
        if (me == null) return StandInServer.envelope(500, "请先登录", null);
        JsonObject b = find(burst, r.intParam("burst_id", 0));
        if (b == null) return StandInServer.envelope(0, "报料不存在", null);
        JsonArray lauds = b.getAsJsonArray("lauds");
        if (!lauds.remove(me.get("member_name"))) lauds.add(me.get("member_name"));
        return StandInServer.envelope(1, "ok", null);
    }

    static JsonElement comment(StandInServer s, JsonObject burst, StandInServer.Request r) {
        JsonObject me = member(s, burst, r);
        if (me == null) return StandInServer.envelope(500, "请先登录", null);
        JsonObject b = find(burst, r.intParam("burst_id", 0));
        String content = r.param("content", "").trim();
        if (b == null || content.isEmpty()) return StandInServer.envelope(0, "评论内容不能为空", null);
        int id = burst.get("next_comment_id").getAsInt();
        burst.addProperty("next_comment_id", id + 1);
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("parent_id", r.intParam("comment_id", 0));
        c.addProperty("member_name", str(me, "member_name"));
        c.addProperty("member_nickname", str(me, "member_nickname"));
        c.addProperty("head_pic", str(me, "head_pic"));
        c.addProperty("content", content);
        c.addProperty("create_at", System.currentTimeMillis() / 1000);
        b.getAsJsonArray("comments").add(c);
        JsonObject answer = StandInServer.envelope(1, "评论成功", null);
        answer.addProperty("data", id);
        return answer;
    }

    static JsonElement detail(JsonObject burst, StandInServer.Request r) {
        JsonObject b = find(burst, r.intParam("burst_id", 0));
        if (b == null) return StandInServer.envelope(0, "报料不存在", null);
        JsonArray comments = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.addProperty("id", c.get("id").getAsInt());
            shown.addProperty("head_pic", str(c, "head_pic"));
            shown.addProperty("member_nickname", str(c, "member_nickname"));
            shown.addProperty("user_nickname", str(c, "member_nickname").isEmpty() ? str(c, "member_name") : str(c, "member_nickname"));
            shown.addProperty("content", str(c, "content"));
            shown.addProperty("create_at", c.get("create_at").getAsString());
            JsonObject parent = comment(b, c.get("parent_id").getAsInt());
            if (parent == null) {
                shown.add("p_comment", JsonNull.INSTANCE);
            } else {
                JsonObject p = new JsonObject();
                p.addProperty("content", str(parent, "content"));
                shown.add("p_comment", p);
            }
            comments.add(shown);
        }
        JsonObject data = new JsonObject();
        data.add("comment", comments);
        return StandInServer.envelope(1, "ok", data);
    }

    static JsonElement myBurst(StandInServer s, JsonObject burst, StandInServer.Request r) {
        JsonObject me = member(s, burst, r);
        if (me == null) return StandInServer.envelope(500, "请先登录", null);
        JsonArray mine = new JsonArray();
        for (JsonElement e : burst.getAsJsonArray("bursts")) {
            if (str(e.getAsJsonObject(), "member_name").equals(str(me, "member_name"))) mine.add(e);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(mine, r.intParam("page", 1))) out.add(item(e.getAsJsonObject(), me, true));
        return StandInServer.envelope(1, "ok", out);
    }

    static JsonElement pubStory(StandInServer s, JsonObject burst, StandInServer.Request r) {
        JsonObject me = member(s, burst, r);
        if (me == null) return StandInServer.envelope(500, "请先登录", null);
        String content = r.param("content", "").trim();
        if (content.isEmpty() || content.length() > 300) return StandInServer.envelope(0, "内容为空或超过300字", null);
        int id = burst.get("next_id").getAsInt();
        burst.addProperty("next_id", id + 1);
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("member_name", str(me, "member_name"));
        b.addProperty("member_nickname", str(me, "member_nickname"));
        b.addProperty("head_pic", str(me, "head_pic"));
        b.addProperty("create_at", System.currentTimeMillis() / 1000);
        b.addProperty("address", r.param("address", ""));
        b.addProperty("content", content);
        b.addProperty("source_type", r.intParam("source_type", 0));
        JsonArray source = new JsonArray();
        for (String part : r.param("source", "").split(",")) {
            if (!part.isEmpty()) source.add(part);
        }
        b.add("source", source);
        b.addProperty("video_thumb", r.param("video_thumb", ""));
        b.add("lauds", new JsonArray());
        b.add("comments", new JsonArray());
        burst.getAsJsonArray("bursts").add(b);
        return StandInServer.envelope(1, "报料成功", null);
    }

    /** Takes a multipart file upload and keeps its name, size and bytes; answers the URL it is stored under. */
    static JsonElement upload(StandInServer s, JsonObject burst, StandInServer.Request r) {
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int at = body.indexOf("filename=\"");
        if (at < 0) return StandInServer.envelope(0, "没有文件", null);
        String name = body.substring(at + 10, body.indexOf('"', at + 10));
        String boundary = r.headers.getOrDefault("content-type", "").replaceFirst(".*boundary=", "");
        int start = body.indexOf("\r\n\r\n", at) + 4;
        s.files.put("/uploads/" + name, java.util.Arrays.copyOfRange(r.body, start, body.indexOf("\r\n--" + boundary, start)));
        JsonObject file = new JsonObject();
        file.addProperty("url", "/uploads/" + name);
        file.addProperty("size", r.body.length);
        burst.getAsJsonArray("uploads").add(file);
        JsonObject data = new JsonObject();
        data.addProperty("url", "/uploads/" + name);
        return StandInServer.envelope(200, "ok", data);
    }
}
