/*
 * Builds a tabbed pager for one column from its JSON settings. onBindView reads the column from
 * the arguments, finds the pager and tab strip, then derives the tab list from the column's
 * remarks. No show mode gives one default tab, "all" gives one tab from tabAll, and any other mode
 * parses tabType into a list. Each named tab becomes a child fragment, either a subscribe category
 * or an article list. The tab strip is shown only when more than one fragment results. The tab
 * list and the fragment list stay index-aligned and are shared by the adapter and the navigator.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.bean.v3.TabTypeBean;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CreatorClassLabelFragment extends NewsBaseFragment {

    private MagicIndicator magicCreatorClassLabel;
    private ViewPager vpCreatorClassLabel;

    /**
     * Stays null when there are no arguments, which makes initClassLabel do nothing.
     */
    private ColumnBean columnBean;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_creator_class_label;
    }

    @Override
    protected void onBindView(View contentView, Bundle savedInstanceState) {
        super.onBindView(contentView, savedInstanceState);
        // Order matters: initClassLabel reads the columnBean set by initBundleData and the views
        // found by initView.
        initBundleData();
        initView(contentView);
        initClassLabel();
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        // The column arrives as a JSON string under the key column; it is parsed once here and
        // read by each later step.
        columnBean = GsonUtil.gson.fromJson(bundle.getString("column", ""), ColumnBean.class);
    }

    private void initView(View contentView) {
        vpCreatorClassLabel = contentView.findViewById(R.id.vp_creator_class_label);
        magicCreatorClassLabel = contentView.findViewById(R.id.magic_creator_class_label);
    }

    private void initClassLabel() {
        if (columnBean == null)
            return;
        String remarks = columnBean.getRemarks();
        // Remarks is a JSON string nested inside the column and is parsed here on its own; the
        // voice button below instead reads columnBean.getRemarksBean().
        RemarksBean remarksBean = GsonUtil.gson.fromJson(remarks, RemarksBean.class);
        if (remarksBean == null)//如果remarksBean为null，则栏目有问题，没必要往下走了
            return;
        List<Fragment> fragments = new ArrayList<>();
        String showMode = remarksBean.getShowMode();
        if (TextUtils.isEmpty(showMode) && columnBean.getDataType() == 14) {
            // 订阅类型未设置展示模式时默认为f_type
            showMode = "f_type";
        }
        List<TabTypeBean> tabTypeBeans;
        if (TextUtils.isEmpty(showMode)) {//如果没有选择上述条件
            // With no mode the strip is hidden and one fixed tab named all is built, with empty
            // article modes, list style 1 and video style 3.
            magicCreatorClassLabel.setVisibility(View.GONE);
            tabTypeBeans = new ArrayList<>();
            TabTypeBean tabTypeBean = new TabTypeBean();
            tabTypeBean.setTabName("all");
            tabTypeBean.setArticleModes("");
            tabTypeBean.setListStyle("1");
            tabTypeBean.setVideoStyle("3");
            tabTypeBeans.add(tabTypeBean);
        } else if (showMode.equals("all")) {//全部模式
            magicCreatorClassLabel.setVisibility(View.GONE);
            tabTypeBeans = new ArrayList<>();
            // If tabAll is empty it parses to null and no tab is added.
            TabTypeBean tabTypeBean = GsonUtil.gson.fromJson(remarksBean.getTabAll(), TabTypeBean.class);
            if (tabTypeBean != null) {
                tabTypeBean.setTabName("all");
                tabTypeBeans.add(tabTypeBean);
            }
        } else {
            magicCreatorClassLabel.setVisibility(View.VISIBLE);
            // A null tabType leaves an empty tab list.
            List<TabTypeBean> parsed = GsonUtil.gson.fromJson(remarksBean.getTabType(), new TypeToken<ArrayList<TabTypeBean>>() {
            }.getType());
            tabTypeBeans = parsed == null ? new ArrayList<>() : parsed;
        }
        // Filtering and fragment building share one pass. Removing nameless tabs from tabTypeBeans
        // keeps it the same length as fragments, which getPageTitle and the navigator index into.
        // For example, tabs named News, an empty name and Video leave two tabs and two fragments.
        Iterator<TabTypeBean> iterator = tabTypeBeans.iterator();
        while (iterator.hasNext()) {
            TabTypeBean tabTypeBean = iterator.next();
            // 名称为空，过滤标签
            if (TextUtils.isEmpty(tabTypeBean.getTabName())) {
                iterator.remove();
                continue;
            }
            // 订阅分类 or 文章列表
            Fragment fragment;
            Bundle bundle = new Bundle();

            // A positive subCate wins over the column's data type and opens a subscribe category
            // keyed by that id; only the article-list branch gets the column's style and filter
            // extras.
            if (tabTypeBean.getSubCate() > 0) {
                fragment = new SubscribeCategoryFragment();
                bundle.putInt("typeId", tabTypeBean.getSubCate());
            } else {
                int dataType = columnBean.getDataType();
                // Data type 14 picks the subscribe label list, the same value that makes f_type
                // the default mode above; other types use CreatorClassLabelNewsListFragment, which
                // reads article_modes, list_style and video_style from these extras.
                if (dataType == 14) {
                    fragment = new SubscribeLabelNewsListFragment();
                } else {
                    fragment = new CreatorClassLabelNewsListFragment();

                }
                // 文章列表
                bundle.putInt("channel_id", columnBean.getTypeId());
                bundle.putInt("data_type", dataType);
                bundle.putInt("thumbnail_style", columnBean.getThumbnailStyle());
                bundle.putString("customize_scale", columnBean.getCustomizeScale());
                // 是否显示语音播报按钮 0-关 1-开
                bundle.putInt("voiceListButton", columnBean.getRemarksBean().getVoiceListButton());
                bundle.putString("article_modes", tabTypeBean.getArticleModes());
                bundle.putInt("list_style", tabTypeBean.getListStyle());
                bundle.putInt("video_style", tabTypeBean.getVideoStyle());
                bundle.putInt("extendTypeId", tabTypeBean.getExtendTypeId());
            }

            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // With zero fragments the strip is hidden too, even in a multi-tab mode; the navigator is
        // not built and the pager still gets an adapter, possibly an empty one.
        if (fragments.size() > 1){//超过一个模式才显示tabs
            initMagicNavigator(tabTypeBeans);
        } else {
            magicCreatorClassLabel.setVisibility(View.GONE);
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; getItem returns
        // fragments that were created up front instead of building new ones.
        FragmentStatePagerAdapter fragmentAdapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
                return tabTypeBeans.get(position).getTabName();
            }

            // destroyItem is left empty, so the adapter neither removes nor saves the state of
            // pages that leave the offscreen window.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }

            //返回POSITION_NONE，使notifyDataSetChanged时页面重建
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        };

        vpCreatorClassLabel.setAdapter(fragmentAdapter);
    }

    /**
     * Sizes the tab padding so a short set of tabs spreads across the screen. Width is estimated
     * as 16sp per character plus 12dp on each side of each tab; if the total fits, the leftover
     * width is split evenly and half of each share goes to each side. For example, a 1080px screen
     * at density 3 with two two-character tabs: each tab is 96+72=168, the total is 336, padding
     * is 36+744/2/2=222, so each tab is 96+444=540 and both fill 1080.
     */
    private void initMagicNavigator(List<TabTypeBean> tabTypeBeans) {
        int screenWidth = ScreenUtil.getScreenWidth(currentActivity);
        int textWidth = 0;
        for (TabTypeBean tabTypeBean : tabTypeBeans) {
            textWidth += tabTypeBean.getTabName().length() * TMDensity.spToPx(currentActivity, 16);
            textWidth += TMDensity.dipToPx(currentActivity, 12) * 2;//文字左右两边各加12dp
        }
        //textWidth为标签总宽度，screenWidth为屏幕宽度
        int padding = TMDensity.dipToPx(currentActivity, 12);//默认padding 12dp
        if (tabTypeBeans.size() > 0) {
            // When the tabs are wider than the screen the padding stays 12dp and, with adjust mode
            // off, the strip scrolls.
            if (textWidth <= screenWidth){
                //单个标签padding
                padding += ((screenWidth - textWidth) / tabTypeBeans.size() / 2);
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(currentActivity);
        commonNavigator.setAdjustMode(false);
        final int finalPadding = padding;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTypeBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setPadding(finalPadding, 0, finalPadding, 0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                //正常颜色
                simplePagerTitleView.setNormalColor(ConfigUtil.getInstance().getTabNoSelectColor());
                //选中颜色
                simplePagerTitleView.setSelectedColor(ConfigUtil.getInstance().getTabSelectColor());
                simplePagerTitleView.setGravity(17);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below carries
                        // pager swipes back to the strip.
                        vpCreatorClassLabel.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.setText(tabTypeBeans.get(index).getTabName());
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selection shows only through the title color change.
                return null;
            }
        });
        magicCreatorClassLabel.setNavigator(commonNavigator);
        // The strip's outer padding comes from the shared page interval and is separate from the
        // per-tab padding computed above.
        magicCreatorClassLabel.setPadding(ConfigUtil.getInstance().getPageInterval(),0,ConfigUtil.getInstance().getPageInterval(),0);
        ViewPagerHelper.bind(magicCreatorClassLabel, vpCreatorClassLabel);

    }


}
