/*
 * Drives the creator flows end to end against the StandInServer. Each test starts the app and logs
 * in by phone with the code the server records. It then builds each Activity by hand from the
 * intent the previous screen started, because Robolectric only records starts. Server state is
 * read and edited directly in server.data while holding synchronized (server). waitFor and
 * waitStarted alternate main-looper idles with short sleeps, so answers from the server get posted
 * and handled before the test asserts. setUpApp runs before each test to rebuild the news model
 * singletons and grant the permissions the screens check.
 */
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
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tools.TMSharedP;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowDialog;
import com.pelnelix.ventures.usercenter.LoginV2Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** The creator's jobs: publish entrance, becoming a creator, binding a phone, managing works. */
public class CreatorTest extends ServerTest {


    @Before
    public void grant() throws Exception {
        setUpApp();
    }

    /** Fresh API singletons and the permissions the entrance asks for. */
    static void setUpApp() throws Exception {
        // The news model is a singleton built on the server URL of whichever test class ran first.
        for (String name : new String[]{"instance", "instanceNotEncrypt"}) {
            // Does what ServerTest.newNewsModel does, so the next access builds a model on this
            // class's server address.
            java.lang.reflect.Field f = com.pelnelix.ventures.tm_news.model.NewsModelImpl.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Permissions are granted on the application's shadow, so every Activity built afterwards
        // sees them.
        Application app = RuntimeEnvironment.getApplication();
        // INTERNET as an install grants it; the download library checks it.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Job 1: the entrance by class name (OutUrlActivity, param.publishType) sends a non-creator to apply, a creator to the manager. */
    @Test
    public void publishEntranceRoutesByCreatorInfo() throws Exception {
        startApp();
        login("13912340011");
        // With no creator record for the member, publishType 4 leads to ApplyCreatorAuthActivity;
        // once a record exists, it leads to ArticleManageActivity.
        Activity entrance = openEntrance(4);
        Intent next = waitStarted(entrance);
        assertEquals(ApplyCreatorAuthActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getExtras().getParcelable("applyCondition"));

        // Adds a status-1 creator for the logged-in member straight into the server data, so the
        // next entrance treats the member as a creator without registering.
        makeCreator(1);
        entrance = openEntrance(4);
        next = waitStarted(entrance);
        assertEquals(ArticleManageActivity.class.getName(), next.getComponent().getClassName());
        // subscribeId carries the member id, the same value the creator record stores as
        // member_id.
        assertEquals(memberId(), next.getIntExtra("subscribeId", 0));
    }

    /** Job 2: from the entrance, apply, choose a type and category (creator/typeList), fill the form, creator/register, the success page. */
    @Test
    public void becomeACreator() throws Exception {
        startApp();
        login("13912340012");
        // The apply screen is built from the intent the entrance recorded after the login.
        ApplyCreatorAuthActivity auth = Robolectric.buildActivity(ApplyCreatorAuthActivity.class, waitStarted(openEntrance(4))).setup().get();
        tap(auth.findViewById(R.id.tv_apply));
        ChooseCreatorTypeActivity choose = Robolectric.buildActivity(ChooseCreatorTypeActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        tap(choose.findViewById(R.id.slPersonal));
        tap(choose.findViewById(R.id.slCompany));
        // Personal was chosen first and company second; only the later choice is checked as
        // selected.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ivCompanySelected).getVisibility());
        tap(choose.findViewById(R.id.tvChooseCreateType));
        // The type sheet loads its rows from the server, so the test waits first for the dialog
        // and then for its rows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView types = sheet.findViewById(R.id.rvCreateType);
        // At least two rows must be laid out before row index 1, the second type, can be tapped.
        waitFor(() -> types.getChildCount() > 1);
        tap(types.getChildAt(1));
        tap(sheet.findViewById(R.id.tvConfirm));
        // Confirming the sheet copies the chosen row's label into the type field.
        assertEquals("机构", ((android.widget.TextView) choose.findViewById(R.id.tvChooseCreateType)).getText().toString());
        tap(choose.findViewById(R.id.btn_next));
        Intent input = shadowOf(choose).getNextStartedActivity();
        // Row index 1 leads to typeId 2, so the intent carries the type's id rather than its
        // position.
        assertEquals(2, input.getIntExtra("typeId", 0));

        // The avatar uploaded earlier is kept in the form's draft.
        TMSharedP.putString(choose, "tm_sp", "SP_SUBSCRIBE_INFO", "{\"name\":\"\",\"introOne\":\"\",\"introTwo\":\"\",\"headLogo\":\"/upload/avatar.png\"}");
        // The draft is written before the form is built, so it is already in place when the form
        // starts.
        InputCreatorInfoActivity form = Robolectric.buildActivity(InputCreatorInfoActivity.class, input).setup().get();
        ((EditText) form.findViewById(R.id.etName)).setText("城南小记");
        ((EditText) form.findViewById(R.id.etIntroOne)).setText("记录城南");
        ((EditText) form.findViewById(R.id.etIntroTwo)).setText("每周更新");
        tap(form.findViewById(R.id.btnApply));
        Intent success = waitStarted(form);
        assertEquals(ApplyCreatorSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The newest creator is the last element of news.creators, where registration appends it.
        JsonObject stored = server.data.getAsJsonObject("news").getAsJsonArray("creators").get(server.data.getAsJsonObject("news").getAsJsonArray("creators").size() - 1).getAsJsonObject();
        assertEquals("城南小记", stored.get("member_nickname").getAsString());
        // subscribe_type is stored as 1, a separate field from the typeId of 2 chosen on the type
        // screen.
        assertEquals(1, stored.get("subscribe_type").getAsInt());
        // As in the routing test, the success intent carries the member id as subscribeId.
        assertEquals(memberId(), success.getIntExtra("subscribeId", 0));
        Activity done = Robolectric.buildActivity(ApplyCreatorSuccessActivity.class, success).setup().get();
        tap(done.findViewById(R.id.tv_publish_article));
        // From the success page, the publish button opens the article editor.
        assertEquals(PublishArticleActivity.class.getName(), waitStarted(done).getComponent().getClassName());
    }

    /** Job 3: a member without a mobile binds one from the application screen with the server's code. */
    @Test
    public void bindAPhoneBeforeApplying() throws Exception {
        startApp();
        login("13912340013");
        // The member code is read before anything changes, and later finds the member's record in
        // shell.members.
        String member = TMSharedPUtil.getTMUser(RuntimeEnvironment.getApplication()).getMember_code();
        // Clears the mobile in both places, the stored TMUser and the matching server member, so
        // the apply screen and the server agree that none is bound.
        synchronized (server) {
            com.pelnelix.ventures.bean.TMUser user = TMSharedPUtil.getTMUser(RuntimeEnvironment.getApplication());
            // Round-trips the TMUser through Gson's JSON tree to set mobile to "" while keeping
            // every other field.
            JsonObject json = new com.google.gson.Gson().toJsonTree(user).getAsJsonObject();
            json.addProperty("mobile", "");
            user = new com.google.gson.Gson().fromJson(json, com.pelnelix.ventures.bean.TMUser.class);
            TMSharedPUtil.saveTMUser(RuntimeEnvironment.getApplication(), user);
            for (com.google.gson.JsonElement m : shell().getAsJsonArray("members")) {
                if (m.getAsJsonObject().get("member_code").getAsString().equals(member)) m.getAsJsonObject().addProperty("mobile", "");
            }
        }
        // The site's base config (nothing in the app saves it yet: see the report).
        RuntimeEnvironment.getApplication().getSharedPreferences("tm_config", 0).edit()
                .putString("base_config", "{\"site_code\":\"S0001\"}").commit();
        Intent apply = waitStarted(openEntrance(1));
        ApplyCreatorAuthActivity auth = Robolectric.buildActivity(ApplyCreatorAuthActivity.class, apply).setup().get();
        // With an empty mobile, the apply screen shows the bind row.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_bind_mobile).getVisibility());
        tap(auth.findViewById(R.id.tv_bind_mobile));
        Intent bindIntent = shadowOf(auth).getNextStartedActivity();
        SubscribeBindPhoneActivity bind = Robolectric.buildActivity(SubscribeBindPhoneActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.etMobile)).setText("13912340099");
        tap(bind.findViewById(R.id.btnGetValidateCode));
        // The server keeps each code it sends in shell.codes under the mobile; the test reads it
        // there, as a user reads the code sent to their phone.
        waitFor(() -> shell().getAsJsonObject("codes").has("13912340099"));
        ((EditText) bind.findViewById(R.id.etValidateCode)).setText(shell().getAsJsonObject("codes").get("13912340099").getAsString());
        tap(bind.findViewById(R.id.btnApply));
        Intent next = waitStarted(bind);
        // Binding leads to the success page, and the new mobile is stored both in the local user
        // and in the server's member record.
        assertEquals(ApplyCreatorSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13912340099", TMSharedPUtil.getTMUser(bind).getMobile());
        assertEquals("13912340099", member(member).get("mobile").getAsString());
    }

    /** Job 3: a member whose stored account has no mobile applies (form as the type screen leaves it); the not-bound dialog's bind opens the binding. */
    @Test
    public void applyWithoutABoundPhone() throws Exception {
        startApp();
        login("13912340014");
        // Clears the mobile only in the stored user; the server's member record keeps its own.
        JsonObject user = new com.google.gson.Gson().toJsonTree(TMSharedPUtil.getTMUser(RuntimeEnvironment.getApplication())).getAsJsonObject();
        user.addProperty("mobile", "");
        TMSharedPUtil.saveTMUser(RuntimeEnvironment.getApplication(), new com.google.gson.Gson().fromJson(user, com.pelnelix.ventures.bean.TMUser.class));
        TMSharedP.putString(RuntimeEnvironment.getApplication(), "tm_sp", "SP_SUBSCRIBE_INFO", "{\"name\":\"城北小记\",\"introOne\":\"记录城北\",\"introTwo\":\"每周更新\",\"headLogo\":\"/upload/avatar.png\"}");
        // Built directly with the extras subscribeType 2 and typeId 1, skipping the screens before
        // the form.
        InputCreatorInfoActivity form = Robolectric.buildActivity(InputCreatorInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InputCreatorInfoActivity.class).putExtra("subscribeType", 2).putExtra("typeId", 1)).setup().get();
        tap(form.findViewById(R.id.btnApply));
        // Applying with no stored mobile brings up NotBindPhoneDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.pelnelix.ventures.tm_news.widget.dialog.NotBindPhoneDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBind));
        // The dialog's bind button opens BindMobileNewActivity from the usercenter module, not
        // SubscribeBindPhoneActivity.
        assertEquals(com.pelnelix.ventures.usercenter.view.BindMobileNewActivity.class.getName(), waitStarted(form).getComponent().getClassName());
    }

    /** Job 7: the creator's drafts (draft/lists): open one (draft/detail) in the editor, save it back, delete it. */
    @Test
    public void manageDrafts() throws Exception {
        startApp();
        // The test relies on this member already being a creator with draft 1 on the server, so
        // the entrance goes straight to ArticleManageActivity.
        login("13800003001");
        ArticleManageActivity works = Robolectric.buildActivity(ArticleManageActivity.class, waitStarted(openEntrance(4))).setup().get();
        // The title bar's right text starts a second ArticleManageActivity, built here as drafts.
        tap(((com.pelnelix.ventures.widget.TMTitleBar) works.findViewById(R.id.title_bar)).getRightTextView());
        Intent draftsIntent = shadowOf(works).getNextStartedActivity();
        ArticleManageActivity drafts = Robolectric.buildActivity(ArticleManageActivity.class, draftsIntent).setup().get();
        // The drafts screen adds three fragments; the list checked here belongs to fragment 0.
        assertEquals(3, drafts.getSupportFragmentManager().getFragments().size());
        RecyclerView list = drafts.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rvArticleManage);
        // The list fills asynchronously, and its first row must show the draft's title before it
        // is tapped.
        waitFor(() -> title(list).equals("未写完的游记"));

        tap(list.getChildAt(0));
        Intent edit = waitStarted(drafts);
        PublishArticleActivity editor = Robolectric.buildActivity(PublishArticleActivity.class, edit).setup().get();
        // Tapping a draft opens the editor, and the content field already holds the draft's body.
        assertEquals("第一段", ((EditText) editor.findViewById(R.id.et_content)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_title)).setText("写完的游记");
        tap(editor.findViewById(R.id.tv_save_draft));
        // Robolectric returns no result by itself, so the editor's result intent is handed back to
        // the drafts screen by hand, and the list then updates.
        shadowOf(drafts).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The server's draft 1 is checked for the new title before the list, so the save has
        // reached the server by the time the list is checked.
        waitFor(() -> draft(1) != null && "写完的游记".equals(draft(1).get("title").getAsString()));
        waitFor(() -> title(list).equals("写完的游记"));

        // Delete first asks for confirmation; only the dialog's tvDelete removes draft 1 from the
        // server.
        tap(list.getChildAt(0).findViewById(R.id.ivDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        waitFor(() -> draft(1) == null);
    }

    // ---- helpers ----

    static Activity openEntrance(int publishType) {
        // Starts left from earlier screens (a picker's, which the test answered as a result) are not what is awaited.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Opens the entrance through OutUrlActivity, with the entrance class name as url and
        // publishType in the param JSON; publishType 4 gives param {"publishType":4}.
        Intent out = new Intent(RuntimeEnvironment.getApplication(), OutUrlActivity.class);
        out.putExtra("url", PublishEntranceActivity.class.getName());
        out.putExtra("type", 1);
        out.putExtra("model_name", "发布");
        out.putExtra("param", "{\"publishType\":" + publishType + "}");
        OutUrlActivity host = Robolectric.buildActivity(OutUrlActivity.class, out).setup().get();
        // The host only records a forward to the entrance, so the entrance is built from that
        // intent here.
        Intent forwarded = shadowOf(host).getNextStartedActivity();
        assertEquals(PublishEntranceActivity.class.getName(), forwarded.getComponent().getClassName());
        return Robolectric.buildActivity(PublishEntranceActivity.class, forwarded).setup().get();
    }

    static Intent waitStarted(Activity activity) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about five seconds, idling each time so posted
        // answers run; if no start appears, the assertion fails.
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
    static void login(String MOBILE) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class).putExtra("agreeAgreement", true);
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        ((EditText) login.findViewById(com.pelnelix.ventures.usercenter.R.id.et_mobile)).setText(MOBILE);
        tap(login.findViewById(com.pelnelix.ventures.usercenter.R.id.btn_get_validate_code));
        // The server keeps each sent code in shell.codes under the mobile; the code is typed in
        // from there.
        waitFor(() -> shell().getAsJsonObject("codes").has(MOBILE));
        ((EditText) login.findViewById(com.pelnelix.ventures.usercenter.R.id.et_validate_code)).setText(shell().getAsJsonObject("codes").get(MOBILE).getAsString());
        tap(login.findViewById(com.pelnelix.ventures.usercenter.R.id.btn_login));
        // Login counts as done once a user and a non-empty token are both stored.
        waitFor(() -> TMSharedPUtil.getTMUser(login) != null && !TMSharedPUtil.getTMToken(login).isEmpty());
    }

    private static int memberId() {
        // Throws if nobody is logged in, because getTMUser then has no user to read the id from.
        return TMSharedPUtil.getTMUser(RuntimeEnvironment.getApplication()).getMember_id();
    }

    /** A creator account for the logged-in member, as creator/register stores it (status 2 = blocked). */
    private static void makeCreator(int status) {
        // Edits under the same lock the other helpers take on server.
        synchronized (server) {
            JsonObject c = new JsonObject();
            c.addProperty("member_id", memberId());
            c.addProperty("member_nickname", "新创作者" + status);
            c.addProperty("head_pic", "");
            c.addProperty("base_follow", 0);
            // Status 1 is the value that routes the entrance to the article manager in
            // publishEntranceRoutesByCreatorInfo.
            c.addProperty("status", status);
            news().getAsJsonArray("creators").add(c);
        }
    }

    /**
     * Returns null when no member has that code.
     */
    private static JsonObject member(String code) {
        for (com.google.gson.JsonElement m : shell().getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("member_code").getAsString().equals(code)) return m.getAsJsonObject();
        }
        return null;
    }

    /**
     * Returns null once the draft is gone, which manageDrafts waits for after deleting it.
     */
    private static JsonObject draft(int id) {
        synchronized (server) {
            for (com.google.gson.JsonElement d : news().getAsJsonArray("drafts")) {
                if (d.getAsJsonObject().get("id").getAsInt() == id) return d.getAsJsonObject();
            }
            return null;
        }
    }

    /** The title of the list's first row as shown ("" when empty). */
    private static String title(RecyclerView list) {
        // Reads laid-out child 0, the first row on screen, which is not necessarily adapter
        // position 0 after a scroll.
        return list.getChildCount() == 0 ? "" : ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString();
    }

    static JsonObject news() {
        synchronized (server) {
            // Gson hands back the live object, not a copy, so changes made through it reach the
            // server's data.
            return server.data.getAsJsonObject("news");
        }
    }

    private static JsonObject shell() {
        synchronized (server) {
            return server.data.getAsJsonObject("shell");
        }
    }

    /**
     * The condition is checked before each round and once more at the end, so a condition that is
     * already true returns at once; after 100 rounds of 50 ms the assertion fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
