/*
 * Builds the tabs from the bottom_navigation array of the bundled config. For each entry it adds a
 * fragment to the static FragmentUtil.mMainFragments list and a weighted TextView to the bottom
 * bar, so the list index, the bar child index and the navigation index all name the same tab.
 * switchTab hides the current fragment, shows or adds the chosen one, updates the shared header
 * and recolours the tabs. showTitle and hideTitle store the header state of the current tab.
 */
package com.pelnelix.ventures;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.base.TMActivity;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.navigation.bean.BottomNavigationBean;
import com.pelnelix.ventures.navigation.util.FragmentUtil;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.tools.change_activity.TablayoutChange;
import com.pelnelix.ventures.tools.change_activity.TitleChange;

import java.util.List;

/**
 * 主界面：按配置的底部导航创建各TAB，由底部栏切换。
 */
public class MainActivity extends TMActivity implements TablayoutChange, TitleChange {

    private List<BottomNavigationBean> mNavigationBeans;
    private LinearLayout llBottomBar;
    private TextView headerIc;
    /**
     * -1 means no tab is shown yet. switchTab(0) in onCreate sets it, and showTitle and hideTitle
     * need it to be a valid index.
     */
    private int mCurrentIndex = -1;
    /** 每个TAB是否显示顶部标题栏：TAB页各自画标题栏（要标题栏的TAB由PSubjectFragment画），要用这个标题栏时调用showTitle。 */
    private boolean[] mTitleShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        headerIc = findViewById(R.id.header_ic);
        // The colours are the strings TMApplication saved. Color.parseColor throws if a string is
        // not a valid colour.
        headerIc.setBackgroundColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(this)));
        headerIc.setTextColor(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(this)));
        llBottomBar = findViewById(R.id.ll_bottom_bar);
        mNavigationBeans = GsonUtil.gson.fromJson(AppConfig.read(this).get("bottom_navigation"),
                new TypeToken<List<BottomNavigationBean>>() {
                }.getType());
        // The list is static, so it is emptied first to drop fragments created by an earlier
        // instance of this activity.
        FragmentUtil.mMainFragments.clear();
        // All entries start false, so the header starts hidden on every tab.
        mTitleShown = new boolean[mNavigationBeans.size()];
        for (int i = 0; i < mNavigationBeans.size(); i++) {
            BottomNavigationBean bean = mNavigationBeans.get(i);
            FragmentUtil.mMainFragments.add(FragmentUtil.createFragment(this, getSupportFragmentManager(), bean, false));
            TextView tab = new TextView(this);
            tab.setText(bean.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            final int index = i;
            tab.setOnClickListener(v -> switchTab(index));
            // Width 0 with weight 1 gives every tab an equal share, so four tabs each take a
            // quarter of the bar.
            llBottomBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // The config must list at least one tab; otherwise index 0 is out of range.
        switchTab(0);
    }

    /**
     * 显示第index个TAB，隐藏其他TAB；每个TAB第一次显示时才加入。
     */
    private void switchTab(int index) {
        if (index == mCurrentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentIndex >= 0) {
            transaction.hide(FragmentUtil.mMainFragments.get(mCurrentIndex));
        }
        Fragment fragment = FragmentUtil.mMainFragments.get(index);
        // A fragment is added on its first showing and is only hidden and shown after that, so its
        // view and state survive tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment);
        }
        mCurrentIndex = index;
        headerIc.setText(mNavigationBeans.get(index).getTitle());
        headerIc.setVisibility(mTitleShown[index] ? View.VISIBLE : View.GONE);
        transaction.commitNow();
        int themeColor = Color.parseColor(TMSharedPUtil.getTMThemeColor(this));
        for (int i = 0; i < llBottomBar.getChildCount(); i++) {
            ((TextView) llBottomBar.getChildAt(i)).setTextColor(i == index ? themeColor : ContextCompat.getColor(this, R.color.tab_normal));
        }
    }

    @Override
    public void showTitle() {
        mTitleShown[mCurrentIndex] = true;
        headerIc.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTitle() {
        mTitleShown[mCurrentIndex] = false;
        headerIc.setVisibility(View.GONE);
    }
}
