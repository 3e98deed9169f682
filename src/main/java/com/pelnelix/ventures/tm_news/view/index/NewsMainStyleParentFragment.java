/*
 * Tabbed news page that chooses between two header layouts from its arguments. onBindView
 * registers for EventBus, then initBundleData reads title, typeIds and isHideTitleBar from the
 * androidParam and param JSON strings before initView uses them, so that order must hold. With
 * typeIds, the config-ids title bar is used and a single NewsMainFragmentStyle1 page is built;
 * otherwise the style title bar is shown and its centre view is handed to handleTopViews. The
 * two-argument initFragments override attaches the page list to the ViewPager and binds the
 * indicator, and magicIndicatorClick moves the pager to a tapped tab.
 */
package com.pelnelix.ventures.tm_news.view.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.event.RefreshNewsMainHeaderEvent;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.widget.TMTitleBar;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsMainStyleParentFragment extends NewsMainBaseStyleFragment {

    private TMTitleBar titleBarStyleParent, titleBarConfigIds;
    private ViewPager vpNewsMainStyleParent;

    private String newHeaderTitle = "";
    /**
     * Stays null unless the JSON supplies typeIds; a non-null, non-empty array picks the
     * NewsMainFragmentStyle1 layout.
     */
    private String[] typeIds = null;

    private boolean isHideTitleBar = false;



    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news_main_style_parent;
    }

    @Override
    protected void onBindView(View view, Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        // The guard avoids a double registration when the view is bound again while still
        // registered; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBundleData();
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNewsMainHeader(RefreshNewsMainHeaderEvent refreshNewsMainHeaderEvent) {
        // Only events carrying this instance's fragmentUUID are applied, so other instances of
        // this page ignore it; delivery runs on the main thread because it changes a view.
        if (titleBarConfigIds != null && refreshNewsMainHeaderEvent.getFragmentUUID().equals(fragmentUUID))
            titleBarConfigIds.setVisibility(refreshNewsMainHeaderEvent.getVisibility());
    }

    public void handleTopViewBg(int color) {
        // -99 selects the shared TMColorUtil styling: a bitmap when the bar background type is 1,
        // the title bar colour otherwise. Any other value is applied as a literal colour. Both
        // bars are set, so the look holds whichever one is visible.
        if (color == -99) {
            if (TMColorUtil.getInstance().getTitleBarBgType() == 1) {
                titleBarStyleParent.setBackgroundBitmap(TMColorUtil.getInstance().getTitleBarBgBitmap());
                titleBarConfigIds.setBackgroundBitmap(TMColorUtil.getInstance().getTitleBarBgBitmap());
            } else {
                titleBarStyleParent.setBackgroundColor(TMColorUtil.getInstance().getTitleBarColor());
                titleBarConfigIds.setBackgroundColor(TMColorUtil.getInstance().getTitleBarColor());
            }
        } else {
            titleBarStyleParent.setBackgroundColor(color);
            titleBarConfigIds.setBackgroundColor(color);
        }
    }

    private void initView(View view) {
        titleBarStyleParent = view.findViewById(R.id.title_bar_style_parent);
        titleBarConfigIds = view.findViewById(R.id.title_bar_config_ids);
        vpNewsMainStyleParent = view.findViewById(R.id.vp_news_main_style_parent);

        //        设置标题
        if (titleBarConfigIds != null && titleBarConfigIds.getCenterTextView() != null) {
            titleBarConfigIds.getCenterTextView().setText(newHeaderTitle);
        }

        // 传入 typeIds 时使用 NewsMainFragmentStyle1 作为子级页面
        if (typeIds != null && typeIds.length > 0) {
            titleBarStyleParent.setVisibility(View.GONE);
            titleBarConfigIds.setVisibility(isHideTitleBar ? View.GONE : View.VISIBLE);

            NewsMainFragmentStyle1 fragmentStyle1 = new NewsMainFragmentStyle1();
            // Style1 receives the same arguments, so it reads the same typeIds and flags.
            fragmentStyle1.setArguments(getArguments());
            styleFragments.add(fragmentStyle1);
            // 初始化所需数据
            initFragments(styleFragments);
        } else {
            titleBarStyleParent.setVisibility(isHideTitleBar ? View.GONE : View.VISIBLE);
            titleBarConfigIds.setVisibility(View.GONE);
            handleTopViews(titleBarStyleParent.getCenterCustomView());
        }


    }

    @Override
    protected void initFragments(MagicIndicator magicIndicator, List<Fragment> fragments) {
        super.initFragments(magicIndicator, fragments);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the shown page to RESUMED; the other
        // pages stay STARTED.
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Both destroyItem bodies are empty, so a page leaving the window is never removed;
            // with the offscreen limit equal to the page count, every page stays alive.
            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }
        };

        vpNewsMainStyleParent.setAdapter(fragmentStatePagerAdapter);
        vpNewsMainStyleParent.setOffscreenPageLimit(fragments.size());
        // Without an indicator the pager still works, but tab highlighting is not tied to swipes.
        if (magicIndicator != null)
            ViewPagerHelper.bind(magicIndicator, vpNewsMainStyleParent);
    }

    @Override
    protected void magicIndicatorClick(int position) {
        super.magicIndicatorClick(position);

        vpNewsMainStyleParent.setCurrentItem(position);

    }

    /**
     * Keys are read in order, so a value found in param overwrites the one taken from
     * androidParam.
     */
    public void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                newHeaderTitle = bundle.getString("title");
            }
            if (bundle.containsKey("androidParam")) {
                JsonObject body = GsonUtil.gson.fromJson(bundle.getString("androidParam"), JsonObject.class);
                foreachJsonParam(body);
            }
            if (bundle.containsKey("param")) {
                JsonObject body = GsonUtil.gson.fromJson(bundle.getString("param"), JsonObject.class);
                foreachJsonParam(body);
            }
        }
    }


    private void foreachJsonParam(JsonObject body) {
        if (body == null) return;

        try {

            if (body.has("typeIds")) {
                // The value is split on commas: "12,34" gives ["12","34"], while an empty string
                // gives one empty entry, which still counts as non-empty in initView.
                typeIds = body.get("typeIds").getAsString().split(",");
            }
            if (body.has("isHideTitleBar")) {
                isHideTitleBar = body.get("isHideTitleBar").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
