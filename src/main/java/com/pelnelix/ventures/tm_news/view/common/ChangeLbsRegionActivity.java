/*
 * Shows a refreshable list of regions loaded from NewsModelImpl.getRegionList and lets the user
 * choose a location for a local-news column. onCreate reads the column's RemarksBean from the
 * "remarks" extra before initView, because initView builds the default-area shortcut from it. The
 * region list is then loaded, and reloaded on pull-to-refresh. Choosing the shortcut sets
 * LbsLocationLiveData's value and finishes, so observers of that shared live data see the new
 * place.
 */
package com.pelnelix.ventures.tm_news.view.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pelnelix.ventures.api.BaseSubscriber;
import com.pelnelix.ventures.networkV2.model.TMBaseObjectModel;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.lbs.LbsRegionAdapter;
import com.pelnelix.ventures.tm_news.base.NewsBaseDataBindingActivity;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.LbsLocationBean;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.RegionBean;
import com.pelnelix.ventures.tm_news.databinding.ActivityNewsChangeLbsRegionBinding;
import com.pelnelix.ventures.tm_news.liveData.LbsLocationLiveData;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The region picker of a local-news column (ActivityUtil.goToChangeLbsLocation): the region tree from
 * /system/areas/all; picking a district (LbsRegionAdapter) posts it to LbsLocationLiveData and closes.
 * The row on top shows the current place and offers the column's default area from its remarks.
 */
public class ChangeLbsRegionActivity extends NewsBaseDataBindingActivity<ActivityNewsChangeLbsRegionBinding> {

    private RemarksBean remarksBean;

    private LbsRegionAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_news_change_lbs_region;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            // A missing extra leaves remarksBean null, which hides the default-area button.
            remarksBean = (RemarksBean) getIntent().getExtras().getSerializable("remarks");
        }
        initView();
        getRegionList();
    }

    private void initView() {
        // Leaving with the back button changes no location.
        binding.titleBar.getCenterTextView().setText("切换地区");
        binding.titleBar.getLeftImageButton().setOnClickListener(v -> finish());

        LbsLocationBean current = LbsLocationLiveData.getInstance().getValue();
        // The current place comes from the shared LbsLocationLiveData; with none chosen, or an
        // empty name, the label shows its not-chosen text.
        String currentName = current != null ? current.getLocationName() : null;
        binding.tvLocation.setText(TextUtils.isEmpty(currentName) ? "当前：未选择" : "当前：" + currentName);

        LbsLocationBean defaultArea = defaultArea();
        if (defaultArea == null) {
            binding.tvLocationOperation.setVisibility(View.GONE);
        } else {
            binding.tvLocationOperation.setText(defaultArea.getLocationName());
            binding.tvLocationOperation.setOnClickListener(v -> {
                // setValue runs on the main thread here, inside a click handler, as LiveData's
                // setValue requires.
                LbsLocationLiveData.getInstance().setValue(defaultArea);
                finish();
            });
        }

        adapter = new LbsRegionAdapter();
        binding.rvRegion.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRegion.setAdapter(adapter);
        // Only pull-to-refresh is used; loading more is turned off, since each request reloads the
        // whole list.
        binding.srlRefresh.setEnableLoadMore(false);
        binding.srlRefresh.setOnRefreshListener(refreshLayout -> getRegionList());
    }

    /**
     * The column's usual area from its remarks (codes "province[,city[,district]]" with their names),
     * or null when the remarks name none.
     */
    private LbsLocationBean defaultArea() {
        if (remarksBean == null || TextUtils.isEmpty(remarksBean.getCommonlyArea())) {
            return null;
        }
        // The number of comma-separated codes sets the depth. "P,C,D" gives province, city and
        // district, with the name "city-district" and adCode D. "P" alone gives the province name
        // and adCode P.
        String[] codes = remarksBean.getCommonlyArea().split(",");
        LbsLocationBean bean = new LbsLocationBean();
        bean.setProvince(remarksBean.getCommonlyProvinceText());
        String name = remarksBean.getCommonlyProvinceText();
        if (codes.length >= 2) {
            bean.setCity(remarksBean.getCommonlyCityText());
            name = remarksBean.getCommonlyCityText();
        }
        if (codes.length >= 3) {
            bean.setDistrict(remarksBean.getCommonlyDistrictText());
            name = remarksBean.getCommonlyCityText() + "-" + remarksBean.getCommonlyDistrictText();
        }
        // With no name to show, no shortcut is offered.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // The most specific code given becomes the adCode.
        bean.setAdCode(codes[codes.length - 1]);
        bean.setLocationName(name);
        return bean;
    }

    private void getRegionList() {
        NewsModelImpl.getInstance(this).getRegionList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TMBaseObjectModel<List<RegionBean>>>() {
                    @Override
                    public void onNext(TMBaseObjectModel<List<RegionBean>> model) {
                        super.onNext(model);
                        // The refresh spinner is stopped in both onNext and onError, so a failed
                        // load still ends the pull.
                        binding.srlRefresh.finishRefresh();
                        List<BaseNode> regions = new ArrayList<>();
                        if (model != null && model.getData() != null) {
                            // RegionBean items are added as BaseNode for the tree adapter; a null
                            // model or null data clears the list.
                            regions.addAll(model.getData());
                        }
                        // setList replaces the rows, so a refresh does not duplicate them.
                        adapter.setList(regions);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.srlRefresh.finishRefresh();
                    }
                });
    }
}
