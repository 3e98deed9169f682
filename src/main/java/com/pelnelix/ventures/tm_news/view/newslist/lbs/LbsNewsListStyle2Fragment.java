/*
 * Shows the location-based list with a themed header for changing region, while the place name
 * goes on an outside IndexPagerTitleView given through setIndexPagerTitleView. initRvAndAdapter
 * restores the place from storage under lbsLocationKey or from the column's remarks, saves it, and
 * shows the name if a title view is attached. firstLoadData starts a location read. The LiveData
 * observer updates the title and, for a timely result, the code, then saves it and refreshes.
 * Article requests carry locationCode, and no weather is fetched.
 */
package com.pelnelix.ventures.tm_news.view.newslist.lbs;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.LbsLocationBean;
import com.pelnelix.ventures.tm_news.databinding.LayoutNewsLbsTopStyle2Binding;
import com.pelnelix.ventures.tm_news.liveData.LbsLocationLiveData;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.widget.IndexPagerTitleView;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMSharedP;

public class LbsNewsListStyle2Fragment extends BaseLbsNewsListFragment {

    private IndexPagerTitleView indexPagerTitleView;

    private String locationName = "";

    /**
     * The title view may arrive before or after initRvAndAdapter. A name already known is shown at
     * once; otherwise initRvAndAdapter shows it later.
     */
    public void setIndexPagerTitleView(IndexPagerTitleView indexPagerTitleView) {
        this.indexPagerTitleView = indexPagerTitleView;
        if (!TextUtils.isEmpty(locationName)) {
            this.indexPagerTitleView.setText(locationName);
        }
    }

    @Override
    protected void initRvAndAdapter() {
        super.initRvAndAdapter();
        newsListV2Adapter.addHeaderView(createLbsView());

        LbsLocationBean locationBean;
        String locationJson = TMSharedP.getString(currentActivity, "tm_sp", lbsLocationKey);
        // Uses the same defaults as the first style, except that a three-part area shows the most
        // specific non-empty name among district, city and province, and the name is kept in the
        // bean's district field.
        if (TextUtils.isEmpty(locationJson) && remarksBean != null) {
            if (remarksBean.getWhenNone() == 3) {
                locationName = remarksBean.getAppointAlias();
                locationCode = remarksBean.getAppointCodes();
            } else {
                String[] commonlyArea = remarksBean.getCommonlyArea().split(",");
                if (commonlyArea.length == 1) {
                    locationName = remarksBean.getCommonlyProvinceText();
                    locationCode = commonlyArea[0];
                } else if (commonlyArea.length == 2) {
                    locationName = remarksBean.getCommonlyCityText();
                    locationCode = commonlyArea[1];
                } else if (commonlyArea.length == 3) {
                    if (!TextUtils.isEmpty(remarksBean.getCommonlyDistrictText())) {
                        locationName = remarksBean.getCommonlyDistrictText();
                    } else if (!TextUtils.isEmpty(remarksBean.getCommonlyCityText())) {
                        locationName = remarksBean.getCommonlyCityText();
                    } else if (!TextUtils.isEmpty(remarksBean.getCommonlyProvinceText())) {
                        locationName = remarksBean.getCommonlyProvinceText();
                    }

                    locationCode = commonlyArea[2];
                }
            }
            locationBean = new LbsLocationBean();
            locationBean.setAdCode(locationCode);
            locationBean.setDistrict(locationName);

        } else {
            locationBean = GsonUtil.gson.fromJson(locationJson, LbsLocationBean.class);
            if (locationBean == null) {
                locationBean = new LbsLocationBean();
            }
            locationCode = locationBean.getAdCode();

            // A stored name wins; otherwise, when city and district both exist, the district alone
            // is shown.
            if (!TextUtils.isEmpty(locationBean.getLocationName())) {
                locationName = locationBean.getLocationName();
            } else if (!TextUtils.isEmpty(locationBean.getCity()) && !TextUtils.isEmpty(locationBean.getDistrict())) {
                if (!TextUtils.isEmpty(locationBean.getDistrict())) {
                    locationName = locationBean.getDistrict();
                } else if (!TextUtils.isEmpty(locationBean.getCity())) {
                    locationName = locationBean.getCity();
                } else if (!TextUtils.isEmpty(locationBean.getProvince())) {
                    locationName = locationBean.getProvince();
                }
            }
        }
        // Saved before the alias fallback below, so the stored JSON holds the name chosen above
        // rather than the alias.
        TMSharedP.putString(currentActivity, "tm_sp", lbsLocationKey, GsonUtil.gson.toJson(locationBean));

        if (TextUtils.isEmpty(locationName) && remarksBean != null) {
            locationName = remarksBean.getAppointAlias();
            locationBean.setLocationName(locationName);
        }

        // The title view is null until setIndexPagerTitleView runs, and that method then shows the
        // name itself.
        if (indexPagerTitleView != null) {
            indexPagerTitleView.setText(locationName);
        }
    }

    @Override
    protected void firstLoadData() {
        super.firstLoadData();
        getCurrentLocation(false);
    }

    @Override
    protected JsonObject createArticleListRequestParam() {
        JsonObject jsonObject = super.createArticleListRequestParam();
        jsonObject.addProperty("location_code", locationCode);
        return jsonObject;
    }

    private View createLbsView() {
        LayoutNewsLbsTopStyle2Binding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_news_lbs_top_style2, null, false);
        binding.flLbsChangeRegion.setOnClickListener(view1 -> ActivityUtil.getInstance().goToChangeLbsLocation(currentActivity, remarksBean));
        // The header background takes the theme colour.
        binding.stvBg.setSolid(TMColorUtil.getInstance().getThemeColor());
        LbsLocationLiveData.getInstance().observe(this, lbsLocationBean -> {
            if (indexPagerTitleView != null)
                indexPagerTitleView.setText(lbsLocationBean.getLocationName());

            // The code, storage and refresh are skipped when a read started with permission held
            // more than 2000 ms before the result, and always applied when startLocationTime is 0.
            if (startLocationTime > 0 && System.currentTimeMillis() - startLocationTime > 2000) {
                return;
            }
            locationCode = lbsLocationBean.getAdCode();
            locationName = lbsLocationBean.getLocationName();
            TMSharedP.putString(currentActivity, "tm_sp", lbsLocationKey, GsonUtil.gson.toJson(lbsLocationBean));
            srlRefresh.autoRefresh();
        });
        updateWrappedViewTopMargin(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    protected void getLocationCallBack(Location location) {
        // Only delegates, since this style shows no weather and a fix needs no further work.
        super.getLocationCallBack(location);
    }
}
