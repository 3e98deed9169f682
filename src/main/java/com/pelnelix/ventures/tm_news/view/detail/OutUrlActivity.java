/*
 * Hosts one page picked by intent extras in the user_center_ll container, under a header with a
 * share button. The page is either a native class given by name (type 1), opened as an activity or
 * added as a fragment, or a web page fragment (type 2). handleIntent reads url, model_name and
 * type from the JSON in multi_window_arguments, then lets plain extras override them. A JSON param
 * extra can hide the header, rename the title and is copied into the fragment's arguments. The
 * hosted fragment is kept in the fragment field, so both back paths ask it first through
 * BackPressListener whether it used the press.
 */
package com.pelnelix.ventures.tm_news.view.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.base.TMWebFragment;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.share.bean.TMLinkShare;
import com.pelnelix.ventures.share.util.TMShareUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.ShareInfoBean;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tools.change_activity.BackPressListener;
import com.pelnelix.ventures.tools.change_activity.TitleChange;

import java.lang.reflect.Method;

public class OutUrlActivity extends NewsBaseActivity implements View.OnClickListener, TitleChange {

    /**
     * Holds a fully qualified class name for type 1, or a web address for type 2 that is either
     * absolute or relative to TMServerConfig.BASE_URL.
     */
    private String url;
    /**
     * Set to 1 for a native page and 2 for a web page; any other value, including 0 when no extra
     * sets it, leaves the container empty.
     */
    private int type;
    /**
     * Shown in title_tv at the end of handleIntent and used as the share title.
     */
    private String model_name;
    private Fragment fragment;
    private ImageView right_iv;
    private static final String TAG = OutUrlActivity.class.getSimpleName();


