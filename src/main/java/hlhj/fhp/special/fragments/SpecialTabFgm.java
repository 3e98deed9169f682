/*
 * Builds a tabbed screen: a TabLayout bound to a ViewPager whose first page is a DiscoverFragment
 * and whose later pages are SpecialSpecialFgm instances, one per subject. onCreateView inflates
 * the layout and hides the host title, then onViewCreated runs initView to style the tabs and bind
 * them to the pager before it starts the subject-list request. A successful response goes to the
 * list overload of initTab, and an error goes to the single-page overload. Both overloads read a
 * subject id and the first tab's label from JSON fragment arguments and then install a fresh
 * adapter. The request's subscription is kept so onDestroy can cancel it.
 */
package hlhj.fhp.special.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelnelix.ventures.base.TMFragment;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.change_activity.TitleChange;
import com.quavovik.tm_own_find.view.discover_new.DiscoverFragment;

import hlhj.fhp.special.R;
import hlhj.fhp.special.javabean.SpecialListBean;
import hlhj.fhp.special.network.UrlsApi;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

public class SpecialTabFgm extends TMFragment {

    /**
     * The inflated layout; initView looks up the tab layout and pager through this view rather
     * than through the view it is passed.
     */
    private View rootView;
    private FragmentActivity mContext;
    /**
     * Set in initView before the tab listener is attached, so the non-null check in
     * onTabUnselected sees it once tabs exist.
     */
    private View mView;
    /**
     * Holds the activity; the list overload of initTab uses it to convert 45dp to pixels.
     */
    private LinearLayout mMainContentLL;

    private TabLayout tabLayout;

    // ViewPager控件
    private ViewPager contentViewPager;

