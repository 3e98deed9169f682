package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnelix.ventures.tools.encrypt.Encrypt;

import java.net.URLDecoder;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Part of the stand-in server: the news part (tm_news, /tenma01zx_eqlil/... and the member star and
 * footprint calls) and the subscriptions part (tm_subscribe, ClientSubscriber). State lives under
 * data.news: the config, columns, the blocks of the "type" lists, articles, accounts, comments, and
 * per user (data.news.users, keyed by member code) hidden articles, collects, praises, follows and
 * history. Encrypted requests (tm_encrypt_data) are decoded with the kit's Encrypt. Envelope code
 * 200 = success, 500 = not logged in or no such article, 20001 = sensitive word.
 */
final class NewsApi {

    private static final String N = "/tenma01zx_eqlil";

    private NewsApi() {
    }

    /** The handler of one news endpoint: the state, the decoded request, the caller (or null). */
    private interface NewsHandler {
        JsonElement handle(JsonObject news, StandInServer.Request r, User user) throws Exception;
    }

    /** A caller, known by the token header: its member and its state under news.users. */
    static final class User {
        String key;
        int memberId;
        String nickname;
        String headPic;
        JsonObject state;
    }

    static void register(StandInServer s) {
        // The top level config, columns and subscription categories.
        on(s, N + "/Types/getConfigList", (n, r, u) -> ok(absolute(r, n.get("config").deepCopy())));
        on(s, N + "/Types/getOneTypeList", (n, r, u) -> ok(absolute(r, oneTypeList(n, null))));
        on(s, N + "/Types/getTypeList", (n, r, u) -> ok(absolute(r, oneTypeList(n, null))));
        on(s, N + "/Types/getByIds", (n, r, u) -> ok(absolute(r, oneTypeList(n, ids(r.param("type_ids", ""))))));
        on(s, N + "/Types/typeSubscription", (n, r, u) -> ok(absolute(r, n.get("subscribe_categories").deepCopy())));

        // The lists.
        // The recommended column: every article of the listed modes, newest first (read as a plain article list).
        on(s, N + "/Article/getIndexAndSearchV3", (n, r, u) -> {
            Set<Integer> modes = ids(r.param("article_modes", ""));
            JsonObject list = articleList(n, r, u, a -> modes.isEmpty() || modes.contains(a.get("article_mode").getAsInt()),
                    null, r.intParam("index", 1), r.intParam("page_size", 20));
            list.addProperty("type", "recommended_article");
            return ok(list);
        });
        on(s, N + "/Article/getTypeArticleListV3", NewsApi::typeArticleList);
        on(s, N + "/Article/extendTypeArticle", NewsApi::typeArticleList);
        on(s, N + "/Article/getArticleList", NewsApi::typeArticleList);
        on(s, N + "/Article/getArticleListV2", (n, r, u) -> ok(articleList(n, r, u, a -> true, null,
                r.intParam("index", 1), r.intParam("page_size", 20))));
        on(s, N + "/Top/GetTopArticleList", (n, r, u) -> ok(articleList(n, r, u, a -> a.get("top_time").getAsInt() > 0,
                null, 1, 100)));
        on(s, N + "/Article/getRecommendListV3", (n, r, u) -> ok(articleList(n, r, u, a -> true, byReadNum(), 1, 6)));
        on(s, N + "/Article/getBannerList", (n, r, u) -> ok(absolute(r, n.get("banners").deepCopy())));
        on(s, N + "/article/listForMarks", (n, r, u) -> {
            String mark = r.param("mark", "");
            int typeId = r.intParam("type_id", 0);
            Set<Integer> modes = ids(r.param("article_mode", ""));
            return ok(articleList(n, r, u, a -> (mark.isEmpty() || hasMark(a, mark))
                            && (typeId == 0 || a.get("type_id").getAsInt() == typeId)
                            && (modes.isEmpty() || modes.contains(a.get("article_mode").getAsInt())),
                    null, r.intParam("page", 1), r.intParam("page_size", 20)));
        });
        on(s, N + "/Article/getAudioTopicList", NewsApi::audioTopicList);
        on(s, N + "/creator/creatorHome", (n, r, u) -> {
            int memberId = r.intParam("member_id", 0);
            JsonObject list = articleList(n, r, u, a -> a.get("create_member_id").getAsInt() == memberId, null,
                    r.intParam("page", 1), r.intParam("page_size", 20));
            JsonObject creator = find(n.getAsJsonArray("creators"), "member_id", memberId);
            if (creator != null) list.add("info", author(n, r, creator, u));
            return ok(list);
        });

        // An article and what a reader does with it.
        on(s, N + "/Article/getArticleOne", (n, r, u) -> {
            JsonObject a = article(n, r.intParam("article_id", 0));
            if (a == null) return StandInServer.envelope(500, "文章不存在或已下线", null);
            if (r.intParam("need_incr_readnum", 0) == 1) incr(a, "read_num");
            // The detail carries its recommend_list (the screens add it to their lists unchecked).
            JsonObject o = out(n, r, a, u);
            // A topic's sections carry their articles, named in the data by article_ids.
            if (o.has("subject_content")) {
                for (JsonElement section : o.getAsJsonArray("subject_content")) {
                    JsonArray content = new JsonArray();
                    for (String sid : section.getAsJsonObject().get("article_ids").getAsString().split(",")) {
                        JsonObject x = article(n, Integer.parseInt(sid.trim()));
                        if (x != null) content.add(out(n, r, x, u));
                    }
                    section.getAsJsonObject().add("article_content", content);
                }
            }
            int id = a.get("article_id").getAsInt();
            int mode = a.get("article_mode").getAsInt();
            o.add("recommend_list", articleList(n, r, u, x -> x.get("article_mode").getAsInt() == mode
                    && x.get("article_id").getAsInt() != id, byReadNum(), 1, 4).get("list"));
            return ok(o);
        });
        on(s, N + "/Article/getArticleVideoOne", (n, r, u) -> {
            JsonObject a = article(n, r.intParam("article_id", 0));
            return a == null ? StandInServer.envelope(500, "文章不存在或已下线", null) : ok(out(n, r, a, u));
        });
        on(s, N + "/Clientsubscriber/GetArticle", (n, r, u) -> {
            JsonObject a = article(n, r.intParam("article_id", r.intParam("id", 0)));
            return a == null ? StandInServer.envelope(500, "文章不存在或已下线", null) : ok(out(n, r, a, u));
        });
        on(s, N + "/Clientsubscriber/GetWhetherSubscribed", (n, r, u) -> {
            JsonObject a = article(n, r.intParam("article_id", 0));
            JsonObject data = new JsonObject();
            data.addProperty("subscription_number", a != null && a.get("subscribe_id").getAsInt() > 0 ? 1 : 0);
            return ok(data);
        });
        on(s, N + "/article/articleFloatWindow", (n, r, u) -> {
            JsonObject a = article(n, r.intParam("article_id", 0));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"float_img", "float_url", "float_name"}) {
                data.addProperty(key, a == null ? "" : str(a, key));
            }
            data.addProperty("float_name_hide", a == null || !a.has("float_name_hide") ? 0 : a.get("float_name_hide").getAsInt());
            return ok(data);
        });
        on(s, N + "/Article/hideArticle", (n, r, u) -> {
            JsonObject state = u != null ? u.state : userState(n, "guest");
            addOnce(state.getAsJsonArray("hidden"), r.intParam("article_id", 0));
            return StandInServer.envelope(200, "将减少此类内容推荐", null);
        });
        on(s, N + "/article/readlog", (n, r, u) -> count(n, r, "read_num"));
        on(s, N + "/Article/playAudio", (n, r, u) -> count(n, r, "play_num"));
        on(s, N + "/Articleshare/shareArticle", (n, r, u) -> {
            JsonObject a = article(n, r.intParam("article_id", 0));
            if (a == null) return StandInServer.envelope(500, "文章不存在或已下线", null);
            incr(a, "share_num");
            return ok(point());
        });
        on(s, N + "/articleLike/like", (n, r, u) -> mark(n, r, u, "collects", true, "收藏成功"));
        on(s, N + "/articleLike/cancel", (n, r, u) -> mark(n, r, u, "collects", false, "已取消收藏"));
        on(s, N + "/article/praise", (n, r, u) -> mark(n, r, u, "praises", true, "点赞成功"));
        on(s, N + "/article/cancelPraise", (n, r, u) -> mark(n, r, u, "praises", false, "已取消点赞"));
        on(s, "/member/Memberstar/checkIsStar", (n, r, u) -> {
            JsonObject data = new JsonObject();
            int id = r.intParam("article_id", 0);
            data.addProperty("star_id", u != null && u.state.getAsJsonArray("collects").contains(new JsonPrimitive(id)) ? id : 0);
            return ok(data);
        });
        on(s, "/member/Memberstar/addStar", (n, r, u) -> mark(n, r, u, "collects", true, "收藏成功"));
        on(s, "/member/Memberstar/deleteStar", (n, r, u) -> {
            r.params.put("article_id", r.param("star_id", "0"));
            return mark(n, r, u, "collects", false, "已取消收藏");
        });
        on(s, "/member/Memberfootprint/addFootprint", (n, r, u) -> {
            if (u == null) return StandInServer.envelope(500, "请先登录", null);
            int id = r.intParam("article_id", 0);
            JsonArray history = u.state.getAsJsonArray("history");
            for (int i = history.size() - 1; i >= 0; i--) {
                if (history.get(i).getAsJsonObject().get("article_id").getAsInt() == id) history.remove(i);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("article_id", id);
            for (String key : new String[]{"title", "intro", "extend", "pic"}) entry.addProperty(key, r.param(key, ""));
            entry.addProperty("create_time", System.currentTimeMillis() / 1000);
            history.add(entry);
            return StandInServer.envelope(200, "ok", null);
        });

        // Creators: follow, my info, types.
        on(s, N + "/creator/like", (n, r, u) -> follow(n, u, "creators", r.intParam("member_id", 0), true));
        on(s, N + "/creator/unlike", (n, r, u) -> follow(n, u, "creators", r.intParam("member_id", 0), false));
        on(s, N + "/creator/myinfo", (n, r, u) -> {
            if (u == null) return StandInServer.envelope(500, "请先登录", null);
            JsonObject creator = find(n.getAsJsonArray("creators"), "member_id", u.memberId);
            JsonObject data = new JsonObject();
            data.addProperty("id", creator == null ? 0 : u.memberId);
            data.addProperty("is_creator", creator != null);
            data.addProperty("member_id", u.memberId);
            data.addProperty("status", creator == null ? 0 : creator.has("status") ? creator.get("status").getAsInt() : 1);
            data.addProperty("publishes", creator == null ? 0 : countArticles(n, a -> a.get("create_member_id").getAsInt() == u.memberId));
            data.addProperty("fans", creator == null ? 0 : followers(n, "creators", u.memberId, creator));
            data.add("apply_condition", NewsCreatorApi.applyCondition(s, u));
            return ok(data);
        });
        on(s, N + "/creator/mySubscribe", (n, r, u) -> ok(NewsCreatorApi.mySubscribe(n, u)));
        on(s, N + "/creator/typeList", (n, r, u) -> ok(absolute(r, n.get("creator_types").deepCopy())));

        // Search and hot words.
        on(s, N + "/Hotwords/getWordsList", (n, r, u) -> {
            JsonArray words = new JsonArray();
            for (JsonElement e : n.getAsJsonArray("hot_words")) {
                JsonObject w = new JsonObject();
                w.add("words", e);
                words.add(w);
            }
            return ok(page(words, r.intParam("index", 1), r.intParam("page_size", 20)));
        });
        on(s, N + "/Search/SearchArticle", (n, r, u) -> {
            String keywords = r.param("keywords", "").trim();
            String sensitive = sensitive(n, keywords);
            if (sensitive != null) return StandInServer.envelope(20001, "搜索内容包含敏感词：" + sensitive, null);
            JsonObject list = articleList(n, r, u, a -> !keywords.isEmpty() && matches(a, keywords), null,
                    r.intParam("page", 1), r.intParam("page_size", 20));
            JsonObject data = new JsonObject();
            data.add("total", list.get("total"));
            data.add("data", list.get("list"));
            return ok(data);
        });
        on(s, N + "/Search/SearchSubscribe", (n, r, u) -> {
            String keywords = r.param("keywords", "").trim();
            String sensitive = sensitive(n, keywords);
            if (sensitive != null) return StandInServer.envelope(20001, "搜索内容包含敏感词：" + sensitive, null);
            JsonArray found = new JsonArray();
            for (JsonElement e : n.getAsJsonArray("subscribes")) {
                JsonObject a = e.getAsJsonObject();
                if (!keywords.isEmpty() && (str(a, "name").contains(keywords) || str(a, "intro_one").contains(keywords))) {
                    found.add(account(n, r, a, u));
                }
            }
            return ok(found.size() == 0 ? new JsonObject() : found);
        });
        on(s, "/fcvideo/Video/videoListAdmin", (n, r, u) -> {
            String key = r.param("key", "").trim();
            JsonArray videos = new JsonArray();
            for (JsonElement e : n.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                int mode = a.get("article_mode").getAsInt();
                if ((mode == 2 || mode == 10) && !key.isEmpty() && matches(a, key)) {
                    JsonObject v = new JsonObject();
                    v.addProperty("id", a.get("article_id").getAsInt());
                    v.addProperty("type", mode == 2 ? 1 : 2);
                    v.addProperty("video_id", a.get("article_id").getAsInt());
                    v.addProperty("plate_id", a.get("type_id").getAsInt());
                    v.addProperty("title", str(a, "title"));
                    v.addProperty("img", a.getAsJsonArray("thumbnail").size() > 0 ? a.getAsJsonArray("thumbnail").get(0).getAsString() : "");
                    v.addProperty("create_user", str(a, "source"));
                    v.addProperty("state_time", Instant.ofEpochSecond(a.get("publish_time").getAsInt()).atOffset(ZoneOffset.ofHours(8))
                            .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                    v.addProperty("play_num", a.get("read_num").getAsInt());
                    videos.add(v);
                }
            }
            return ok(absolute(r, page(videos, r.intParam("index", 1), r.intParam("page_size", 20))));
        });
        on(s, "/api/Sensitivewords/getWordsIsCorrect", (n, r, u) -> {
            String sensitive = sensitive(n, r.param("words", ""));
            return sensitive == null ? StandInServer.envelope(200, "ok", null)
                    : StandInServer.envelope(20001, "包含敏感词：" + sensitive, null);
        });

        // Local news and audio.
        on(s, "/api/layout/weather", (n, r, u) -> ok(absolute(r, n.get("weather").deepCopy())));
        on(s, "/system/areas/all", (n, r, u) -> ok(n.get("regions").deepCopy()));

        // Subscriptions.
        on(s, N + "/Clientsubscriber/GetArticleList", (n, r, u) -> {
            Set<Integer> accounts = accountsOf(n, r, u);
            JsonObject list = articleList(n, r, u, a -> accounts.contains(a.get("subscribe_id").getAsInt()),
                    "-88".equals(r.param("subscribe_id", "")) ? byReadNum() : null,
                    r.intParam("index", 1), r.intParam("page_size", 20));
            list.addProperty("type", "article");
            return ok(list);
        });
        on(s, N + "/Clientsubscriber/GetFollowArticleList", (n, r, u) -> {
            Set<Integer> followed = u == null ? new HashSet<>() : ids(u.state.getAsJsonArray("subscribes"));
            JsonObject list = articleList(n, r, u, a -> followed.contains(a.get("subscribe_id").getAsInt()), null,
                    r.intParam("index", 1), r.intParam("page_size", 20));
            list.addProperty("type", "article");
            return ok(list);
        });
        on(s, N + "/article/hotSubscribeArticle", (n, r, u) -> ok(articleList(n, r, u,
                a -> a.get("subscribe_id").getAsInt() > 0, byReadNum(), r.intParam("page", 1), r.intParam("page_size", 20))));
        on(s, N + "/ClientSubscriber/getSubscribeType", (n, r, u) -> {
            JsonObject data = new JsonObject();
            data.add("list", n.get("subscribe_types").deepCopy());
            return ok(data);
        });
        on(s, N + "/ClientSubscriber/getSubscribe", (n, r, u) -> {
            Set<Integer> wanted = ids(r.param("subscribe_id", ""));
            int typeId = r.intParam("type_id", 0);
            int areaId = r.intParam("area_id", 0);
            boolean followedOnly = r.intParam("is_follow", 0) == 1;
            if (followedOnly && u == null) return StandInServer.envelope(500, "请先登录", null);
            Set<Integer> followed = u == null ? new HashSet<>() : ids(u.state.getAsJsonArray("subscribes"));
            JsonArray found = new JsonArray();
            for (JsonElement e : n.getAsJsonArray("subscribes")) {
                JsonObject a = e.getAsJsonObject();
                int id = a.get("subscribe_id").getAsInt();
                if ((wanted.isEmpty() || wanted.contains(id)) && (typeId == 0 || a.get("type_id").getAsInt() == typeId)
                        && (areaId == 0 || a.get("area_id").getAsInt() == areaId) && (!followedOnly || followed.contains(id))) {
                    found.add(account(n, r, a, u));
                }
            }
            return ok(page(found, r.intParam("index", 1), r.intParam("page_size", 20)));
        });
        on(s, N + "/ClientSubscriber/Subscribe", (n, r, u) -> follow(n, u, "subscribes", r.intParam("subscribe_id", 0), true));
        on(s, N + "/ClientSubscriber/Unsubscribe", (n, r, u) -> follow(n, u, "subscribes", r.intParam("subscribe_id", 0), false));
        on(s, N + "/ClientSubscriber/RecommendSubscribe", (n, r, u) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : n.getAsJsonArray("subscribes")) {
                if (e.getAsJsonObject().get("is_recommend").getAsInt() == 1) found.add(account(n, r, e.getAsJsonObject(), u));
            }
            JsonObject data = new JsonObject();
            data.add("list", found);
            return ok(data);
        });
        on(s, N + "/subscribe/listForFocus", (n, r, u) -> {
            // A batch of three accounts the caller does not follow, the next three on each call.
            JsonObject state = u != null ? u.state : userState(n, "guest");
            Set<Integer> followed = ids(state.getAsJsonArray("subscribes"));
            List<JsonObject> candidates = new ArrayList<>();
            for (JsonElement e : n.getAsJsonArray("subscribes")) {
                if (!followed.contains(e.getAsJsonObject().get("subscribe_id").getAsInt())) candidates.add(e.getAsJsonObject());
            }
            JsonArray batch = new JsonArray();
            int start = state.has("batch") ? state.get("batch").getAsInt() : 0;
            for (int i = 0; i < Math.min(3, candidates.size()); i++) {
                batch.add(account(n, r, candidates.get((start + i) % candidates.size()), u));
            }
            state.addProperty("batch", candidates.isEmpty() ? 0 : (start + 3) % candidates.size());
            return ok(batch);
        });
        on(s, N + "/Clientsubscriber/GetSubscribedDetails", (n, r, u) -> {
            JsonObject a = find(n.getAsJsonArray("subscribes"), "subscribe_id", r.intParam("subscribe_id", 0));
            return a == null ? StandInServer.envelope(500, "订阅号不存在", null) : ok(account(n, r, a, u));
        });

        // Comments, v2 and v1.
        on(s, N + "/commentV2/parentItems", (n, r, u) -> {
            int articleId = r.intParam("article_id", 0);
            List<JsonObject> parents = comments(n, u, c -> c.get("article_id").getAsInt() == articleId
                    && c.get("parent_comment_id").getAsInt() == 0);
            parents.sort(Comparator.comparingInt((JsonObject c) -> c.get("is_hot").getAsInt())
                    .thenComparingInt(c -> c.get("comment_id").getAsInt()).reversed());
            return ok(slice(parents, r.intParam("last_id", 0), r.intParam("offset", 20), c -> parentBean(n, c, u)));
        });
        on(s, N + "/commentV2/childItems", (n, r, u) -> {
            int parentId = r.intParam("parent_comment_id", 0);
            List<JsonObject> children = comments(n, u, c -> c.get("parent_comment_id").getAsInt() == parentId);
            children.sort(Comparator.comparingInt((JsonObject c) -> c.get("comment_id").getAsInt()).reversed());
            return ok(slice(children, r.intParam("last_id", 0), r.intParam("offset", 20), c -> childBean(n, c, u)));
        });
        on(s, N + "/comment/addComment", (n, r, u) -> addComment(n, r, u, r.intParam("reply_comment_id", 0)));
        on(s, N + "/Comment/addComment", (n, r, u) -> addComment(n, r, u, r.intParam("parent_comment_id", 0)));
        on(s, N + "/Comment/likeComment", (n, r, u) -> likeComment(n, r, u, true));
        on(s, N + "/Comment/noLikeComment", (n, r, u) -> likeComment(n, r, u, false));
        on(s, N + "/Comment/deleteComment", (n, r, u) -> {
            if (u == null) return StandInServer.envelope(500, "请先登录", null);
            JsonObject c = find(n.getAsJsonArray("comments"), "comment_id", r.intParam("comment_id", 0));
            if (c == null || c.get("deleted").getAsBoolean()) return StandInServer.envelope(404, "评论不存在", null);
            if (!u.key.equals(str(c, "user"))) return StandInServer.envelope(403, "只能删除自己的评论", null);
            c.addProperty("deleted", true);
            return StandInServer.envelope(200, "删除成功", null);
        });
        on(s, N + "/comment/reportComment", NewsApi::reportComment);
        on(s, N + "/Comment/reportComment", NewsApi::reportComment);
        on(s, N + "/Comment/getCommentList", (n, r, u) -> {
            int articleId = r.intParam("article_id", 0);
            int parentId = r.intParam("parent_comment_id", 0);
            List<JsonObject> found = comments(n, u, c -> c.get("article_id").getAsInt() == articleId
                    && c.get("parent_comment_id").getAsInt() == parentId);
            found.sort(Comparator.comparingInt((JsonObject c) -> c.get("comment_id").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject c : found) list.add(commentV1(n, c, u));
            return ok(page(list, r.intParam("index", 1), r.intParam("page_size", 20)));
        });

        // Plain pages for the articles' share links and app rows.
        s.page("/news/article.html", r -> {
            JsonObject a = article(s.data.getAsJsonObject("news"), r.intParam("id", 0));
            if (a == null) return "<!DOCTYPE html><html><body><p>文章不存在</p></body></html>";
            String content = a.get("article_mode").getAsInt() == 1 ? str(a, "content") : "<p>" + str(a, "summary") + "</p>";
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(a, "title") + "</title></head><body><h1>"
                    + str(a, "title") + "</h1><p>" + str(a, "source") + " " + str(a, "author") + "</p>" + content + "</body></html>";
        });
    }

    // ---- requests --------------------------------------------------------------------------

    private static void on(StandInServer s, String path, NewsHandler handler) {
        s.route(path, r -> {
            decode(r);
            JsonObject news = s.data.getAsJsonObject("news");
            return handler.handle(news, r, user(s, news, r));
        });
    }

    /** An encrypted request (tm_encrypt_data, with the tmtimestamp and tmrandomnum headers) gets its plain parameters. */
    static void decode(StandInServer.Request r) throws Exception {
        String data = r.params.remove("tm_encrypt_data");
        String timeStamp = r.headers.get("tmtimestamp");
        String randomNum = r.headers.get("tmrandomnum");
        if (data == null || timeStamp == null || randomNum == null) return;
        // The news interceptor puts the cipher text in the query unencoded: a "+" arrives as a space.
        JsonObject params = StandInServer.GSON.fromJson(Encrypt.decrypt(data.replace(' ', '+'), timeStamp, randomNum), JsonObject.class);
        boolean query = "GET".equals(r.method);
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            JsonElement v = e.getValue();
            String value = v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
            // Query pairs are taken as they stood in the URL (still URL-encoded) by the news interceptor.
            if (query && value.matches(".*%[0-9A-Fa-f]{2}.*")) value = URLDecoder.decode(value, "UTF-8");
            r.params.put(e.getKey(), value);
        }
    }

    /** The caller by its token: a logged-in member of the shell part, else a member of its own token. */
    static User user(StandInServer s, JsonObject news, StandInServer.Request r) {
        String token = r.headers.getOrDefault("token", r.param("token", ""));
        if (token.isEmpty()) return null;
        User u = new User();
        JsonObject shell = s.data.getAsJsonObject("shell");
        JsonObject tokens = shell.has("tokens") ? shell.getAsJsonObject("tokens") : new JsonObject();
        String memberCode = tokens.has(token) ? tokens.get(token).getAsString() : "";
        JsonObject member = memberCode.isEmpty() ? null : find(shell.getAsJsonArray("members"), "member_code", memberCode);
        if (member != null) {
            u.key = memberCode;
            u.memberId = member.get("member_id").getAsInt();
            u.nickname = str(member, "member_nickname");
            u.headPic = str(member, "head_pic");
        } else {
            u.key = "token:" + token;
            u.memberId = 0;
            u.nickname = "读者";
            u.headPic = "";
        }
        u.state = userState(news, u.key);
        return u;
    }

    private static JsonObject userState(JsonObject news, String key) {
        JsonObject users = news.getAsJsonObject("users");
        if (!users.has(key)) {
            JsonObject state = new JsonObject();
            for (String list : new String[]{"hidden", "collects", "praises", "creators", "subscribes", "history"}) {
                state.add(list, new JsonArray());
            }
            users.add(key, state);
        }
        return users.getAsJsonObject(key);
    }

    // ---- lists -----------------------------------------------------------------------------

    private static JsonObject oneTypeList(JsonObject news, Set<Integer> only) {
        JsonArray list = new JsonArray();
        for (JsonElement e : news.getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (only != null && !only.contains(c.get("type_id").getAsInt())) continue;
            c.remove("blocks");
            list.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("config", news.get("one_type_config").deepCopy());
        data.add("list", list);
        return data;
    }

    /** A column's list: its blocks ("type") when it has them, a block's articles, or the column's articles. */
    private static JsonElement typeArticleList(JsonObject n, StandInServer.Request r, User u) {
        int typeId = r.intParam("type_id", r.intParam("extend_type_id", 0));
        JsonObject column = find(n.getAsJsonArray("columns"), "type_id", typeId);
        if (column != null && column.has("blocks") && !"2".equals(r.param("is_two_type", ""))) {
            return ok(typeList(n, r, u, ids(column.getAsJsonArray("blocks"))));
        }
        JsonObject block = find(n.getAsJsonArray("blocks"), "type_id", typeId);
        Set<Integer> modes = ids(r.param("article_modes", ""));
        String mark = r.param("mark", "");
        // A region code as a prefix: "35" province, "3501" city, "350102" district ("350100" as "3501").
        String location = r.param("location_code", "").replaceAll("^(\\d{2,4}?)(00)+$", "$1");
        Predicate<JsonObject> filter;
        if (block != null) {
            Set<Integer> inBlock = ids(block.getAsJsonArray("article_ids"));
            filter = a -> inBlock.contains(a.get("article_id").getAsInt());
        } else {
            filter = a -> a.get("type_id").getAsInt() == typeId;
        }
        Predicate<JsonObject> all = filter.and(a -> modes.isEmpty() || modes.contains(a.get("article_mode").getAsInt()))
                .and(a -> mark.isEmpty() || hasMark(a, mark))
                .and(a -> location.isEmpty() || str(a, "location_code").startsWith(location));
        JsonObject list = articleList(n, r, u, all, r.intParam("enable_hot", 0) == 2 ? byReadNum() : null,
                r.intParam("index", 1), r.intParam("page_size", 20));
        list.addProperty("type", "article");
        return ok(list);
    }

    /** A "type" list: one row per block (a column of child articles in article_list), paged. */
    private static JsonObject typeList(JsonObject n, StandInServer.Request r, User u, Set<Integer> blockIds) {
        Set<Integer> hidden = hidden(n, u);
        JsonArray rows = new JsonArray();
        for (JsonElement e : n.getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject();
            if (!blockIds.contains(b.get("type_id").getAsInt())) continue;
            JsonObject row = b.deepCopy();
            row.remove("article_ids");
            JsonArray children = new JsonArray();
            for (JsonElement id : b.getAsJsonArray("article_ids")) {
                JsonObject a = article(n, id.getAsInt());
                if (a != null && !hidden.contains(id.getAsInt())) children.add(out(n, r, a, u));
            }
            row.add("article_list", children);
            rows.add(absolute(r, row));
        }
        JsonObject data = page(rows, r.intParam("index", 1), r.intParam("page_size", 20));
        data.addProperty("type", "type");
        return data;
    }

    /** The articles passing the filter, less those the caller hid, newest first (or in the given order), paged. */
    private static JsonObject articleList(JsonObject n, StandInServer.Request r, User u, Predicate<JsonObject> filter,
                                          Comparator<JsonObject> order, int index, int size) {
        Set<Integer> hidden = hidden(n, u);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : n.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!hidden.contains(a.get("article_id").getAsInt()) && filter.test(a)) found.add(a);
        }
        found.sort(order != null ? order : Comparator.comparingInt((JsonObject a) -> a.get("publish_time").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject a : found) list.add(out(n, r, a, u));
        return page(list, index, size);
    }

    private static JsonElement audioTopicList(JsonObject n, StandInServer.Request r, User u) {
        int topicId = r.intParam("topic_id", 0);
        String day = r.param("pub_time", "");
        List<String> days = new ArrayList<>();
        JsonObject list = articleList(n, r, u, a -> {
            if (a.get("article_mode").getAsInt() != 10 || (topicId != 0 && a.get("topic_id").getAsInt() != topicId)) return false;
            String published = date(a.get("publish_time").getAsInt());
            days.add(published);
            return day.isEmpty() || day.equals(published);
        }, null, r.intParam("page", 1), r.intParam("page_size", 10));
        days.sort(null);
        JsonObject scope = new JsonObject();
        scope.addProperty("start_time", days.isEmpty() ? "" : days.get(0));
        scope.addProperty("end_time", days.isEmpty() ? "" : days.get(days.size() - 1));
        list.add("time_scope", scope);
        return ok(list);
    }

    /** Accounts whose articles a subscription list shows: its ids, its type's accounts, or all ("-88" hot). */
    private static Set<Integer> accountsOf(JsonObject n, StandInServer.Request r, User u) {
        String subscribeId = r.param("subscribe_id", "");
        int typeId = r.intParam("type_id", 0);
        Set<Integer> accounts = new HashSet<>();
        if ("-99".equals(subscribeId)) {
            if (u != null) accounts.addAll(ids(u.state.getAsJsonArray("subscribes")));
            return accounts;
        }
        Set<Integer> wanted = subscribeId.startsWith("-") ? new HashSet<>() : ids(subscribeId);
        for (JsonElement e : n.getAsJsonArray("subscribes")) {
            JsonObject a = e.getAsJsonObject();
            int id = a.get("subscribe_id").getAsInt();
            if (!wanted.isEmpty() ? wanted.contains(id) : (typeId <= 0 || a.get("type_id").getAsInt() == typeId)) accounts.add(id);
        }
        return accounts;
    }

    private static JsonObject page(JsonArray all, int index, int size) {
        int from = Math.max(0, (Math.max(index, 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        data.addProperty("totalPage", size <= 0 ? 1 : (all.size() + size - 1) / size);
        data.addProperty("page", index);
        return data;
    }

    // ---- articles, accounts, authors ---------------------------------------------------------

    static JsonObject article(JsonObject news, int id) {
        return find(news.getAsJsonArray("articles"), "article_id", id);
    }

    /** An article as the app reads it: counts and the caller's marks filled in, its author, absolute URLs. */
    private static JsonObject out(JsonObject n, StandInServer.Request r, JsonObject a, User u) {
        JsonObject o = a.deepCopy();
        int id = a.get("article_id").getAsInt();
        o.remove("marks");
        o.addProperty("praise_num", countMarks(n, "praises", id));
        o.addProperty("like_num", countMarks(n, "collects", id));
        o.addProperty("is_praise", u != null && has(u.state, "praises", id) ? 1 : 0);
        boolean collected = u != null && has(u.state, "collects", id);
        o.addProperty("is_like", collected);
        o.addProperty("star_id", collected ? id : 0);
        o.addProperty("comment_num", comments(n, null, c -> c.get("article_id").getAsInt() == id).size());
        o.addProperty("share_url", "/news/article.html?id=" + id);
        o.addProperty("original_url", "/news/article.html?id=" + id);
        int memberId = a.get("create_member_id").getAsInt();
        JsonObject creator = memberId > 0 ? find(n.getAsJsonArray("creators"), "member_id", memberId) : null;
        if (creator != null) o.add("member", author(n, r, creator, u));
        int subscribeId = a.get("subscribe_id").getAsInt();
        JsonObject account = subscribeId > 0 ? find(n.getAsJsonArray("subscribes"), "subscribe_id", subscribeId) : null;
        if (account != null) {
            JsonObject sub = account(n, r, account, u);
            sub.addProperty("is_like", sub.get("is_follow").getAsInt() == 1);
            o.add("subscribe", sub);
            o.addProperty("is_subscribe", sub.get("is_follow").getAsInt());
        }
        return absolute(r, o);
    }

    /** A creator as AuthorInfoBean reads it. */
    private static JsonObject author(JsonObject n, StandInServer.Request r, JsonObject creator, User u) {
        int memberId = creator.get("member_id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("member_id", memberId);
        o.addProperty("member_nickname", str(creator, "member_nickname"));
        o.addProperty("name", str(creator, "member_nickname"));
        o.addProperty("head_pic", str(creator, "head_pic"));
        o.addProperty("head_logo", str(creator, "head_pic"));
        o.addProperty("intro", str(creator, "intro"));
        o.addProperty("article_num", countArticles(n, a -> a.get("create_member_id").getAsInt() == memberId));
        o.addProperty("follow_num", followers(n, "creators", memberId, creator));
        o.addProperty("is_like", u != null && has(u.state, "creators", memberId));
        return absolute(r, o);
    }

    /** An account as SubscribeChildBean reads it. */
    private static JsonObject account(JsonObject n, StandInServer.Request r, JsonObject a, User u) {
        int id = a.get("subscribe_id").getAsInt();
        JsonObject o = a.deepCopy();
        o.remove("base_follow");
        o.addProperty("article_num", countArticles(n, x -> x.get("subscribe_id").getAsInt() == id));
        o.addProperty("follow_num", followers(n, "subscribes", id, a));
        o.addProperty("is_follow", u != null && has(u.state, "subscribes", id) ? 1 : 0);
        o.addProperty("is_open", 0);
        return absolute(r, o);
    }

    private static int followers(JsonObject n, String list, int id, JsonObject target) {
        return (target.has("base_follow") ? target.get("base_follow").getAsInt() : 0) + countMarks(n, list, id);
    }

    private static int countMarks(JsonObject n, String list, int id) {
        int count = 0;
        for (Map.Entry<String, JsonElement> e : n.getAsJsonObject("users").entrySet()) {
            if (has(e.getValue().getAsJsonObject(), list, id)) count++;
        }
        return count;
    }

    private static int countArticles(JsonObject n, Predicate<JsonObject> filter) {
        int count = 0;
        for (JsonElement e : n.getAsJsonArray("articles")) if (filter.test(e.getAsJsonObject())) count++;
        return count;
    }

    // ---- writes ----------------------------------------------------------------------------

    /** Collect or praise (list "collects" / "praises") an article, or take it back. */
    private static JsonElement mark(JsonObject n, StandInServer.Request r, User u, String list, boolean on, String msg) {
        if (u == null) return StandInServer.envelope(500, "请先登录", null);
        int id = r.intParam("article_id", 0);
        if (article(n, id) == null) return StandInServer.envelope(500, "文章不存在或已下线", null);
        JsonArray marks = u.state.getAsJsonArray(list);
        if (on) addOnce(marks, id);
        else marks.remove(new JsonPrimitive(id));
        JsonObject data = point();
        data.addProperty("star_id", "collects".equals(list) && on ? id : 0);
        data.addProperty("praise_num", countMarks(n, "praises", id));
        return StandInServer.envelope(200, msg, data);
    }

    /** Follow or unfollow a creator (list "creators") or an account ("subscribes"). */
    private static JsonElement follow(JsonObject n, User u, String list, int id, boolean on) {
        if (u == null) return StandInServer.envelope(500, "请先登录", null);
        JsonObject target = "creators".equals(list) ? find(n.getAsJsonArray("creators"), "member_id", id)
                : find(n.getAsJsonArray("subscribes"), "subscribe_id", id);
        if (target == null) return StandInServer.envelope(404, "关注对象不存在", null);
        JsonArray follows = u.state.getAsJsonArray(list);
        if (on) addOnce(follows, id);
        else follows.remove(new JsonPrimitive(id));
        JsonObject data = point();
        data.addProperty("follow_num", followers(n, list, id, target));
        return StandInServer.envelope(200, on ? "关注成功" : "已取消关注", data);
    }

    private static JsonElement count(JsonObject n, StandInServer.Request r, String key) {
        JsonObject a = article(n, r.intParam("article_id", 0));
        if (a == null) return StandInServer.envelope(500, "文章不存在或已下线", null);
        incr(a, key);
        return StandInServer.envelope(200, "ok", null);
    }

    // ---- comments --------------------------------------------------------------------------

    /** Comments passing the filter that are not deleted; pending ones (status 1; 2 is approved, 3 refused) only to their author. */
    private static List<JsonObject> comments(JsonObject n, User u, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : n.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("deleted").getAsBoolean()) continue;
            if (c.get("status").getAsInt() != 2 && (u == null || !u.key.equals(str(c, "user")))) continue;
            if (filter.test(c)) found.add(c);
        }
        return found;
    }

    /** The comments after last_id in the given order, at most offset of them, and whether more follow. */
    private static JsonObject slice(List<JsonObject> ordered, int lastId, int offset, java.util.function.Function<JsonObject, JsonObject> bean) {
        int from = 0;
        if (lastId > 0) {
            for (int i = 0; i < ordered.size(); i++) {
                if (ordered.get(i).get("comment_id").getAsInt() == lastId) from = i + 1;
            }
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(ordered.size(), from + offset); i++) list.add(bean.apply(ordered.get(i)));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("has_next", from + offset < ordered.size());
        data.addProperty("total", ordered.size());
        return data;
    }

    private static JsonObject member(JsonObject c) {
        JsonObject m = new JsonObject();
        m.addProperty("member_id", c.get("member_id").getAsInt());
        m.addProperty("member_nickname", str(c, "member_nickname"));
        m.addProperty("head_pic", str(c, "head_pic"));
        return m;
    }

    private static JsonObject commentBase(JsonObject n, JsonObject c, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", c.get("comment_id").getAsInt());
        o.addProperty("content", str(c, "content"));
        o.addProperty("create_time", c.get("create_time").getAsInt());
        o.addProperty("like_num", c.getAsJsonArray("likes").size());
        o.addProperty("is_like", u != null && c.getAsJsonArray("likes").contains(new JsonPrimitive(u.key)));
        o.addProperty("is_self", u != null && u.key.equals(str(c, "user")));
        JsonObject a = article(n, c.get("article_id").getAsInt());
        o.addProperty("is_author", a != null && c.get("member_id").getAsInt() > 0
                && a.get("create_member_id").getAsInt() == c.get("member_id").getAsInt());
        o.addProperty("is_hot", c.get("is_hot").getAsInt());
        o.addProperty("status", c.get("status").getAsInt());
        o.add("member", member(c));
        return o;
    }

    private static JsonObject parentBean(JsonObject n, JsonObject c, User u) {
        JsonObject o = commentBase(n, c, u);
        int id = c.get("comment_id").getAsInt();
        List<JsonObject> children = comments(n, u, x -> x.get("parent_comment_id").getAsInt() == id);
        children.sort(Comparator.comparingInt((JsonObject x) -> x.get("comment_id").getAsInt()).reversed());
        o.addProperty("child_cnt", children.size());
        JsonArray child = new JsonArray();
        for (int i = 0; i < Math.min(2, children.size()); i++) child.add(childBean(n, children.get(i), u));
        o.add("child", child);
        return o;
    }

    private static JsonObject childBean(JsonObject n, JsonObject c, User u) {
        JsonObject o = commentBase(n, c, u);
        JsonObject replied = find(n.getAsJsonArray("comments"), "comment_id", c.get("reply_comment_id").getAsInt());
        if (replied != null) o.add("reply_member", member(replied));
        return o;
    }

    private static JsonObject commentV1(JsonObject n, JsonObject c, User u) {
        JsonObject o = commentBase(n, c, u);
        o.addProperty("article_id", c.get("article_id").getAsInt());
        o.addProperty("member_id", c.get("member_id").getAsInt());
        o.addProperty("head_pic", str(c, "head_pic"));
        o.addProperty("member_nickname", str(c, "member_nickname"));
        o.addProperty("member_name", str(c, "member_nickname"));
        int id = c.get("comment_id").getAsInt();
        o.addProperty("comment_num", comments(n, u, x -> x.get("parent_comment_id").getAsInt() == id).size());
        JsonObject parent = find(n.getAsJsonArray("comments"), "comment_id", c.get("reply_comment_id").getAsInt());
        if (parent != null) {
            JsonObject p = commentBase(n, parent, u);
            o.add("parent", p);
        }
        return o;
    }

    /** Posts a comment, or a reply to the comment replyId (v2 reply_comment_id, v1 parent_comment_id). */
    private static JsonElement addComment(JsonObject n, StandInServer.Request r, User u, int replyId) {
        if (u == null) return StandInServer.envelope(500, "请先登录", null);
        int articleId = r.intParam("article_id", 0);
        String content = r.param("content", "").trim();
        if (content.isEmpty()) return StandInServer.envelope(400, "评论内容不能为空", null);
        String sensitive = sensitive(n, content);
        if (sensitive != null) return StandInServer.envelope(20001, "评论包含敏感词：" + sensitive, null);
        if (article(n, articleId) == null) return StandInServer.envelope(500, "文章不存在或已下线", null);
        int parentId = 0;
        if (replyId > 0) {
            JsonObject replied = find(n.getAsJsonArray("comments"), "comment_id", replyId);
            if (replied == null || replied.get("deleted").getAsBoolean()) return StandInServer.envelope(404, "评论不存在", null);
            parentId = replied.get("parent_comment_id").getAsInt() == 0 ? replyId : replied.get("parent_comment_id").getAsInt();
        }
        JsonArray all = n.getAsJsonArray("comments");
        int id = 1;
        for (JsonElement e : all) id = Math.max(id, e.getAsJsonObject().get("comment_id").getAsInt() + 1);
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", id);
        c.addProperty("article_id", articleId);
        c.addProperty("parent_comment_id", parentId);
        c.addProperty("reply_comment_id", replyId);
        c.addProperty("user", u.key);
        c.addProperty("member_id", u.memberId);
        c.addProperty("member_nickname", u.nickname);
        c.addProperty("head_pic", u.headPic);
        c.addProperty("content", content);
        c.addProperty("create_time", System.currentTimeMillis() / 1000);
        c.add("likes", new JsonArray());
        c.addProperty("status", 2);
        c.addProperty("is_hot", 0);
        c.addProperty("deleted", false);
        c.add("reports", new JsonArray());
        all.add(c);
        JsonObject data = point();
        data.add("comment", parentId == 0 ? parentBean(n, c, u) : childBean(n, c, u));
        return StandInServer.envelope(200, "评论成功", data);
    }

    private static JsonElement likeComment(JsonObject n, StandInServer.Request r, User u, boolean on) {
        if (u == null) return StandInServer.envelope(500, "请先登录", null);
        JsonObject c = find(n.getAsJsonArray("comments"), "comment_id", r.intParam("comment_id", 0));
        if (c == null || c.get("deleted").getAsBoolean()) return StandInServer.envelope(404, "评论不存在", null);
        JsonArray likes = c.getAsJsonArray("likes");
        JsonPrimitive me = new JsonPrimitive(u.key);
        if (on && !likes.contains(me)) likes.add(me);
        if (!on) likes.remove(me);
        JsonObject data = new JsonObject();
        data.addProperty("like_num", likes.size());
        return StandInServer.envelope(200, on ? "点赞成功" : "已取消点赞", data);
    }

    private static JsonElement reportComment(JsonObject n, StandInServer.Request r, User u) {
        if (u == null) return StandInServer.envelope(500, "请先登录", null);
        JsonObject c = find(n.getAsJsonArray("comments"), "comment_id", r.intParam("comment_id", 0));
        if (c == null || c.get("deleted").getAsBoolean()) return StandInServer.envelope(404, "评论不存在", null);
        JsonObject report = new JsonObject();
        report.addProperty("user", u.key);
        report.addProperty("reason", r.param("reason", ""));
        report.addProperty("title", r.param("title", ""));
        c.getAsJsonArray("reports").add(report);
        return StandInServer.envelope(200, "举报成功", null);
    }

    // ---- helpers ---------------------------------------------------------------------------

    static JsonObject ok(JsonElement data) {
        return StandInServer.envelope(200, "ok", data);
    }

    private static JsonObject point() {
        JsonObject data = new JsonObject();
        data.addProperty("point", 0);
        return data;
    }

    private static Set<Integer> hidden(JsonObject n, User u) {
        return ids((u != null ? u.state : userState(n, "guest")).getAsJsonArray("hidden"));
    }

    private static boolean has(JsonObject state, String list, int id) {
        return state.getAsJsonArray(list).contains(new JsonPrimitive(id));
    }

    private static void addOnce(JsonArray list, int id) {
        if (!list.contains(new JsonPrimitive(id))) list.add(id);
    }

    private static void incr(JsonObject o, String key) {
        o.addProperty(key, (o.has(key) ? o.get(key).getAsInt() : 0) + 1);
    }

    private static boolean hasMark(JsonObject a, String mark) {
        for (JsonElement e : a.getAsJsonArray("marks")) if (e.getAsString().equals(mark)) return true;
        return false;
    }

    private static boolean matches(JsonObject a, String keyword) {
        return str(a, "title").contains(keyword) || str(a, "summary").contains(keyword) || hasMark(a, keyword);
    }

    private static String sensitive(JsonObject n, String text) {
        for (JsonElement e : n.getAsJsonArray("sensitive_words")) if (text.contains(e.getAsString())) return e.getAsString();
        return null;
    }

    private static Comparator<JsonObject> byReadNum() {
        return Comparator.comparingInt((JsonObject a) -> a.get("read_num").getAsInt()).reversed();
    }

    private static String date(int seconds) {
        return Instant.ofEpochSecond(seconds).atOffset(ZoneOffset.ofHours(8)).toLocalDate().toString();
    }

    static JsonObject find(JsonArray list, String key, Object value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Set<Integer> ids(String csv) {
        Set<Integer> ids = new HashSet<>();
        for (String part : csv.split(",")) {
            if (part.trim().matches("\\d+")) ids.add(Integer.parseInt(part.trim()));
        }
        return ids;
    }

    private static Set<Integer> ids(JsonArray list) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement e : list) ids.add(e.getAsInt());
        return ids;
    }

    /** Seed URLs are paths on this server ("/news/..."): made absolute for the caller, also inside JSON strings. */
    private static <T extends JsonElement> T absolute(StandInServer.Request r, T element) {
        String base = "http://" + r.headers.getOrDefault("host", "localhost");
        if (element.isJsonObject()) {
            JsonObject o = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) e.setValue(absoluteValue(base, e.getValue(), r));
        } else if (element.isJsonArray()) {
            JsonArray a = element.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absoluteValue(base, a.get(i), r));
        }
        return element;
    }

    private static JsonElement absoluteValue(String base, JsonElement v, StandInServer.Request r) {
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
            String s = v.getAsString();
            if (s.startsWith("/news/")) return new JsonPrimitive(base + s);
            if (s.contains("\"/news/")) return new JsonPrimitive(s.replace("\"/news/", "\"" + base + "/news/"));
            return v;
        }
        return absolute(r, v);
    }
}