    /**
     * When false, hideTitle does nothing; only the type 1 branch for NewsMainFragment sets it.
     */
    private boolean canHide = true;
    /**
     * Comes only from the shareInfo extra; while null, a share carries just the title and url.
     */
    private ShareInfoBean shareInfoBean;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_out_url);
        right_iv = findViewById(R.id.right_iv);
        RelativeLayout right_rl = findViewById(R.id.right_rl);
        right_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share payload is rebuilt on every click from the current fields, so a title
                // changed by the param extra is what gets shared.
                TMLinkShare tmLinkShare = new TMLinkShare();
                tmLinkShare.setTitle(model_name);
                tmLinkShare.setUrl(url);
                if (shareInfoBean != null) {
                    if (!TextUtils.isEmpty(shareInfoBean.getOtherTitle())) {
                        tmLinkShare.setDescription(shareInfoBean.getOtherTitle());
                    }
                    String thumbnail = shareInfoBean.getThumbnail();
                    if (!TextUtils.isEmpty(thumbnail)) {
                        // A thumbnail ending in .gif is dropped, so that share goes out without a
                        // thumb.
                        if (!thumbnail.endsWith(".gif")) {
                            tmLinkShare.setThumb(shareInfoBean.getThumbnail());
                        }
                    }
                    tmLinkShare.setLogo(shareInfoBean.getLogo());
                    tmLinkShare.setTime(shareInfoBean.getPublishTime());
                }
                TMShareUtil.getInstance(currentActivity).shareLink(tmLinkShare);
            }
        });
        // Runs after the header views are looked up, because it may hide header_ic and always sets
        // title_tv.
        handleIntent();

    }

    /**
     * 1表示原生模块-Fragment
     * 2表示H5-Fragment
     */
    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        Intent intent = getIntent();
        try {
            // If any of the three keys is absent, get() returns null and the chained call throws,
            // so the outer catch skips straight to setting the title.
            if (intent.hasExtra("multi_window_arguments")) {
                String multiWindowArguments = intent.getStringExtra("multi_window_arguments");
                JsonObject jsonObject = GsonUtil.gson.fromJson(multiWindowArguments, JsonObject.class);
                url = jsonObject.get("url").getAsString();
                model_name = jsonObject.get("model_name").getAsString();
                type = jsonObject.get("type").getAsInt();
                Log.i("xxx", GsonUtil.gson.toJson(jsonObject));
            }

            // Read after multi_window_arguments, so plain extras win; a missing type key reads as
            // 0 from getInt.
            if (intent.hasExtra("url")) {
                if (bundle != null) {
                    url = bundle.getString("url");
                    model_name = bundle.getString("model_name");
                    type = bundle.getInt("type");
                    shareInfoBean = (ShareInfoBean) bundle.getSerializable("shareInfo");
                }
            }
            Bundle fragmentBundle = new Bundle();
            if (intent.hasExtra("param")) {
                if (bundle != null && bundle.getString("param") != null) {

                    // The literal strings "" and "null" are treated the same as no param.
                    if (!bundle.getString("param").equals("") && !bundle.getString("param").equals("null")) {

                        JsonObject jsonObject = GsonUtil.gson.fromJson(bundle.getString("param"), new TypeToken<JsonObject>() {
                        }.getType());
                        // At this point canHide is still true, because it only turns false later
                        // in the type 1 branch, so this hide always takes effect.
                        if(jsonObject.has("tmHideNavgation") && jsonObject.get("tmHideNavgation").getAsInt() == 1){
                            hideTitle();
                        }
                        if (jsonObject.has("id")) {
                            String str = jsonObject.get("id").getAsString();
                            fragmentBundle.putString("paramStr", str);
                        }
                        // A title in param overrides model_name for both the header and the share.
                        if (jsonObject.has("title")) {
                            model_name = jsonObject.get("title").getAsString();
                        }
                        // The same raw JSON is passed under two keys; for new-JS web pages, param
                        // is later replaced by the version with urlStr added.
                        fragmentBundle.putString("param", bundle.getString("param"));
                        fragmentBundle.putString("json_parameter", bundle.getString("param"));
                    }
                }
            }

                if (1 == type) {
                    // This class name is not hosted at all: a static method is called by
                    // reflection with the user's mobile number, and the activity finishes even if
                    // the call fails.
                    if (url.equals("com.quavovik.statistics.ui.UserWatchingActivity")) {
                        try {
                            String mobile = TMSharedPUtil.getTMUser(this).getMobile();
                            Class<?> clazz = Class.forName("com.quavovik.statistics.StatisticsTM");
                            try {
                                Method initMethod = clazz.getMethod("jumpToMyVotes", Context.class,String.class);
                                if (initMethod != null) {
                                    initMethod.setAccessible(true);
                                    initMethod.invoke(null, this,mobile);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                        return;
                    }
                    //判断是否是 完整  className  如果是获取  Activity
                    //如果不是原生Fragment  则 获取完整class的时候会异常 逻辑不走下去
                    if(url.contains("Activity")) {
                        try {
                            // A name that is not a loadable class throws here; the empty catch
                            // lets the flow fall through to the fragment path below.
                            Intent fragmentIntent = new Intent(this, Class.forName(url));
                            fragmentIntent.putExtras(bundle);
                            startActivity(fragmentIntent);
                            finish();
                            return;
                        }catch (Exception e){

                        }
                    }
                    //原生
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    fragmentBundle.putBoolean("tm_show_back_button", true);
                    fragmentBundle.putString("title", model_name);
                    // These pages hide the header directly, without checking canHide.
                    if (url.equals("org.quavetor.app.ui.DiscloseHomeFragment") || url.equals("com.quavovik.tm_new_time.MainFragmentBurst") || url.contains("YouzanMainFragment")) {
                        LinearLayout header_ic = findViewById(R.id.header_ic);
                        header_ic.setVisibility(View.GONE);
                    }
                    // Keeps the header visible against later hideTitle calls made while this page
                    // is shown.
                    if (url.equals("com.pelnelix.ventures.tm_news.view.index.NewsMainFragment")) {
                        canHide = false;
                    }
                    try {
                        // After the activity is recreated, the fragment manager already holds the
                        // earlier fragment in the container. Reusing it avoids a second copy, and
                        // its saved arguments are left unchanged.
                        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.user_center_ll);
                        fragment = restored != null ? restored : Fragment.instantiate(this, url);
                        Log.d(TAG, "onCreate: "+fragment);
                        if (fragment != null) {
                            if (restored == null) {
                                fragment.setArguments(fragmentBundle);
                            }
                            // Fragments from this package need their module set up by reflection
                            // before they are added; a failure is only logged.
                            if (url.contains("com.higgses.news.mobile.live_xm")){//视频模块
                                try {
                                    Class<?> live_xm = Class.forName("com.higgses.news.mobile.live_xm.video.utils.VideoUtils");
                                    Method method = live_xm.getMethod("initModule", Context.class);
                                    if (method != null) {
                                        method.setAccessible(true);
                                        method.invoke(null,getApplicationContext());
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            if (restored == null) {
                                ft.add(R.id.user_center_ll, fragment);
                                ft.commit();
                            }
                            fragment.setUserVisibleHint(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                        return;
                    }
                }

            /*
             *      Url 是H5
             */
            if (2 == type) {
                Bundle fragBundle = new Bundle();
                // For example, "news/1" becomes BASE_URL + "news/1", while an http or https
                // address is used as given. fragBundle is used only by TMWebFragment.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    fragBundle.putString("load_url", url);
                } else {
                    fragBundle.putString("load_url", TMServerConfig.BASE_URL + url);
                }

                Log.d(TAG, "whl: OutUrlActivity TmNewJsFragment");
                // New-JS pages get one of two fragments by class name and receive fragmentBundle;
                // other pages get TMWebFragment with load_url.
                if (StringUtil.getInstance().isNewJS(url)) {
                    JsonObject param = new JsonObject();
                    if(bundle.getString("param") != null && !bundle.getString("param").equals("") && !bundle.getString("param").equals("null")){
                        param = (JsonObject) GsonUtil.gson.fromJson(bundle.getString("param"), new TypeToken<JsonObject>() {
                        }.getType());
                        // A jsurl key in param selects the inject fragment; without it, or without
                        // any param, TmNewJsFragment is used.
                        if (param.has("jsurl")){
                            fragment = Fragment.instantiate(this, "com.quavovik.tm_new_time.entrance.frag.TMFragmentJsInject");
                        }else {
                            fragment = Fragment.instantiate(this, "com.quavovik.tm_new_time.entrance.frag.TmNewJsFragment");
                        }
                    }else {
                        fragment = Fragment.instantiate(this, "com.quavovik.tm_new_time.entrance.frag.TmNewJsFragment");
                    }
                    Log.d(TAG, "onCreate: "+fragment);

                    // With no param, the fragment still receives {"urlStr": url}.
                    param.addProperty("urlStr",url);

                    fragmentBundle.putString("param",GsonUtil.gson.toJson(param));
                    if(fragment != null){
                        fragment.setArguments(fragmentBundle);
                    }
                } else {
                    fragment = TMWebFragment.newInstance(fragBundle);
                }
                // If a fragment class above could not be created, fragment is null and add()
                // throws. The outer catch leaves the page without content. A restored fragment is
                // kept instead of adding a second one.
                Fragment restored = getSupportFragmentManager().findFragmentById(R.id.user_center_ll);
                if (restored != null) {
                    fragment = restored;
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.user_center_ll, fragment).commit();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        Log.i("wwww","onDestroy 2");
        // Reached on every path that does not finish, even after a caught failure, so the header
        // always shows the last known model_name.
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText(model_name);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The hosted fragment gets the back click first; only if onBackPress returns false does
        // the activity close.
        if (v.getId() == R.id.back_rl) {
            if (fragment != null && fragment instanceof BackPressListener) {
                if (((BackPressListener) fragment).onBackPress()) {
                    return;
                }
            }
            finish();
        }
    }

    @Override
    protected void initTheme() {
        super.initTheme();
        // Skipped while right_iv has not yet been looked up in onCreate.
        if (right_iv != null) {
            right_iv.setColorFilter(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(this)));
        }
    }


    @Override
    public void showTitle() {
        // Unlike hideTitle, showing ignores canHide.
        findViewById(R.id.header_ic).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTitle() {
        if (canHide) {
            findViewById(R.id.header_ic).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("wwww","onDestroy 1");
    }

    @Override
    public void onBackPressed() {
        // Same rule as the header back button: a fragment that consumes the press keeps the
        // activity open.
        if (fragment != null && fragment instanceof BackPressListener) {
            if (((BackPressListener) fragment).onBackPress()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