    /**
     * Kept so onDestroy can unsubscribe while the subject-list request is still pending.
     */
    private Subscription specialListSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_special_tab, container, false);
        // The title is hidden only when the host activity implements TitleChange; other hosts are
        // left as they are.
        if(getActivity() instanceof TitleChange) {
            ((TitleChange) getActivity()).hideTitle();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before the request runs, because its result handler reaches mContext through
        // initTab.
        mContext = getActivity();
        // initView has to run first, since the request callbacks use contentViewPager and
        // tabLayout.
        initView(view);
        initRequestData();
    }

    private void initView(View view) {
        try{
            // Any exception from the OkGo init is ignored, so the rest of the view setup still
            // runs.
            OkGo.getInstance().init(getActivity().getApplication());
        }catch (Exception e){}

        mView = view;
        mMainContentLL = view.findViewById(R.id.related_column_main_ll);

        //tablayout初始化
        tabLayout = rootView.findViewById(R.id.special_tab_layout);
        // Unselected tabs draw in fixed gray and the selected tab in the theme color read through
        // TMSharedPUtil.
        tabLayout.setTabTextColors(Color.parseColor("#727272"),Color.parseColor(TMSharedPUtil.getTMThemeColor(getActivity())));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step when the user taps a tab.
                contentViewPager.setCurrentItem(tab.getPosition());//滑动到点击的页
                // The custom view is attached the first time a tab is selected, and its layout
                // must contain a TextView with id android.R.id.text1.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                View customView = tab.getCustomView();
                TextView title = (TextView) customView.findViewById(android.R.id.text1);
                title.setTextColor(Color.parseColor("#000000")); // 选中状态时字体的颜色
                // The text appearance is applied after the color, so a color set inside the style
                // would take precedence over the black set just above.
                title.setTextAppearance(getActivity(), R.style.TabLayoutTextSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Uses the custom view that onTabSelected attached to this tab.
                View customView = tab.getCustomView();
                TextView title = (TextView) customView.findViewById(android.R.id.text1);
                title.setTextAppearance(getActivity(), R.style.TabLayoutTextSize_two);
                title.setTextColor(Color.parseColor("#000000"));// 没选中状态时字体的颜色

                // mView is assigned before this listener exists, so the custom view is reset only
                // when mView is null.
                if (mView != null) {

                } else {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //viewpager初始化
        contentViewPager = rootView.findViewById(R.id.special_view_pager);

        // 必须放在init之后
        tabLayout.setupWithViewPager(contentViewPager);
    }

    // 初始化数据
    private void initRequestData() {
        // The fragment makes no request other than the one started here.
        dispatchData();
    }

    public void dispatchData() {
        // Subscribes to getSpecialList with argument 1 and keeps the subscription for onDestroy.
        specialListSubscription = UrlsApi.INSTANCE.getSpecialList(1).subscribe(new Observer<Response<SpecialListBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.i("okgo", e.toString());

                // On failure, two pages are still built: an empty title and id 0 make initTab fall
                // back to the default second label and the subject id from the arguments.
                initTab("",0);
            }

            @Override
            public void onNext(Response<SpecialListBean> response) {
                SpecialListBean body = response.body();

                // When data is null or empty, no adapter is set and the pager keeps whatever it
                // had.
                if (body.getData() == null || body.getData().size() == 0) {

                } else {
                    initTab(body.getData());
                }
            }
        });
    }

    /**
     * Three argument keys are read in the order androidParam, param, multi_window_arguments, and
     * each non-empty one overwrites the previous values, so the last one present wins. For
     * example, androidParam with subjectID 5 and param with subjectID 8 gives 8. Each JSON string
     * must contain subjectID.
     */
    private void initTab(String title,int id) {
        int subject_id = 0;
        // Label for the first tab when no argument supplies a non-empty discoverTitle.
        String loadLabel = "生活服务";
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("androidParam"))) {
                String param = getArguments().getString("androidParam");
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(param, JsonObject.class);
                subject_id = jsonObject.get("subjectID").getAsInt();
                if (jsonObject.has("discoverTitle") && !TextUtils.isEmpty(jsonObject.get("discoverTitle").getAsString())) {
                    loadLabel = jsonObject.get("discoverTitle").getAsString();
                }
            }
            if (!TextUtils.isEmpty(getArguments().getString("param"))) {
                String param = getArguments().getString("param");
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(param, JsonObject.class);
                subject_id = jsonObject.get("subjectID").getAsInt();
                if (jsonObject.has("discoverTitle") && !TextUtils.isEmpty(jsonObject.get("discoverTitle").getAsString())) {
                    loadLabel = jsonObject.get("discoverTitle").getAsString();
                }
            }

            if (!TextUtils.isEmpty(getArguments().getString("multi_window_arguments"))) {
                String param = getArguments().getString("multi_window_arguments");
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(param, JsonObject.class);
                subject_id = jsonObject.get("subjectID").getAsInt();
                if (jsonObject.has("discoverTitle") && !TextUtils.isEmpty(jsonObject.get("discoverTitle").getAsString())) {
                    loadLabel = jsonObject.get("discoverTitle").getAsString();
                }
            }
        }
        // The two lists run in parallel: index i in each describes page i of the adapter.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        DiscoverFragment sharFgm = new DiscoverFragment();
        Bundle bundle = new Bundle();
        // The embedded DiscoverFragment is told to hide its own title.
        bundle.putBoolean("hideTitle",true);
        sharFgm.setArguments(bundle);
        fragments.add(sharFgm);
        titles.add(loadLabel);

        SpecialSpecialFgm specialSpecialFgm = new SpecialSpecialFgm();
        Bundle bundle1 = new Bundle();
        // An id of 0 falls back to the argument subject id. On the error path the id is 0, so the
        // page uses subjectID from the arguments, or 0 when no arguments set it.
        bundle1.putInt("subjectID",id == 0 ? subject_id : id);
        specialSpecialFgm.setArguments(bundle1);
        fragments.add(specialSpecialFgm);
        // An empty title shows the built-in default label for the second tab.
        titles.add(TextUtils.isEmpty(title) ? "生活资讯" : title);


        //设置适配器
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as POSITION_NONE makes the pager drop its existing pages on
                // notifyDataSetChanged and rebuild them from the lists.
                return POSITION_NONE;
            }
        };

        // Replaces any earlier adapter, and setupWithViewPager then rebuilds the tabs from
        // getPageTitle.
        contentViewPager.setAdapter(fragmentPagerAdapter);

        fragmentPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Parses the arguments the same way as the other overload, then adds one page per subject
     * after the DiscoverFragment page.
     */
    private void initTab(List<SpecialListBean.DataBean> list) {
        int subject_id = 0;
        String loadLabel = "生活服务";
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("androidParam"))) {
                String param = getArguments().getString("androidParam");
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(param, JsonObject.class);
                subject_id = jsonObject.get("subjectID").getAsInt();
                if (jsonObject.has("discoverTitle") && !TextUtils.isEmpty(jsonObject.get("discoverTitle").getAsString())) {
                    loadLabel = jsonObject.get("discoverTitle").getAsString();
                }
            }
            if (!TextUtils.isEmpty(getArguments().getString("param"))) {
                String param = getArguments().getString("param");
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(param, JsonObject.class);
                subject_id = jsonObject.get("subjectID").getAsInt();
                if (jsonObject.has("discoverTitle") && !TextUtils.isEmpty(jsonObject.get("discoverTitle").getAsString())) {
                    loadLabel = jsonObject.get("discoverTitle").getAsString();
                }
            }

            if (!TextUtils.isEmpty(getArguments().getString("multi_window_arguments"))) {
                String param = getArguments().getString("multi_window_arguments");
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(param, JsonObject.class);
                subject_id = jsonObject.get("subjectID").getAsInt();
                if (jsonObject.has("discoverTitle") && !TextUtils.isEmpty(jsonObject.get("discoverTitle").getAsString())) {
                    loadLabel = jsonObject.get("discoverTitle").getAsString();
                }
            }
        }
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        DiscoverFragment sharFgm = new DiscoverFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hideTitle", true);
        sharFgm.setArguments(bundle);
        fragments.add(sharFgm);
        titles.add(loadLabel);

        // Subjects without a name are skipped. An id of 0 takes the argument id. For example, with
        // argument subjectID 5 and items {3,"A"}, {0,"B"} and {7,""}, the pages are Discover, A
        // with id 3 and B with id 5.
        for (int i=0;i<list.size();i++) {
            if (TextUtils.isEmpty(list.get(i).getSubject_name())) {
                continue;
            }
            SpecialSpecialFgm specialSpecialFgm = new SpecialSpecialFgm();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("subjectID", list.get(i).getId() == 0 ? subject_id : list.get(i).getId());
            specialSpecialFgm.setArguments(bundle1);
            fragments.add(specialSpecialFgm);
            titles.add(list.get(i).getSubject_name() );
        }

        //设置适配器
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        contentViewPager.setAdapter(fragmentPagerAdapter);

        fragmentPagerAdapter.notifyDataSetChanged();

        // More than two titles means at least two subject pages. Only then is the tab bar given a
        // 45dp height at full width; otherwise it keeps the height from the layout file.
        if (titles != null && titles.size() > 2) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, TMDensity.dipToPx(mContext, 45));
            tabLayout.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancels a request that is still pending so its callbacks do not run against a destroyed
        // fragment.
        if (specialListSubscription != null && !specialListSubscription.isUnsubscribed()) {
            specialListSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
