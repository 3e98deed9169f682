package com.pelnelix.ventures.tm_news.view.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.view.detail.OutUrlActivity;
import com.pelnelix.ventures.usercenter.R;
import com.pelnelix.ventures.usercenter.LoginV2Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** The creator's jobs: publish entrance, becoming a creator, binding a phone, managing works. */
public class CreatorTest extends ServerTest {

    private static final String MOBILE = "13912340010";

    @Before
    public void grant() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Job 1: the entrance by class name (OutUrlActivity, param.publishType) sends a non-creator to apply, a creator to the manager. */
    @Test
    public void publishEntranceRoutesByCreatorInfo() throws Exception {
        login();
        Activity entrance = openEntrance(4);
        Intent next = waitStarted(entrance);
        assertEquals(ApplyCreatorAuthActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getExtras().getParcelable("applyCondition"));

        makeCreator(1);
        entrance = openEntrance(4);
        next = waitStarted(entrance);
        assertEquals(ArticleManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(memberId(), next.getIntExtra("subscribeId", 0));
    }

    // ---- helpers ----

    private Activity openEntrance(int publishType) {
        Intent out = new Intent(RuntimeEnvironment.getApplication(), OutUrlActivity.class);
        out.putExtra("url", PublishEntranceActivity.class.getName());
        out.putExtra("type", 1);
        out.putExtra("model_name", "发布");
        out.putExtra("param", "{\"publishType\":" + publishType + "}");
        OutUrlActivity host = Robolectric.buildActivity(OutUrlActivity.class, out).setup().get();
        Intent forwarded = shadowOf(host).getNextStartedActivity();
        assertEquals(PublishEntranceActivity.class.getName(), forwarded.getComponent().getClassName());
        return Robolectric.buildActivity(PublishEntranceActivity.class, forwarded).setup().get();
    }

    private static Intent waitStarted(Activity activity) throws InterruptedException {
        Intent started = shadowOf(activity).getNextStartedActivity();
        for (int i = 0; i < 100 && started == null; i++) {
            idle();
            Thread.sleep(50);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    /** Logs in as LoginTest does: the phone login with the server's code. */
    private static void login() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class).putExtra("agreeAgreement", true);
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(MOBILE);
        login.findViewById(R.id.btn_get_validate_code).performClick();
        waitFor(() -> shell().getAsJsonObject("codes").has(MOBILE));
        ((EditText) login.findViewById(R.id.et_validate_code)).setText(shell().getAsJsonObject("codes").get(MOBILE).getAsString());
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> TMSharedPUtil.getTMUser(login) != null && !TMSharedPUtil.getTMToken(login).isEmpty());
    }

    private static int memberId() {
        return TMSharedPUtil.getTMUser(RuntimeEnvironment.getApplication()).getMember_id();
    }

    /** A creator account for the logged-in member, as creator/register stores it (status 2 = blocked). */
    private static void makeCreator(int status) {
        synchronized (server) {
            JsonObject c = new JsonObject();
            c.addProperty("member_id", memberId());
            c.addProperty("member_nickname", "新创作者" + status);
            c.addProperty("head_pic", "");
            c.addProperty("base_follow", 0);
            c.addProperty("status", status);
            news().getAsJsonArray("creators").add(c);
        }
    }

    private static JsonObject news() {
        synchronized (server) {
            return server.data.getAsJsonObject("news");
        }
    }

    private static JsonObject shell() {
        synchronized (server) {
            return server.data.getAsJsonObject("shell");
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
