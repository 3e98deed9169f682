package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in server: the creator's publishing calls of the news part (register, my works,
 * drafts, add/edit/delete a work) and binding a mobile number (/member/Member/bindMobile). A creator
 * is an entry of news.creators (member_id = subscribe id; status 2 = blocked); a published work is an
 * entry of news.articles (create_member_id = the creator), so it shows in the news lists; drafts are
 * kept under news.drafts. Envelope code 200 = success, 500 = not logged in or no such entry.
 */
final class NewsCreatorApi {

    private static final String N = "/tenma01zx_eqlil";

    private NewsCreatorApi() {
    }

    private interface CreatorHandler {
        JsonElement handle(JsonObject news, StandInServer.Request r, NewsApi.User user);
    }

    static void register(StandInServer s) {
        on(s, N + "/creator/register", NewsCreatorApi::register);
        on(s, N + "/creator/apply", NewsCreatorApi::register);
        on(s, N + "/creator/articleList", (n, r, u) -> {
            int mode = r.intParam("article_mode", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : n.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("create_member_id").getAsInt() == u.memberId && (mode == 0 || a.get("article_mode").getAsInt() == mode)) {
                    found.add(a);
                }
            }
            found.sort(Comparator.comparingInt((JsonObject a) -> a.get("publish_time").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject a : found) list.add(work(a));
            return NewsApi.ok(page(list, r.intParam("page", 1), r.intParam("page_size", 20)));
        });
        on(s, N + "/creator/addArticle", (n, r, u) -> publish(n, r, u, 0));
        on(s, N + "/creator/editArticle", (n, r, u) -> {
            int id = r.intParam("article_id", 0);
            JsonObject a = NewsApi.article(n, id);
            if (a == null || a.get("create_member_id").getAsInt() != u.memberId) {
                return StandInServer.envelope(500, "作品不存在", null);
            }
            return publish(n, r, u, id);
        });
        on(s, N + "/creator/deleteArticle", (n, r, u) -> {
            JsonObject a = NewsApi.article(n, r.intParam("article_id", 0));
            if (a == null || a.get("create_member_id").getAsInt() != u.memberId) {
                return StandInServer.envelope(500, "作品不存在", null);
            }
            n.getAsJsonArray("articles").remove(a);
            return StandInServer.envelope(200, "删除成功", null);
        });
        on(s, N + "/creator/saveDraft", NewsCreatorApi::saveDraft);
        on(s, N + "/draft/save", NewsCreatorApi::saveDraft);
        on(s, N + "/draft/lists", (n, r, u) -> {
            int mode = r.intParam("article_mode", 0);
            JsonArray list = new JsonArray();
            JsonArray drafts = drafts(n);
            for (int i = drafts.size() - 1; i >= 0; i--) {
                JsonObject d = drafts.get(i).getAsJsonObject();
                if (d.get("member_id").getAsInt() == u.memberId && (mode == 0 || d.get("article_mode").getAsInt() == mode)) {
                    list.add(draftBean(d));
                }
            }
            return NewsApi.ok(page(list, r.intParam("page", 1), r.intParam("page_size", 20)));
        });
        on(s, N + "/draft/detail", (n, r, u) -> {
            JsonObject d = draft(n, u, r.intParam("id", 0));
            return d == null ? StandInServer.envelope(500, "草稿不存在", null) : NewsApi.ok(draftBean(d));
        });
        on(s, N + "/draft/delete", (n, r, u) -> {
            JsonObject d = draft(n, u, r.intParam("id", 0));
            if (d == null) return StandInServer.envelope(500, "草稿不存在", null);
            drafts(n).remove(d);
            return StandInServer.envelope(200, "删除成功", null);
        });

        // {mobile, code, member_code, site_code} (plain or encrypted) -> the member with the number, a new token.
        s.route("/member/Member/bindMobile", r -> {
            synchronized (s) {
                NewsApi.decode(r); // encrypted once TMEncryptBean.encrypt is on (PointApi turns it on for the process)
                JsonObject shell = s.data.getAsJsonObject("shell");
                String mobile = r.param("mobile", "");
                JsonObject codes = shell.getAsJsonObject("codes");
                if (codes == null || !codes.has(mobile) || !codes.get(mobile).getAsString().equals(r.param("code", ""))) {
                    return StandInServer.envelope(400, "验证码错误", null);
                }
                JsonObject member = NewsApi.find(shell.getAsJsonArray("members"), "member_code", r.param("member_code", ""));
                if (member == null) return StandInServer.envelope(404, "用户不存在", null);
                for (JsonElement e : shell.getAsJsonArray("members")) {
                    if (e != member && mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                        return StandInServer.envelope(400, "该手机号已被绑定", null);
                    }
                }
                codes.remove(mobile);
                member.addProperty("mobile", mobile);
                String token = java.util.UUID.randomUUID().toString().replace("-", "");
                shell.getAsJsonObject("tokens").addProperty(token, member.get("member_code").getAsString());
                JsonObject data = new JsonObject();
                data.add("member_info", member.deepCopy());
                data.addProperty("token", token);
                data.addProperty("appname", shell.get("appname").getAsString());
                return StandInServer.envelope(200, "绑定成功", data);
            }
        });
    }

