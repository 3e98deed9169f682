/*
 * Hosts the creator's works list, or the drafts when isDrafts is set, as one ViewPager page per
 * publish type enabled in the top-level config's creator publish bits. initMagicIndicator and
 * initFragment read the same bits in the same order (article, atlas, video), so tab titles and
 * pages line up by index. The tab strip hides when one type or none is enabled. publishStatus is
 * changed from outside through its setter and decides what leaving does: status 1 asks for
 * confirmation, and status 2 returns RESULT_OK to the caller. A PublishBean in the launch extras
 * picks the page to open on.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.TMTitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ArticleManageActivity extends NewsBaseActivity {

    private MagicIndicator magicArticleManage;
    private ViewPager vpArticleManage;
    private TMTitleBar titleBar;
    private List<Fragment> fragments;
    private int publishStatus = -1;  // -1为默认，1表示编辑状态，2表示发布成功
    /**
     * True when this instance shows drafts. It is read from the "isDrafts" extra in initVariable
     * and passed to every page fragment.
     */
    private boolean isDrafts = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_manage);
        // initVariable must run before initView and initFragment, because both read isDrafts.
        // initView must run before initMagicIndicator and initFragment, because they use the views
        // it finds.
        initVariable();
        initView();
        initMagicIndicator();
        initFragment();
    }

    @Override
    public void onBackPressed() {
        // The system back key asks before leaving only while editing outside drafts mode.
        // Otherwise it leaves, first reporting RESULT_OK if something was published.
        if(publishStatus == 1 && !isDrafts){
            showExitPublishTipsDialog();
        } else {
            if (publishStatus == 2){
                setResult(RESULT_OK);
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void initTheme() {
        super.initTheme();
        // The title-bar back button checks status 1 without the drafts condition, so in drafts
        // mode it still shows the exit dialog. titleBar must already be assigned by initView when
        // this runs.
        titleBar.getLeftImageButton().setOnClickListener(view -> {
            if(publishStatus == 1){
                showExitPublishTipsDialog();
            } else {
                if (publishStatus == 2){
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    /**
     * Missing extras leave isDrafts false, which is the works-management mode.
     */
    private void initVariable(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            isDrafts = bundle.getBoolean("isDrafts", false);
        }
    }

    private void initView(){
        titleBar = findViewById(R.id.title_bar);
        magicArticleManage = findViewById(R.id.magicArticleManage);
        vpArticleManage = findViewById(R.id.vpArticleManage);

        TextView tvRight = titleBar.getRightTextView();
        tvRight.setText("草稿箱");
        tvRight.setTextColor(TMColorUtil.getInstance().getTitleBarTextColor());
        // Opens a second instance of this screen in drafts mode. The "publishBean" extra is
        // removed so that the drafts instance does not preselect a tab. Without launching extras an
        // empty bundle is used.
        tvRight.setOnClickListener(v -> {
            Intent intent = new Intent(currentActivity, ArticleManageActivity.class);
            Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            bundle.remove("publishBean");
            bundle.putBoolean("isDrafts", true);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // Drafts mode gets its own title and hides the drafts button, so a drafts screen cannot
        // open another drafts screen.
        if (!isDrafts){
            setPageTitle("作品管理");
            tvRight.setVisibility(View.VISIBLE);
        } else {
            setPageTitle("草稿箱");
            tvRight.setVisibility(View.GONE);
        }
    }

    private void initMagicIndicator(){
        List<String> titleList = new ArrayList<>();
        // total counts the enabled types and always equals titleList.size(). It only decides
        // whether the tab strip is shown.
        int total = 0;
        // 解析发布功能配置
        // 0000 0001,1,文章，
        // 0000 0010,2,图集
        // 0000 0100,4,视频
        String s = Integer.toBinaryString((ConfigUtil.getInstance().getTopLevelConfig() == null ? 0 : ConfigUtil.getInstance().getTopLevelConfig().getCreatorPublishBit())); // F16 mended: no config saved yet
        // The binary string is read as a decimal number, as in initFragment. For example, bits 3
        // give "11", read as 11, where 11 & 1 = 1, 11 & 2 = 2 and 11 & 4 = 0, so the titles are
        // article and atlas.
        if ((Integer.parseInt(s) & 0b000001) > 0){
            total++;
            titleList.add("文章");
        }
        if ((Integer.parseInt(s) & 0b000010) > 0){
            total++;
            titleList.add("图集");
        }
        if ((Integer.parseInt(s) & 0b000100) > 0){
            total++;
            titleList.add("视频");
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setTextSize(15);
                titleView.setNormalColor(currentActivity.getResources().getColor(R.color.color_B9B9B9));
                titleView.setSelectedColor(currentActivity.getResources().getColor(R.color.color_232323));
                titleView.setText(titleList.get(index));
                // A title tap scrolls the pager to the same index. This matches the right page
                // because initFragment adds pages in the same order.
                titleView.setOnClickListener(view -> vpArticleManage.setCurrentItem(index, true));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineBackPagerIndicator = new LinePagerIndicator(context);
                lineBackPagerIndicator.setColors(TMColorUtil.getInstance().getThemeColor());
                lineBackPagerIndicator.setLineHeight(TMDensity.dipToPx(currentActivity, 2));
                lineBackPagerIndicator.setRoundRadius(TMDensity.dipToPx(currentActivity, 1));
                lineBackPagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return lineBackPagerIndicator;
            }
        });
        magicArticleManage.setNavigator(commonNavigator);
        // With a single type, or none, there is nothing to switch between, so the strip is hidden.
        if (total <= 1) {
            magicArticleManage.setVisibility(View.GONE);
        }
    }

    private void initFragment(){
        fragments = new ArrayList<>();
        // 解析发布功能配置
        // 0000 0001,1,文章，
        // 0000 0010,2,图集
        // 0000 0100,4,视频
        String s = Integer.toBinaryString((ConfigUtil.getInstance().getTopLevelConfig() == null ? 0 : ConfigUtil.getInstance().getTopLevelConfig().getCreatorPublishBit())); // F16 mended: no config saved yet
        // Each page gets the launch extras plus its articleMode (1 article, 3 atlas, 2 video) and
        // the drafts flag. The modes follow the publish-type numbers used in PublishBean, not the
        // bit order.
        if ((Integer.parseInt(s) & 0b000001) > 0) {
            Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            bundle.putInt("articleMode", 1);
            bundle.putBoolean("isDrafts", isDrafts);
            fragments.add(ArticleManageFragment.newInstance(bundle));
        }
        if ((Integer.parseInt(s) & 0b000010) > 0) {
            Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            bundle.putInt("articleMode", 3);
            bundle.putBoolean("isDrafts", isDrafts);
            fragments.add(ArticleManageFragment.newInstance(bundle));
        }
        if ((Integer.parseInt(s) & 0b000100) > 0) {
            Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            bundle.putInt("articleMode", 2);
            bundle.putBoolean("isDrafts", isDrafts);
            fragments.add(ArticleManageFragment.newInstance(bundle));
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page, and the other pages
        // stay started.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        vpArticleManage.setAdapter(adapter);
        // The offscreen limit equals the page count, so no page is torn down when the user
        // switches tabs.
        vpArticleManage.setOffscreenPageLimit(fragments.size());
        ViewPagerHelper.bind(magicArticleManage, vpArticleManage);

        // A PublishBean in the launch extras chooses the first page from its article mode. Without
        // one, the pager stays on page 0.
        PublishBean publishBean = getIntent().getParcelableExtra("publishBean");
        if (publishBean != null){
            int articleMode = publishBean.getArticleMode();
            if (articleMode == 1){
                vpArticleManage.setCurrentItem(0);
            } else if (articleMode == 2){
                vpArticleManage.setCurrentItem(2);
            } else if (articleMode == 3){
                // Atlas sits at index 1 when the article tab exists and at index 0 otherwise. The
                // parsed value is odd exactly when the article bit is set: bits 3 give 11 & 1 = 1,
                // and bits 2 give 10 & 1 = 0.
                vpArticleManage.setCurrentItem(Integer.parseInt(s) & 1); // F29 mended: the atlas tab follows the article tab only when that is on (was 1)
            }
        }
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    /**
     * Values follow the publishStatus field: 1 makes leaving ask for confirmation, and 2 makes
     * leaving return RESULT_OK.
     */
    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }
}
