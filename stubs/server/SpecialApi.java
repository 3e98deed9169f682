// Part of the stand-in server (not the real one): the topics ("special") endpoints and the discover list.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Topics: the topic list, a topic's articles (paged, code 1 = ok) and one article, whose read
 * count grows with each read; the discover page's list (code 200). State: data.special.
 */
public class SpecialApi {
    static final int TOPIC_PAGE_SIZE = 10;
    static final int ARTICLE_PAGE_SIZE = 5;

    static void register(StandInServer s) {
        JsonObject special = s.data.getAsJsonObject("special");
        JsonArray subjects = special.getAsJsonArray("subjects");

        s.route("/application/hlhjspecial/api/subject_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : page(subjects, r.intParam("page", 1), TOPIC_PAGE_SIZE)) {
                JsonObject subject = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", subject.get("id"));
                item.add("subject_name", subject.get("subject_name"));
                item.add("subject_thumb", subject.get("subject_thumb"));
                list.add(item);
            }
            return StandInServer.envelope(1, "ok", list);
        });

        s.route("/application/hlhjspecial/api/subject_detail", r -> {
            JsonObject subject = find(subjects, r.intParam("subject_id", 0));
            if (subject == null) {
                return StandInServer.envelope(0, "no such topic", null);
            }
            JsonArray articles = new JsonArray();
            for (JsonElement e : page(subject.getAsJsonArray("article"), r.intParam("page", 1), ARTICLE_PAGE_SIZE)) {
                JsonObject article = e.getAsJsonObject().deepCopy();
                article.remove("content");
                articles.add(article);
            }
            JsonObject data = new JsonObject();
            data.add("subject_thumb", subject.get("subject_thumb"));
            data.add("article", articles);
            return StandInServer.envelope(1, "ok", data);
        });

        s.route("/application/hlhjspecial/api/article", r -> {
            int id = r.intParam("article_id", 0);
            for (JsonElement e : subjects) {
                JsonObject article = find(e.getAsJsonObject().getAsJsonArray("article"), id);
                if (article != null) {
                    article.addProperty("browse", article.get("browse").getAsInt() + 1);
                    return StandInServer.envelope(1, "ok", article);
                }
            }
            return StandInServer.envelope(0, "no such article", null);
        });

        s.route("/tm_own_find/discover/list", r -> StandInServer.envelope(200, "ok", special.getAsJsonArray("discover")));
    }

    /** Page (1-based) of a list. */
    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            result.add(all.get(i));
        }
        return result;
    }

    static JsonObject find(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