    /** What a member still needs before applying: a mobile number (when the member has none). */
    static JsonObject applyCondition(StandInServer s, NewsApi.User u) {
        JsonObject member = NewsApi.find(s.data.getAsJsonObject("shell").getAsJsonArray("members"), "member_code", u.key);
        JsonObject o = new JsonObject();
        o.addProperty("need_bind_mobile", member != null && member.get("mobile").getAsString().isEmpty());
        o.addProperty("need_verify_id_card", false);
        return o;
    }

    /** The caller's creator account as SubscribeListBean, in a list (empty when not a creator). */
    static JsonArray mySubscribe(JsonObject n, NewsApi.User u) {
        JsonArray list = new JsonArray();
        JsonObject c = u == null ? null : NewsApi.find(n.getAsJsonArray("creators"), "member_id", u.memberId);
        if (c != null) list.add(subscribeBean(c));
        return list;
    }

    private static void on(StandInServer s, String path, CreatorHandler handler) {
        s.route(path, r -> {
            synchronized (s) {
                NewsApi.decode(r);
                JsonObject news = s.data.getAsJsonObject("news");
                NewsApi.User u = NewsApi.user(s, news, r);
                if (u == null || u.memberId == 0) return StandInServer.envelope(500, "请先登录", null);
                return handler.handle(news, r, u);
            }
        });
    }

