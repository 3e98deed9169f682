/*
 * Shows a strip of column tabs over a ViewPager of per-column fragments. onViewCreated registers
 * with EventBus, creates the presenter and builds the pager. It then fills fragments, titles and
 * currentList from the "typeList" argument, choosing a fragment kind from each column's data type,
 * and finally builds the tab strip. The pager adapter reads fragments and titles by position. The
 * tab strip counts titles and reads currentList by the same index. Tapping the retry image
 * requests the channel list. refreshChannelList appends pages for saved or default channels and,
 * if a ChangeColumnEvent arrived beforehand, jumps to that column.
 */
package com.pelnelix.ventures.tm_news.view.newslist.relatedcolumn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.base.TMFragment;
import com.pelnelix.ventures.base.TMWebFragment;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.bean.news.OneTypeBean;
import com.pelnelix.ventures.tm_news.event.ChangeColumnEvent;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.FragmentUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.SharePChannel;
import com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageActivity;
import com.pelnelix.ventures.tm_news.view.index.search.NewsSearchActivity;
import com.pelnelix.ventures.tm_news.widget.IndexPagerTitleView;
import com.pelnelix.ventures.tools.change_activity.TitleChange;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RelatedColumnNewsMainFragment extends TMFragment implements NewsMainContract.View {

    /**
     * Set in onViewCreated and used as the context for the presenter, the navigator and the
     * fragment factories.
     */
    private FragmentActivity mContext;

    //中间内容tab
    private ViewPager contentViewPager;
    /**
     * Pages of the pager by position. It is reassigned in both initView and initRequestData, and
     * later grown by refreshChannelList.
     */
    private ArrayList<Fragment> fragments;

    private FragmentStatePagerAdapter adapter;
    /**
     * Sum of the measured widths of tab views laid out so far. It is never reset, and together
     * with tabContentIndex it decides whether tabs are stretched to fill the screen.
     */
    private int tabContentWidth = 0;
    /**
     * Count of tab views whose first layout has been recorded.
     */
    private int tabContentIndex = 0;
    private MagicIndicator tabLayout;
    private ArrayList<String> titles;

    private NewsMainContract.Presenter mPresenter;

    /**
     * Columns behind each tab, indexed like the tab titles; null until initRequestData parses
     * arguments or refreshChannelList creates it.
     */
    private ArrayList<ColumnBean> currentList;
    private LinearLayout mMainContentLL;
    private RelativeLayout lvNoContent;
    /**
     * Last column-jump request received from EventBus. It is consumed and cleared by the next
     * refreshChannelList.
     */
    private ChangeColumnEvent changeColumnEvent;

    public RelatedColumnNewsMainFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_related_news_main, container, false);
        // Lets a host activity that supports TitleChange hide its own title while this fragment is
        // shown.
        if (requireActivity() instanceof TitleChange) {
            ((TitleChange) requireActivity()).hideTitle();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // unregister happens only in onDestroy, so a view recreated on the same fragment instance
        // would otherwise try to register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = requireActivity();
        // Order matters: the presenter needs mContext, initRequestData calls the adapter that
        // initView creates, and initTabLayoutStyle reads titles and currentList once they are
        // filled.
        initPresenter();
        initView(view);
        initRequestData();
        initTabLayoutStyle();
    }


    private void initPresenter() {
        mPresenter = new NewsMainPresenter(mContext);
        mPresenter.attachView(this);
    }

    private void initView(View v) {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        ImageView noShowIv = v.findViewById(R.id.related_column_no_show_iv);
        mMainContentLL = v.findViewById(R.id.related_column_main_ll);
        lvNoContent = v.findViewById(R.id.related_column_no_content);
        contentViewPager = v.findViewById(R.id.related_column_view_pager);
        tabLayout = v.findViewById(R.id.related_column_tab_layout);
        // Behavior 1 is the AndroidX mode where only the current page is resumed.
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager(), 1) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            // Left empty with no super call, so pages that scroll away are not removed by the
            // adapter.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Reporting every page as changed makes each notifyDataSetChanged rebuild all
                // pages from the current lists.
                return POSITION_NONE;
            }
        };
        contentViewPager.setAdapter(adapter);
        // Routed to onClick, which matches this id and re-requests the channel list.
        noShowIv.setOnClickListener(this);
    }

    private void initTabLayoutStyle() {
        // The configured list style is passed to every tab title view.
        String tabType = ConfigUtil.getInstance().getTopLevelConfig().getListTypeShow();
        CommonNavigator commonNavigator = new CommonNavigator(mContext);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The tab count comes from titles, but the column shown comes from currentList at
                // the same index.
                ColumnBean typeBean = currentList.get(index);
                IndexPagerTitleView indexPagerTitleView = new IndexPagerTitleView(context, typeBean, tabType, true, false);
                indexPagerTitleView.setOnClickListener(view -> contentViewPager.setCurrentItem(index));
                // Each tab records its width once: the listener adds it, counts the tab and
                // removes itself.
                indexPagerTitleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tabContentIndex += 1;
                        tabContentWidth += indexPagerTitleView.getMeasuredWidth();
                        indexPagerTitleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // After the last tab is measured, narrow tabs are spread out. For example,
                        // three tabs of 100 px total 300 px, and on a 1080 px screen that turns
                        // adjust mode on and rebuilds the strip.
                        if (tabContentIndex >= titles.size()) {
                            if (tabContentWidth < ScreenUtil.getScreenWidth(context)) {
                                commonNavigator.setAdjustMode(true);
                                commonNavigator.notifyDataSetChanged();
                            }
                        }
                    }
                });
                return indexPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, contentViewPager);
    }

    private void initRequestData() {
        // Cleared again because this may refill the lists that initView created.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Without arguments the lists stay empty and currentList stays null, so the strip gets no
        // tabs to draw.
        if (getArguments() == null) return;
        String typeListJson = getArguments().getString("typeList");
        currentList = GsonUtil.gson.fromJson(typeListJson, new TypeToken<List<ColumnBean>>() {
        }.getType());
        for (int i = 0; i < currentList.size(); i++) {
            ColumnBean bean = currentList.get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("channel_id", bean.getTypeId());
            bundle.putInt("thumbnail_style", bean.getThumbnailStyle());
            bundle.putInt("data_type", bean.getDataType());
            // Data types 1, 9, 10 and 11 get a relation list fragment that is also given the
            // index. Type 2 is split by smallStyleOne, type 14 gets a subscribe column, and any
            // other type gets a relation list without the index.
            if (bean.getDataType() == 1 || bean.getDataType() == 9 || bean.getDataType() == 10 || bean.getDataType() == 11) {
                Fragment newsListFragment = FragmentUtil.createNewsListRelationFragment(bean, i);
                fragments.add(newsListFragment);
            } else if (bean.getDataType() == 2) {
                Log.i("RelatedColumnNews", "执行一次");
                if (bean.getSmallStyleOne() == 1) {
                    // For small style 1 the page is a web view built from index_url in the
                    // non-native info.
                    JsonObject noNativeData = GsonUtil.gson.fromJson(bean.getNoNativeInfo(), JsonObject.class);
                    String indexUrl = "";
                    if (!TextUtils.isEmpty(noNativeData.get("index_url").getAsString())) {
                        indexUrl = noNativeData.get("index_url").getAsString();
                    }
                    Bundle bundle1 = new Bundle();
                    if (!indexUrl.startsWith("http://") && !indexUrl.startsWith("https://")) {
                        bundle1.putString("load_url", "file:///android_asset/pages/" + indexUrl);
                    } else {
                        bundle1.putString("load_url", indexUrl);
                    }
                    Fragment fragment = TMWebFragment.newInstance(bundle1);
                    fragments.add(fragment);
                } else if (bean.getSmallStyleOne() == 2) {
                    JsonObject nativeData = GsonUtil.gson.fromJson(bean.getNativeInfo(), JsonObject.class);
                    // Without android_info, neither a fragment nor a title is added for this
                    // column, though the column stays in currentList.
                    if (nativeData.get("android_info") == null) {
                        continue;
                    }
                    try {
                        // The fragment class is named by the column's android_info and created
                        // reflectively. If that fails, the outer catch skips adding the fragment,
                        // but the title is still added below.
                        Fragment fragment = Fragment.instantiate(requireActivity(), nativeData.get("android_info").getAsString());
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("title", bean.getTypeName());
                        try {
                            // The raw param string is passed along, and each of its keys is also
                            // copied in. The two height keys are stored as ints, so "44" becomes
                            // 44.
                            bundle1.putString("param", bean.getParam());
                            JsonObject params = GsonUtil.gson.fromJson(bean.getParam(), JsonObject.class);
                            for (String key : params.keySet()) {
                                if ("h5TitleBarHeight".equals(key) || "h5StatusBarHeight".equals(key)) {
                                    bundle1.putInt(key, Integer.parseInt(params.get(key).getAsString()));
                                } else {
                                    bundle1.putString(key, params.get(key).getAsString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragment.setArguments(bundle1);
                        fragments.add(fragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bean.getSmallStyleOne() == 3) {
                    Fragment fragment = FragmentUtil.createH5Fragment(mContext, bean);
                    fragments.add(fragment);
                }

            } else if (bean.getDataType() == 14) {
                Fragment fragment = FragmentUtil.createOnLevelSubscribeColumn(bean);
                fragments.add(fragment);
            } else {
                Fragment fragment = FragmentUtil.createNewsListRelationFragment(bean);
                fragments.add(fragment);
            }
            titles.add(bean.getTypeName());
            // Notifying on each pass keeps the adapter's count in step with the growing lists.
            adapter.notifyDataSetChanged();
        }
        // Reached even when the loop added nothing, so the empty-content view is hidden
        // regardless.
        contentViewPager.setCurrentItem(0);
        lvNoContent.setVisibility(View.GONE);
        mMainContentLL.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Either retry image refetches the channel list with the stored token, and the result
        // arrives in refreshChannelList.
        if (v.getId() == R.id.iv_no_data || v.getId() == R.id.related_column_no_show_iv) {
            mPresenter.getChannelList(TMSharedPUtil.getTMToken(requireActivity()));

        } else if (v.getId() == R.id.lv_edit_category) {//栏目管理入口
            Intent intent = new Intent(requireActivity(), ChannelManageActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.news_search_ll) {
            Intent intent = new Intent(requireActivity(), NewsSearchActivity.class);
            requireActivity().startActivity(intent);

        }

    }

    @Override
    public void refreshChannelList(JsonObject jsonObject) {
        Log.i("refreshChannelList", "refreshChannelList: " + GsonUtil.gson.toJson(jsonObject));

        // Round-trips the JSON to map it onto OneTypeBean. A null or empty list leaves the pager
        // unchanged.
        OneTypeBean s = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(jsonObject), OneTypeBean.class);
        if (s != null && s.getList()!= null && s.getList().size() > 0) {
            List<ColumnBean> currentList = new ArrayList<>();
            // When saved channel ids exist, their order wins. For example, saved ["5","2"] against
            // server ids [2,5,7] gives columns 5 then 2, and saved ids missing from the server are
            // dropped. Otherwise only columns with isDefault equal to 2 are taken.
            if (SharePChannel.getString(mContext).size() > 0) {
                for (int i = 0; i < SharePChannel.getString(mContext).size(); i++) {
                    for (int j = 0; j < s.getList().size(); j++) {
                        if (SharePChannel.getString(mContext).get(i).equals("" + s.getList().get(j).getTypeId())) {
                            currentList.add(s.getList().get(j));
                        }
                    }
                }
            } else {
                for (int i = 0; i < s.getList().size(); i++) {
                    if (s.getList().get(i).getIsDefault() == 2) {
                        currentList.add(s.getList().get(i));
                    }
                }
            }
            // Distinct from the local list of the same name: this field backs the tabs and is only
            // appended to.
            if (this.currentList == null) {
                this.currentList = new ArrayList<>();
            }
            // New pages are appended after the existing ones. For example, with 3 existing pages,
            // new columns [5,2] and an event for column 2, the jump target is 3 + 1 = 4.
            int baseIndex = fragments.size();
            for (int i = 0; i < currentList.size(); i++) {
                int typeChannelId = currentList.get(i).getTypeId();
                Fragment newsListDefaultFragment = FragmentUtil.createNewsListDefaultFragment(typeChannelId);
                fragments.add(newsListDefaultFragment);
                this.currentList.add(currentList.get(i));
                titles.add(currentList.get(i).getTypeName());
                adapter.notifyDataSetChanged();
            }
            // Keeps up to three pages on each side of the current one alive.
            contentViewPager.setOffscreenPageLimit(3);
                contentViewPager.setCurrentItem(0);
                lvNoContent.setVisibility(View.GONE);
                mMainContentLL.setVisibility(View.VISIBLE);
            if (changeColumnEvent != null) {
                int typeChannelId = changeColumnEvent.getTypeId();
                int position = -1;
                for (int i = 0; i < currentList.size(); i++) {
                    if (currentList.get(i).getTypeId() == typeChannelId) {
                        position = baseIndex + i;
                        break;
                    }
                }
                // If the requested column is not among the new ones, the position stays -1, which
                // ViewPager clamps to the first page.
                contentViewPager.setCurrentItem(position);
            }
        }
        // Cleared even when the response had no list, so an event only affects the refresh that
        // follows it.
        changeColumnEvent = null;

    }

    /**
     * Runs on the main thread and only stores the event. The jump happens in the next
     * refreshChannelList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpPage(ChangeColumnEvent event) {
        changeColumnEvent = event;

    }
}
