package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Part of the stand-in server: the statistics server of com.quavovik.statistics. App authentication
 * answers code 200 and a token only for an app key and secret registered in seed.json
 * ("statistics.apps"); a batch of records is taken (code 200, stored in "statistics.records") only
 * with such a token in the header "token". The "my votes" page path answers with the stored records.
 */
public class StatisticsApi {

    static void register(StandInServer s) {
        s.route("/Auth/appAuth", request -> {
            JsonObject statistics = s.data.getAsJsonObject("statistics");
            String key = request.param("app_key", "");
            String secret = request.param("app_secret", "");
            for (JsonElement app : statistics.getAsJsonArray("apps")) {
                JsonObject registered = app.getAsJsonObject();
                if (key.equals(registered.get("app_key").getAsString())
                        && secret.equals(registered.get("app_secret").getAsString())) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    statistics.getAsJsonArray("tokens").add(token);
                    JsonObject data = new JsonObject();
                    data.addProperty("token", token);
                    return StandInServer.envelope(200, "ok", data);
                }
            }
            return StandInServer.envelope(401, "app key or secret is wrong", null);
        });
        s.route("/Statistics/batchAddStatistics", request -> {
            JsonObject statistics = s.data.getAsJsonObject("statistics");
            String token = request.headers.getOrDefault("token", "");
            boolean known = false;
            for (JsonElement t : statistics.getAsJsonArray("tokens")) {
                known |= t.getAsString().equals(token);
            }
            if (!known) {
                return StandInServer.envelope(401, "app not authenticated", null);
            }
            JsonElement body = StandInServer.GSON.fromJson(new String(request.body, StandardCharsets.UTF_8), JsonElement.class);
            if (body == null || !body.isJsonArray()) {
                return StandInServer.envelope(400, "a JSON array of records is expected", null);
            }
            JsonArray records = statistics.getAsJsonArray("records");
            for (JsonElement record : body.getAsJsonArray()) {
                records.add(record);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", body.getAsJsonArray().size());
            return StandInServer.envelope(200, "ok", data);
        });
        // The "my votes" page: the records the app has sent, one line each.
        s.page("/view/h5/index.html", request -> {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>My votes</title></head><body><ul>");
            for (com.google.gson.JsonElement record : s.data.getAsJsonObject("statistics").getAsJsonArray("records")) {
                html.append("<li>").append(record.getAsJsonObject().get("event_name").getAsString()).append("</li>");
            }
            return html.append("</ul></body></html>").toString();
        });
    }
}
