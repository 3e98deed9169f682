/*
 * A web container activity that hosts a NewsSpecialWebContainerFragment and reports a page visit
 * twice: once when created and once when finished with the time spent.
 */
package com.pelnelix.ventures.tm_news.view.jsmodule;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.tm_news.util.NewsStatisticsUtils;
import com.quavovik.tm_new_time.container.TMWebContainerActivity;

/***
 * @描述：提供自定义分享事件
 *
 */
public class NewsSpecialWebContainerActivity extends TMWebContainerActivity {

    /**
     * Both times are Unix seconds held in an int, so their difference is the stay in whole
     * seconds.
     */
    protected int pageEnterTime = 0;//进入页面时间 10位整型
    protected int pageExitTime = 0;//退出页面时间

    @Override
    protected Fragment createWebContainerFragment(Bundle bundle) {
        return NewsSpecialWebContainerFragment.newInstance(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry report passes 0 as its duration. Only finish reports the measured stay.
        pageEnterTime = (int) (System.currentTimeMillis() / 1000);
        //H5页面统计
        NewsStatisticsUtils.getInstance().reportPageInfoVisit(NewsSpecialWebContainerActivity.class.getSimpleName(), NewsSpecialWebContainerActivity.class.getSimpleName(),"1" , 0, 1, 0, "0", "", "");
    }

    @Override
    public void finish() {
        // Example: entry at 1700000000 and exit at 1700000075 report a duration of 75. Overriding
        // finish means the exit report is sent only when the activity is finished through this
        // method.
        pageExitTime = (int) (System.currentTimeMillis() / 1000);
        //H5页面统计
        NewsStatisticsUtils.getInstance().reportPageInfoVisit(NewsSpecialWebContainerActivity.class.getSimpleName(), NewsSpecialWebContainerActivity.class.getSimpleName(),"1" , pageExitTime - pageEnterTime , 1, 0, "1", "", "");
        super.finish();
    }
}
