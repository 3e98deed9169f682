/*
 * Shows search results for a term passed in the intent, one ViewPager page per search scope
 * enabled in the saved app config, with a MagicIndicator tab strip bound to the pager. onCreate
 * reads the term, sets up the search bar and then builds the tabs, and that order matters.
 * Searches typed on this screen are not handled here: the Enter key and the search icon post a
 * SearchEvent on the default EventBus. Subscribers such as NewsWebContainerFragment's searchEvent
 * method receive it. The activity stays registered on the EventBus from onCreate until onDestroy,
 * and it releases all GSY video players whenever it pauses.
 */
package com.pelnelix.ventures.tm_news.view.index.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.statistics.TMSCStatisticsUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.event.SearchAddHistoryEvent;
import com.pelnelix.ventures.tm_news.event.SearchEvent;
import com.pelnelix.ventures.tm_news.event.UnLikeEvent;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.view.jsmodule.NewsWebContainerFragment;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果界面
 */
public class SearchResultActivity extends NewsBaseActivity {

    /**
     * Holds the search term. Its text is read both when a SearchEvent is posted and when the
     * politics page address is built, so initView must set it before initTabResultView runs.
     */
    private TextView editSearch;
    /**
     * Search term taken from the intent extra "key". It is null when the extra is absent, and
     * TextView then shows empty text.
     */
    private String key;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    /**
     * Enabled scopes in the order their keys appear in the config JSON. It is filled once in
     * initTabResultView and decides which pages exist and whether the tab strip is shown.
     */
    private final List<SearchScope> searchScopeList = new ArrayList<>();
    /**
     * One entry of the "search_scope" config: its JSON key is the type, plus a display name and a
     * status. Status is only ever set to 1, because disabled entries are skipped rather than
     * stored.
     */
    static class SearchScope{
        private String type;
        private String name;
        private int status;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search_result);
        EventBus.getDefault().register(this);
        // The order is required: initView displays and logs key, and initTabResultView reads
        // editSearch's text into the politics page address.
        initBundleData();
        initView();
        initTabResultView();
    }

    /**
     * 获取界面传递过来的参数
     */
    private void initBundleData() {
        key = getIntent().getStringExtra("key");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ImageView ivsearch = findViewById(R.id.news_iv_search);
        TextView tvSearch = findViewById(R.id.tv_search_cancel);
        editSearch = findViewById(R.id.et_search);
        editSearch.setText(key);
        // The incoming term is logged once per opening of this screen. Terms searched later from
        // this bar do not pass through this call.
        TMSCStatisticsUtil.getInstance().searchLog(key);
        tvSearch.setOnClickListener(v -> finish());
        editSearch.clearFocus();
        hideKeyboard(editSearch);
        // Acts only on the key-up of Enter, so one press posts one SearchEvent. Unlike the search
        // icon, it posts even when the text is empty. Returning false leaves the key event to the
        // view's normal handling.
        editSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {//回车键
                //得到手机系统 InputMethodManager
                InputMethodManager imm = (InputMethodManager)currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘, 参数: 第一个是要隐藏的输入键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                SearchEvent searchEvent = new SearchEvent();
                searchEvent.setKey(editSearch.getText().toString());
                EventBus.getDefault().post(searchEvent);
            }
            return false;
        });
        // Tapping the term closes this screen instead of letting the user edit it here.
        editSearch.setOnClickListener(v -> finish());
        ivsearch.setOnClickListener(v -> {
            // The icon posts a search only for non-empty text, so tapping it on an empty bar does
            // nothing.
            if (!TextUtils.isEmpty(editSearch.getText())) {
                SearchEvent searchEvent = new SearchEvent();
                searchEvent.setKey(editSearch.getText().toString());
                EventBus.getDefault().post(searchEvent);
            }
        });
    }


    /**
     * 判断是否有听声像模块
     * @return boolean
     */
    private boolean getHasFCAV() {
        // Returns true only when both classes can be loaded. The first class that is missing
        // prints its stack trace and makes the method return false, so the second is never tried.
        try {
            Class.forName("com.higgses.news.mobile.live_xm.util.StartVideoDetailUtil");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        try {
            Class.forName("com.higgses.news.mobile.live_xm.audio.ui.AudioDetailsActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 初始化选项卡的布局和数据
     */
    private void initTabResultView() {
        // The "search_scope" member of the saved config is itself a JSON string, so it is parsed
        // twice. Any failure, such as a missing config or an entry without "status" or "name",
        // lands in the catch. searchScopeList then keeps whatever was added before the failure,
        // possibly nothing.
        String spConfig = SPUtil.getConfig(currentActivity , "config");
        try{
            JsonObject configObject = GsonUtil.gson.fromJson(spConfig , JsonObject.class);
            if(configObject.has("search_scope")){
                String searchScope = configObject.get("search_scope").getAsString();
                JsonObject searchScopeObject = GsonUtil.gson.fromJson(searchScope , JsonObject.class);
                Set<String> keys = searchScopeObject.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()){
                    // This local key is the scope's JSON key and shadows the search term field of
                    // the same name.
                    String key = iterator.next();
                    SearchScope scope = new SearchScope();
                    JsonObject searchScopeObj = searchScopeObject.get(key).getAsJsonObject();
                    // Example:
                    // {"real_time_info":{"status":1,"name":"News"},"subscription_number":{"status":0,"name":"Subs"},"enjoy_listening":{"status":1,"name":"AV"}}
                    // yields one scope when the AV classes are absent and two when they are
                    // present.
                    if(searchScopeObj.get("status").getAsInt()==1){
                        if(Objects.equals("enjoy_listening", key)){
                            if (getHasFCAV()){
                                scope.setStatus(1);
                                scope.setName(searchScopeObj.get("name").getAsString());
                                scope.setType(key);
                                searchScopeList.add(scope);
                            }
                        }else{
                            scope.setStatus(1);
                            scope.setName(searchScopeObj.get("name").getAsString());
                            scope.setType(key);
                            searchScopeList.add(scope);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // fragments and titles are parallel lists: the same index gives a page and its tab label.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        ViewPager contentViewPager = findViewById(R.id.vp_result_search_content);
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }


            @Override
            public int getItemPosition(@androidx.annotation.NonNull Object object) {
                // Returning POSITION_NONE makes the pager drop and recreate every page on
                // notifyDataSetChanged, instead of keeping fragments from before the lists were
                // filled.
                return POSITION_NONE;
            }
        };
        contentViewPager.setAdapter(adapter);
        MagicIndicator contentTabMagicIndicator = findViewById(R.id.tb_result_search_title);
        // The tab strip appears only for two or more scopes. With one scope its page shows alone,
        // and with none the pager stays empty.
        if(searchScopeList.size()>1){
            contentTabMagicIndicator.setVisibility(View.VISIBLE);
        }else{
            contentTabMagicIndicator.setVisibility(View.GONE);
        }
        if(searchScopeList.size()>0){
            for(int i = 0 ; i < searchScopeList.size(); i ++ ){
                SearchScope searchScope = searchScopeList.get(i);
                String searchType = searchScope.getType();
                // An unknown type adds neither a fragment nor a title, so tab indexes keep
                // matching pages.
                switch (searchType) {
                    case "real_time_info":
                        SearchResultFragment resultFragment = new SearchResultFragment();
                        Bundle args = new Bundle();
                        args.putInt("FROM_TYPE", SearchResultFragment.FROM_TYPE_NEWS);
                        resultFragment.setArguments(args);
                        fragments.add(resultFragment);
                        break;

                    case "subscription_number":
                        SearchResultFragment fragment2 = new SearchResultFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("FROM_TYPE", SearchResultFragment.FROM_TYPE_SUBSCRIPTIONS);
                        fragment2.setArguments(bundle2);
                        fragments.add(fragment2);
                        break;

                    case "enjoy_listening":
                        SearchResultFragment fragment3 = new SearchResultFragment();
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("FROM_TYPE", SearchResultFragment.FROM_TYPE_AV);
                        fragment3.setArguments(bundle3);
                        fragments.add(fragment3);
                        break;
                    case "new_politics":
                        NewsWebContainerFragment pFragment = new NewsWebContainerFragment();
                        Bundle pBundle = new Bundle();
                        // The search term is taken from editSearch at this moment and appended as
                        // is. The page address and two flags go to the fragment as a JSON string
                        // under "param".
                        String pUrl = TMServerConfig.BASE_URL + "/application/tenma02wz_politics/view/h5/index.html#/pages/question/search/index?isnewjs=1&noHeader=1&searchText="+editSearch.getText().toString();
                        TMLog.i("SearchResultActivity" , pUrl);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("urlStr" , pUrl);
                        jsonObject.addProperty("tmHideNavgation" , 1);
                        jsonObject.addProperty("is_force_new_js" , true);
                        pBundle.putString("param" , GsonUtil.gson.toJson(jsonObject));
                        pFragment.setArguments(pBundle);
                        fragments.add(pFragment);
                        break;
                    default:
                        continue;
                }
                titles.add(searchScope.getName());
            }
        }
        // Called after filling, because the adapter was attached while both lists were still
        // empty.
        adapter.notifyDataSetChanged();

        //初始化tab布局上的文字颜色
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(TMColorUtil.getInstance().getThemeColor());
                // A title's index selects the matching page, because titles and fragments are
                // filled in step.
                titleView.setOnClickListener(v -> contentViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(TMColorUtil.getInstance().getThemeColor());
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        contentTabMagicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager swipes as well as title clicks.
        ViewPagerHelper.bind(contentTabMagicIndicator, contentViewPager);
    }

    /**
     * 通知添加搜索历史
     */
    public void receiveMessage(){
        // Only posts a SearchAddHistoryEvent on the default EventBus. Saving the history is left
        // to that event's subscribers.
        EventBus.getDefault().post(new SearchAddHistoryEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在UI界面退出时记得解开注册 , 不然报错~
        EventBus.getDefault().unregister(this);
    }

    // 声明为主线程执行 , 这样页面才可以更新UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideArticle(UnLikeEvent event) {
        if(event.getChannelId() == 0){
            TMSharedPUtil.getTMToken(currentActivity);
        }
        Log.i("TAG", "hideArticle: " + event.getArticleId() + ":" + event.getReason());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every GSY video player each time the screen leaves the foreground, so result
        // pages stop playing when it is covered or closed.
        GSYVideoManager.releaseAllVideos();
    }


    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        // Uses the given view's window token. The call is skipped when no input method service is
        // returned.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
