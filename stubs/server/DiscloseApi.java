// Part of the stand-in server: the tip-off part "disclose" (bursta01/api/...) and the points call
// (member/Memberpoint/editPoint). State under data["disclose"]: columns, categories, tip-offs
// (bursts), comments, votes, collections, comment likes, notifications (dynamics), uploads, points;
// and the places the map's place search finds (poi/search).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnelix.ventures.tools.encrypt.Encrypt;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class DiscloseApi {
    private static final String API = "/bursta01/api/";

    private DiscloseApi() {
    }

    public static void register(StandInServer s) {
        JsonObject d = s.data.getAsJsonObject("disclose");
        s.route(API + "getConfig", r -> ok(d.get("config")));
        s.route(API + "specialColumns", r -> ok(d.get("columns")));
        s.route(API + "specialColumnsInfo", r -> {
            JsonObject column = find(d, "columns", "id", r.param("id", ""));
            return column == null ? StandInServer.envelope(404, "栏目不存在", null) : ok(column);
        });
        s.route(API + "getCategory", r -> {
            String column = r.param("column_id", "");
            return ok(toArray(filter(d, "categories", c -> column.isEmpty() || column.equals(str(c, "column_id")))));
        });
        s.route(API + "burstList", r -> {
            String column = r.param("special_column_id", "");
            return page(r, d, filter(d, "bursts", b -> column.isEmpty() || column.equals(str(b, "special_column_id"))));
        });
        s.route(API + "MyBurstList", r -> page(r, d, filter(d, "bursts", b -> uid(r).equals(str(b, "uid")))));
        s.route(API + "hotPanel", r -> {
            String column = r.param("special_column_id", "");
            List<JsonObject> hot = filter(d, "bursts", b -> column.isEmpty() || column.equals(str(b, "special_column_id")));
            hot.sort((a, b) -> Integer.compare(heat(b), heat(a)));
            return page(r, d, hot);
        });
        s.route(API + "search", r -> {
            String words = r.param("search_words", "").trim();
            return page(r, d, filter(d, "bursts", b -> !words.isEmpty() && str(b, "burst_content").contains(words)));
        });
        s.route(API + "burstDetail", r -> {
            JsonObject b = find(d, "bursts", "news_id", r.param("news_id", ""));
            if (b == null) return StandInServer.envelope(404, "报料不存在", null);
            b.addProperty("view_count", b.get("view_count").getAsInt() + 1);
            return ok(decorate(d, b, uid(r)));
        });
        s.route(API + "getEditBurstInfo", r -> {
            JsonObject b = find(d, "bursts", "news_id", r.param("news_id", ""));
            return b == null ? StandInServer.envelope(404, "报料不存在", null) : ok(decorate(d, b, uid(r)));
        });
        s.route(API + "addFabulous", r -> {
            JsonObject b = find(d, "bursts", "news_id", r.param("news_id", ""));
            if (b == null) return StandInServer.envelope(404, "报料不存在", null);
            int type = r.intParam("type", 1);
            for (JsonElement e : d.getAsJsonArray("votes")) {
                JsonObject v = e.getAsJsonObject();
                if (uid(r).equals(str(v, "uid")) && str(b, "news_id").equals(str(v, "news_id"))) {
                    return StandInServer.envelope(400, "你已参与过，不能再次投票", null);
                }
            }
            JsonObject vote = new JsonObject();
            vote.addProperty("uid", uid(r));
            vote.addProperty("news_id", str(b, "news_id"));
            vote.addProperty("type", type);
            d.getAsJsonArray("votes").add(vote);
            String counter = type == 2 ? "oppose" : "agree";
            b.addProperty(counter, b.get(counter).getAsInt() + 1);
            dynamic(d, b, type == 2 ? 4 : 3, r, null);
            return ok(null);
        });
        s.route(API + "addCollection", r -> {
            String news = r.param("news_id", "");
            if (find(d, "bursts", "news_id", news) == null) return StandInServer.envelope(404, "报料不存在", null);
            if (!collected(d, uid(r), news)) {
                JsonObject c = new JsonObject();
                c.addProperty("uid", uid(r));
                c.addProperty("news_id", news);
                d.getAsJsonArray("collections").add(c);
            }
            return ok(null);
        });
        s.route(API + "delCollection", r -> {
            remove(d, "collections", c -> uid(r).equals(str(c, "uid")) && r.param("news_id", "").equals(str(c, "news_id")));
            return ok(null);
        });
        s.route(API + "addComment", r -> {
            JsonObject b = find(d, "bursts", "news_id", r.param("news_id", ""));
            if (b == null) return StandInServer.envelope(404, "报料不存在", null);
            String content = r.param("content", "").trim();
            if (content.isEmpty()) return StandInServer.envelope(400, "评论内容不能为空", null);
            String parent = r.param("parent_id", "");
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", next(d, "comment"));
            c.addProperty("news_id", str(b, "news_id"));
            c.addProperty("uid", uid(r));
            c.addProperty("photo", r.param("photo", ""));
            c.addProperty("nickname", r.param("nickname", ""));
            c.addProperty("content", content);
            c.addProperty("to_uid", r.param("to_uid", ""));
            c.addProperty("to_nickname", r.param("to_nickname", ""));
            c.addProperty("parent_id", parent.isEmpty() ? "0" : parent);
            c.addProperty("created_at", now());
            c.addProperty("praise_num", 0);
            d.getAsJsonArray("comments").add(c);
            dynamic(d, b, parent.isEmpty() || "0".equals(parent) ? 5 : 7, r, content);
            return ok(null);
        });
        s.route(API + "getComment", r -> {
            String news = r.param("news_id", "");
            String parent = r.param("parent_id", "");
            boolean top = parent.isEmpty() || "0".equals(parent);
            List<JsonObject> list = filter(d, "comments", c -> news.equals(str(c, "news_id"))
                    && (top ? "0".equals(str(c, "parent_id")) : parent.equals(str(c, "parent_id"))));
            List<JsonObject> shown = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject c = list.get(i).deepCopy();
                String id = str(c, "comment_id");
                c.addProperty("reply_count", filter(d, "comments", x -> id.equals(str(x, "parent_id"))).size());
                c.addProperty("praise_status", filter(d, "comment_likes",
                        x -> id.equals(str(x, "comment_id")) && uid(r).equals(str(x, "uid"))).isEmpty() ? 0 : 1);
                shown.add(c);
            }
            return pageOf(r, shown);
        });
        s.route(API + "addFabulousComment", r -> {
            JsonObject c = find(d, "comments", "comment_id", r.param("comment_id", ""));
            if (c == null) return StandInServer.envelope(404, "评论不存在", null);
            String id = str(c, "comment_id");
            if (!filter(d, "comment_likes", x -> id.equals(str(x, "comment_id")) && uid(r).equals(str(x, "uid"))).isEmpty()) {
                return StandInServer.envelope(400, "已点赞", null);
            }
            JsonObject like = new JsonObject();
            like.addProperty("uid", uid(r));
            like.addProperty("comment_id", id);
            d.getAsJsonArray("comment_likes").add(like);
            c.addProperty("praise_num", c.get("praise_num").getAsInt() + 1);
            return ok(null);
        });
        s.route(API + "delBurst", r -> {
            JsonObject b = find(d, "bursts", "news_id", r.param("news_id", ""));
            if (b == null || !uid(r).equals(str(b, "uid"))) return StandInServer.envelope(403, "不能删除此报料", null);
            remove(d, "bursts", x -> x == b);
            return ok(null);
        });
        s.route(API + "uploadAtt", r -> {
            Map<String, String> form = r.params.containsKey("type") ? r.params : multipart(r);
            JsonObject att = new JsonObject();
            String id = next(d, "att");
            String url = form.get("url");
            String ext = "2".equals(form.get("type")) ? ".mp4" : ".jpg";
            att.addProperty("att_id", id);
            att.addProperty("type", form.getOrDefault("type", "1"));
            att.addProperty("path", url != null && !url.isEmpty() ? url : "/uploads/disclose/" + id + ext);
            att.addProperty("size", form.getOrDefault("file.size", "0"));
            att.addProperty("uid", form.getOrDefault("uid", ""));
            d.getAsJsonArray("uploads").add(att);
            return ok(att);
        });
        s.route(API + "addBurst", r -> {
            if (r.param("burst_content", "").trim().isEmpty()) return StandInServer.envelope(400, "报料内容不能为空", null);
            JsonObject b = new JsonObject();
            b.addProperty("news_id", next(d, "burst"));
            b.addProperty("uid", uid(r));
            b.addProperty("channel_id", r.param("channel_id", ""));
            b.addProperty("special_column_id", r.param("special_column_id", ""));
            JsonObject column = find(d, "columns", "id", r.param("special_column_id", ""));
            b.addProperty("special_column_title", column == null ? "" : str(column, "title"));
            b.addProperty("share_url", column == null ? "" : str(column, "share_url"));
            b.addProperty("view_count", 0);
            b.addProperty("agree", 0);
            b.addProperty("oppose", 0);
            b.addProperty("status", 1);
            b.addProperty("shelf", 1);
            b.addProperty("handel_status", 0);
            b.addProperty("handel_options", "");
            b.addProperty("created_at", now());
            fill(d, b, r, r.param("attId", ""));
            JsonArray bursts = new JsonArray();
            bursts.add(b);
            bursts.addAll(d.getAsJsonArray("bursts"));
            d.add("bursts", bursts);
            return ok(null);
        });
        s.route(API + "editBurst", r -> {
            JsonObject b = find(d, "bursts", "news_id", r.param("news_id", ""));
            if (b == null || !uid(r).equals(str(b, "uid"))) return StandInServer.envelope(403, "不能编辑此报料", null);
            String ids = r.param("attId", "");
            if (r.params.containsKey("attchments")) {
                JsonObject att = find(d, "uploads", "path", r.param("attchments", ""));
                ids = att == null ? "" : str(att, "att_id");
            }
            fill(d, b, r, ids);
            return ok(null);
        });
        s.route(API + "getDynamicList", r -> {
            List<JsonObject> mine = filter(d, "dynamics", x -> uid(r).equals(str(x, "uid")));
            List<JsonObject> newest = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) newest.add(mine.get(i));
            return pageOf(r, newest);
        });
        s.route(API + "getOneDynamic", r -> {
            List<JsonObject> mine = filter(d, "dynamics", x -> uid(r).equals(str(x, "uid")));
            return ok(mine.isEmpty() ? null : mine.get(mine.size() - 1));
        });
        // The map's place search (the AMap PoiSearch stand-in asks here): places whose name or address holds
        // the keyword, within the city code when one is given.
        s.route("/poi/search", r -> {
            String words = r.param("keywords", "").trim();
            String city = r.param("city", "");
            JsonObject found = new JsonObject();
            found.add("pois", toArray(filter(d, "places", p -> !words.isEmpty()
                    && (str(p, "title").contains(words) || str(p, "snippet").contains(words))
                    && (city.isEmpty() || city.equals(str(p, "citycode"))))));
            return found;
        });
        s.route("/member/Memberpoint/editPoint", r -> {
            Map<String, String> params = r.params;
            if ("1".equals(r.headers.get("tmencrypt")) && params.containsKey("tm_encrypt_data")) {
                String plain = Encrypt.decrypt(params.get("tm_encrypt_data"), r.headers.get("tmtimestamp"), r.headers.get("tmrandomnum"));
                JsonObject json = StandInServer.GSON.fromJson(plain, JsonObject.class);
                params = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) params.put(e.getKey(), e.getValue().getAsString());
            }
            JsonObject point = new JsonObject();
            point.addProperty("token", r.headers.getOrDefault("token", ""));
            for (String key : new String[]{"from_component", "extend", "remarks", "point"}) {
                point.addProperty(key, params.getOrDefault(key, ""));
            }
            d.getAsJsonArray("points").add(point);
            return StandInServer.envelope(200, "积分已更新", null);
        });
    }

    private static JsonObject ok(JsonElement data) {
        return StandInServer.envelope(200, "success", data);
    }

    private static String uid(StandInServer.Request r) {
        return r.param("uid", "");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int heat(JsonObject b) {
        return b.get("view_count").getAsInt() + b.get("agree").getAsInt() * 5;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static String next(JsonObject d, String kind) {
        JsonObject ids = d.getAsJsonObject("next_id");
        int id = ids.get(kind).getAsInt();
        ids.addProperty(kind, id + 1);
        return String.valueOf(id);
    }

    private static JsonObject find(JsonObject d, String list, String key, String value) {
        for (JsonElement e : d.getAsJsonArray(list)) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> filter(JsonObject d, String list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(list)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static void remove(JsonObject d, String list, Predicate<JsonObject> test) {
        JsonArray array = d.getAsJsonArray(list);
        for (int i = array.size() - 1; i >= 0; i--) {
            if (test.test(array.get(i).getAsJsonObject())) array.remove(i);
        }
    }

    private static boolean collected(JsonObject d, String uid, String news) {
        return !filter(d, "collections", c -> uid.equals(str(c, "uid")) && news.equals(str(c, "news_id"))).isEmpty();
    }

    /** A tip-off as this user sees it: own vote, collection and the comment count. */
    private static JsonObject decorate(JsonObject d, JsonObject b, String uid) {
        JsonObject out = b.deepCopy();
        String news = str(b, "news_id");
        List<JsonObject> votes = filter(d, "votes", v -> uid.equals(str(v, "uid")) && news.equals(str(v, "news_id")));
        out.addProperty("FabulousStatus", votes.isEmpty() ? 0 : 1);
        out.addProperty("FabulousStatusType", votes.isEmpty() ? 0 : votes.get(0).get("type").getAsInt());
        out.addProperty("CollectionStatus", collected(d, uid, news) ? 1 : 0);
        out.addProperty("commentCount", filter(d, "comments", c -> news.equals(str(c, "news_id"))).size());
        return out;
    }

    private static JsonObject page(StandInServer.Request r, JsonObject d, List<JsonObject> list) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject b : list) shown.add(decorate(d, b, uid(r)));
        return pageOf(r, shown);
    }

    /** PageResult: page (from 1) of listRow items (20 when not sent). */
    private static JsonObject pageOf(StandInServer.Request r, List<JsonObject> list) {
        int size = Math.max(1, Math.min(r.intParam("listRow", 20), 1000));
        int pageNo = Math.max(1, r.intParam("page", 1));
        int from = Math.min(list.size(), (pageNo - 1) * size);
        int to = Math.min(list.size(), from + size);
        JsonObject result = new JsonObject();
        result.addProperty("total", list.size());
        result.addProperty("per_page", size);
        result.addProperty("current_page", pageNo);
        result.addProperty("last_page", Math.max(1, (list.size() + size - 1) / size));
        result.add("data", toArray(list.subList(from, to)));
        return ok(result);
    }

    /** The posted form's fields onto a tip-off; attachments from the uploads by their ids. */
    private static void fill(JsonObject d, JsonObject b, StandInServer.Request r, String attIds) {
        for (String key : new String[]{"photo", "nickname", "mobile", "burst_content", "category_id", "address", "cover_map"}) {
            b.addProperty(key, r.param(key, ""));
        }
        b.addProperty("type", r.intParam("type", 1));
        b.addProperty("anonymous", r.intParam("anonymous", 0));
        b.addProperty("longitude", Double.parseDouble(r.param("longitude", "0")));
        b.addProperty("latitude", Double.parseDouble(r.param("latitude", "0")));
        JsonObject category = find(d, "categories", "id", r.param("category_id", ""));
        b.addProperty("categoryName", category == null ? "" : str(category, "name"));
        JsonArray atts = new JsonArray();
        for (String id : attIds.split(",")) {
            JsonObject up = find(d, "uploads", "att_id", id.trim());
            if (up == null) continue;
            JsonObject att = new JsonObject();
            att.addProperty("att_id", str(up, "att_id"));
            att.addProperty("type", b.get("type").getAsInt());
            att.addProperty("url", str(up, "path"));
            att.addProperty("thumb", b.get("type").getAsInt() == 2 ? r.param("cover_map", "") : str(up, "path"));
            atts.add(att);
        }
        b.add("attchment", atts);
    }

    /** A notification for the tip-off's author (3 liked, 4 disliked, 5 commented, 7 replied). */
    private static void dynamic(JsonObject d, JsonObject b, int type, StandInServer.Request r, String content) {
        String to = type == 7 ? r.param("to_uid", "") : str(b, "uid");
        if (to.isEmpty() || to.equals(uid(r))) return;
        JsonObject x = new JsonObject();
        x.addProperty("dynamic_id", next(d, "dynamic"));
        x.addProperty("uid", to);
        x.addProperty("type", type);
        x.addProperty("status", str(b, "status").isEmpty() ? 1 : b.get("status").getAsInt());
        x.addProperty("is_new", 1);
        x.addProperty("created_at", now());
        for (String key : new String[]{"news_id", "cover_map", "nickname", "photo", "burst_content", "special_column_id", "category_id", "channel_id"}) {
            x.addProperty(key, str(b, key));
        }
        x.addProperty("notice", "");
        x.addProperty("f_nickname", r.param("nickname", ""));
        x.addProperty("f_photo", r.param("photo", ""));
        x.addProperty("comment_content", content == null ? "" : content);
        JsonArray comments = new JsonArray();
        if (content != null) {
            JsonObject c = new JsonObject();
            c.addProperty("nickname", r.param("nickname", ""));
            c.addProperty("to_nickname", r.param("to_nickname", ""));
            c.addProperty("content", content);
            c.addProperty("parent_id", r.param("parent_id", "0"));
            comments.add(c);
        }
        x.add("comment", comments);
        d.getAsJsonArray("dynamics").add(x);
    }

    /** The text fields of a multipart form; a file part gives "<name>.size". */
    private static Map<String, String> multipart(StandInServer.Request r) {
        Map<String, String> form = new LinkedHashMap<>();
        String type = r.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) return form;
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            int n = headers.indexOf("name=\"");
            if (n < 0) continue;
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            if (headers.contains("filename=")) {
                form.put(name + ".size", String.valueOf(value.length()));
            } else {
                form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