    /** {name, head_logo, subscribe_type, intro_one, intro_two, type_id} -> the new creator account. */
    private static JsonElement register(JsonObject n, StandInServer.Request r, NewsApi.User u) {
        String name = r.param("name", "").trim();
        if (name.isEmpty()) return StandInServer.envelope(400, "请输入名称", null);
        JsonArray creators = n.getAsJsonArray("creators");
        if (NewsApi.find(creators, "member_id", u.memberId) != null) {
            return StandInServer.envelope(400, "您已是创作者", null);
        }
        for (JsonElement e : creators) {
            if (name.equals(e.getAsJsonObject().get("member_nickname").getAsString())) {
                return StandInServer.envelope(400, "名称已被使用", null);
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("member_id", u.memberId);
        c.addProperty("member_nickname", name);
        c.addProperty("head_pic", r.param("head_logo", ""));
        c.addProperty("intro", r.param("intro_one", ""));
        c.addProperty("intro_two", r.param("intro_two", ""));
        c.addProperty("type_id", r.intParam("type_id", 0));
        c.addProperty("subscribe_type", r.intParam("subscribe_type", 0));
        c.addProperty("base_follow", 0);
        c.addProperty("status", 1);
        creators.add(c);
        return StandInServer.envelope(200, "申请成功", subscribeBean(c));
    }

    private static JsonObject subscribeBean(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("subscribe_id", c.get("member_id").getAsInt());
        o.addProperty("name", c.get("member_nickname").getAsString());
        o.addProperty("head_logo", c.get("head_pic").getAsString());
        o.addProperty("type_id", c.has("type_id") ? c.get("type_id").getAsInt() : 0);
        o.addProperty("subscribe_type", c.has("subscribe_type") ? c.get("subscribe_type").getAsInt() : 0);
        o.addProperty("delete_time", 0);
        o.addProperty("is_open", c.has("status") && c.get("status").getAsInt() == 2 ? 1 : 0);
        o.addProperty("is_like", false);
        return o;
    }

    /** A work (PublishBean JSON) added as a news article, or written over the article it edits; a draft it came from is dropped. */
    private static JsonElement publish(JsonObject n, StandInServer.Request r, NewsApi.User u, int editId) {
        JsonObject c = NewsApi.find(n.getAsJsonArray("creators"), "member_id", u.memberId);
        if (c == null) return StandInServer.envelope(500, "您还不是创作者", null);
        if (c.has("status") && c.get("status").getAsInt() == 2) return StandInServer.envelope(500, "账号已被禁止发布", null);
        String title = r.param("title", "").trim();
        if (title.isEmpty()) return StandInServer.envelope(400, "请输入标题", null);
        JsonObject a = editId > 0 ? NewsApi.article(n, editId) : new JsonObject();
        int now = (int) (System.currentTimeMillis() / 1000L);
        if (editId == 0) {
            int max = 0;
            for (JsonElement e : n.getAsJsonArray("articles")) max = Math.max(max, e.getAsJsonObject().get("article_id").getAsInt());
            a.addProperty("article_id", max + 1);
            a.addProperty("type_id", n.getAsJsonArray("columns").get(0).getAsJsonObject().get("type_id").getAsInt());
            a.addProperty("data_type", 1);
            a.addProperty("read_num", 0);
            a.addProperty("is_can_praise", 1);
            a.addProperty("is_share", 1);
            a.add("marks", new JsonArray());
            a.add("label_arr", new JsonArray());
            a.addProperty("location_code", "");
            a.addProperty("subscribe_id", 0);
            a.addProperty("create_member_id", u.memberId);
            a.addProperty("topic_id", 0);
            a.addProperty("top_time", 0);
            a.addProperty("create_time", now);
            n.getAsJsonArray("articles").add(a);
        }
        a.addProperty("title", title);
        a.addProperty("article_mode", r.intParam("article_mode", 1));
        a.addProperty("thumbnail_style", r.intParam("thumbnail_style", 1));
        a.addProperty("img_shape", r.intParam("img_shape", 0));
        a.add("thumbnail", array(r, "thumbnail"));
        a.addProperty("vertical_img", r.param("vertical_img", ""));
        a.addProperty("is_comment", r.intParam("is_comment", 1));
        a.addProperty("video_id", r.param("video_id", ""));
        String other = r.param("other_title", "");
        a.addProperty("summary", other.isEmpty() ? title : other);
        a.addProperty("description", other.isEmpty() ? title : other);
        a.addProperty("other_title", other);
        a.addProperty("source", c.get("member_nickname").getAsString());
        a.addProperty("author", c.get("member_nickname").getAsString());
        String content = r.param("content", "");
        JsonElement list = content.startsWith("[") ? StandInServer.GSON.fromJson(content, JsonElement.class) : null;
        // A video is stored as its one content object, as the news detail and submitTransCode read it.
        if (a.get("article_mode").getAsInt() == 2 && list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0) {
            content = list.getAsJsonArray().get(0).toString();
        }
        a.addProperty("content", content);
        a.addProperty("publish_time", now);
        a.addProperty("update_time", now);
        int draftId = r.intParam("draft_id", 0);
        JsonObject d = draftId > 0 ? draft(n, u, draftId) : null;
        if (d != null) drafts(n).remove(d);
        JsonObject data = work(a);
        data.addProperty("point", 0); // the points awarded, a number as PointUtil.getPoint reads it
        return StandInServer.envelope(200, editId > 0 ? "修改成功" : "发布成功", data);
    }

    /** PublishBean JSON (+ id of the draft it overwrites) -> a stored draft. */
    private static JsonElement saveDraft(JsonObject n, StandInServer.Request r, NewsApi.User u) {
        JsonObject d = draft(n, u, r.intParam("id", 0));
        if (d == null) {
            int max = 0;
            for (JsonElement e : drafts(n)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            d = new JsonObject();
            d.addProperty("id", max + 1);
            d.addProperty("member_id", u.memberId);
            d.addProperty("create_time", (int) (System.currentTimeMillis() / 1000L));
            drafts(n).add(d);
        }
        for (String key : new String[]{"title", "other_title", "content", "vertical_img", "video_id", "remark"}) {
            d.addProperty(key, r.param(key, ""));
        }
        for (String key : new String[]{"article_mode", "thumbnail_style", "img_shape", "vertical_img_shape", "is_comment"}) {
            d.addProperty(key, r.intParam(key, 0));
        }
        d.add("thumbnail", array(r, "thumbnail"));
        d.addProperty("article_id", r.intParam("article_id", 0));
        d.addProperty("update_time", (int) (System.currentTimeMillis() / 1000L));
        return StandInServer.envelope(200, "保存成功", draftBean(d));
    }

    /** A published work as ArticleManageBean. */
    private static JsonObject work(JsonObject a) {
        JsonObject o = new JsonObject();
        int id = a.get("article_id").getAsInt();
        o.addProperty("id", id);
        o.addProperty("article_id", id);
        o.addProperty("subscribe_id", a.get("create_member_id").getAsInt());
        for (String key : new String[]{"title", "content", "other_title", "vertical_img", "video_id"}) {
            o.addProperty(key, a.has(key) ? a.get(key).getAsString() : "");
        }
        for (String key : new String[]{"publish_time", "create_time", "update_time", "article_mode", "thumbnail_style", "img_shape", "is_comment"}) {
            o.addProperty(key, a.has(key) ? a.get(key).getAsInt() : 0);
        }
        o.add("thumbnail", a.get("thumbnail").deepCopy());
        o.addProperty("status", 3); // 1 draft, 2 in review, 3 published, 4 refused (a work here is published at once)
        o.addProperty("is_up", 2); // 1 taken down by the platform
        JsonObject ext = new JsonObject();
        ext.addProperty("read_num", a.get("read_num").getAsInt());
        ext.addProperty("comment_num", 0);
        ext.addProperty("like_num", 0);
        ext.addProperty("praise_num", 0);
        o.add("extends", ext);
        return o;
    }

    private static JsonObject draftBean(JsonObject d) {
        JsonObject o = d.deepCopy();
        o.remove("member_id");
        o.addProperty("draft_id", d.get("id").getAsInt());
        o.addProperty("status", 1);
        o.addProperty("publish_time", d.get("update_time").getAsInt());
        return o;
    }

    private static JsonArray array(StandInServer.Request r, String key) {
        String v = r.param(key, "");
        JsonElement e = v.startsWith("[") ? StandInServer.GSON.fromJson(v, JsonElement.class) : null;
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonArray drafts(JsonObject n) {
        if (!n.has("drafts")) n.add("drafts", new JsonArray());
        return n.getAsJsonArray("drafts");
    }

    private static JsonObject draft(JsonObject n, NewsApi.User u, int id) {
        JsonObject d = NewsApi.find(drafts(n), "id", id);
        return d != null && d.get("member_id").getAsInt() == u.memberId ? d : null;
    }

    private static JsonObject page(JsonArray all, int index, int size) {
        int from = Math.max(0, (Math.max(index, 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        return data;
    }
}
