package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Part of the stand-in server: the shell services. Member endpoints (verification code, mobile
 * login, user info), the agreement texts, the politics home style, and a plain page for each web
 * path the app opens. State lives under data.shell: members, sent codes, tokens.
 */
final class ShellApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) {
        JsonObject shell = s.data.getAsJsonObject("shell");
        JsonObject codes = obj(shell, "codes");
        JsonObject tokens = obj(shell, "tokens");

        // {mobile, state} -> a new six-digit code is kept for the mobile (sent by SMS on a real server).
        s.route("/api/Sms/getValidateCode", r -> {
            String mobile = r.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return StandInServer.envelope(400, "手机号不合法", null);
            }
            codes.addProperty(mobile, String.valueOf(100000 + RANDOM.nextInt(900000)));
            return StandInServer.envelope(200, "验证码已发送", null);
        });

        // {mobile, code} -> the member of that mobile (created on first login) and a new token.
        s.route("/member/Member/mobileLogin", r -> {
            String mobile = r.param("mobile", "");
            String code = r.param("code", "");
            if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(code)) {
                return StandInServer.envelope(400, "验证码错误", null);
            }
            codes.remove(mobile);
            JsonObject member = memberByMobile(shell, mobile);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.addProperty(token, member.get("member_code").getAsString());
            JsonObject data = new JsonObject();
            data.add("member_info", member);
            data.addProperty("token", token);
            data.addProperty("appname", shell.get("appname").getAsString());
            return StandInServer.envelope(200, "登录成功", data);
        });

        // member_code (or the token header) -> member_info.
        s.route("/member/Member/getMemberInfo", r -> {
            String memberCode = r.param("member_code", "");
            if (memberCode.isEmpty()) {
                String token = r.headers.getOrDefault("token", "");
                memberCode = tokens.has(token) ? tokens.get(token).getAsString() : "";
            }
            for (JsonElement e : shell.getAsJsonArray("members")) {
                if (e.getAsJsonObject().get("member_code").getAsString().equals(memberCode)) {
                    return StandInServer.envelope(200, "ok", e);
                }
            }
            return StandInServer.envelope(404, "用户不存在", null);
        });

        // type "b" user agreement, "1" privacy policy.
        s.route("/member/Agreement/getAgreement", r -> {
            JsonObject agreements = shell.getAsJsonObject("agreements");
            String type = r.param("type", "");
            if (!agreements.has(type)) {
                return StandInServer.envelope(404, "协议不存在", null);
            }
            return StandInServer.envelope(200, "ok", agreements.get(type));
        });

        // The politics home style: {code, data:{...}}.
        s.route("/zx02fppxwwz_mttai/Configmobile/get", r ->
                StandInServer.envelope(200, "ok", shell.get("politics_index_style")));

        // The web pages: one plain page per path.
        for (JsonElement e : shell.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            String title = page.get("title").getAsString();
            s.page(page.get("path").getAsString(), r -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1><p>" + page.get("text").getAsString()
                    + "</p></body></html>");
        }
    }

    private static JsonObject memberByMobile(JsonObject shell, String mobile) {
        JsonArray members = shell.getAsJsonArray("members");
        for (JsonElement e : members) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        int id = members.size() + 1;
        JsonObject member = new JsonObject();
        member.addProperty("member_id", id);
        member.addProperty("member_code", "M" + (10000 + id));
        member.addProperty("member_name", mobile);
        member.addProperty("member_nickname", "用户" + mobile.substring(7));
        member.addProperty("mobile", mobile);
        member.addProperty("head_pic", "");
        member.addProperty("email", "");
        member.addProperty("site_code", shell.get("site_code").getAsString());
        members.add(member);
        return member;
    }

    private static JsonObject obj(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private ShellApi() {
    }
}
