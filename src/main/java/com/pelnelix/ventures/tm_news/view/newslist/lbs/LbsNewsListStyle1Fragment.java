/*
 * Shows the location-based list with a header holding the place name, a change-region button and
 * an optional weather badge. initRvAndAdapter adds the header and restores the place from storage
 * under lbsLocationKey, or from the column's remarks when nothing is stored, then writes it back.
 * firstLoadData starts a location read. The header's LiveData observer updates the name and, for a
 * timely result, the code, then saves it and refreshes. Article requests carry locationCode, and
 * when the remarks enable weather, a fix leads to a weather request that fills the badge.
 */
package com.pelnelix.ventures.tm_news.view.newslist.lbs;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.LbsLocationBean;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.WeatherBean;
import com.pelnelix.ventures.tm_news.databinding.LayoutNewsLbsTopStyle1Binding;
import com.pelnelix.ventures.tm_news.liveData.LbsLocationLiveData;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tools.TMSharedP;

public class LbsNewsListStyle1Fragment extends BaseLbsNewsListFragment {

    /**
     * Set in createLbsView during initRvAndAdapter; onResume and the location and weather
     * callbacks read it, so they depend on that having run.
     */
    private LayoutNewsLbsTopStyle1Binding binding;

    private String locationName = "";

    @Override
    public void onResume() {
        super.onResume();
        if (remarksBean != null) {
            // With weather shown, the region button moves to the end beside the badge; otherwise
            // the badge is hidden and the button is centred.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.llLbsChangeRegion.getLayoutParams();
            if (remarksBean.getShowWeather() == 1) {
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                binding.llWeather.setVisibility(View.GONE);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            binding.llLbsChangeRegion.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initRvAndAdapter() {
        super.initRvAndAdapter();
        newsListV2Adapter.addHeaderView(createLbsView());

        LbsLocationBean locationBean;
        String locationJson = TMSharedP.getString(currentActivity, "tm_sp", lbsLocationKey);
        // With nothing stored, whenNone 3 uses the appointed alias and codes. Otherwise
        // commonlyArea is split on commas and its last part is the code: "a,b,c" gives code c and
        // the name city-district. Any other part count leaves name and code unchanged.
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
                    locationName = remarksBean.getCommonlyCityText() + "-" + remarksBean.getCommonlyDistrictText();
                    locationCode = commonlyArea[2];
                }
            }
            locationBean = new LbsLocationBean();
            locationBean.setAdCode(locationCode);
            locationBean.setLocationName(locationName);
        } else {
            // Gson gives null for an empty string, so with nothing stored and no remarks a blank
            // bean is used and the code becomes its ad code.
            locationBean = GsonUtil.gson.fromJson(locationJson, LbsLocationBean.class);
            if (locationBean == null) {
                locationBean = new LbsLocationBean();
            }
            locationCode = locationBean.getAdCode();
            // A stored name wins; otherwise city and district are joined with a hyphen when both
            // exist.
            if (!TextUtils.isEmpty(locationBean.getLocationName())) {
                locationName = locationBean.getLocationName();
            } else if (!TextUtils.isEmpty(locationBean.getCity()) && !TextUtils.isEmpty(locationBean.getDistrict())) {
                locationName = locationBean.getCity() + "-" + locationBean.getDistrict();
            }
        }

        // If locationName is still empty, the appointed alias is used when remarksBean is
        // present.
        if (TextUtils.isEmpty(locationName) && remarksBean != null) {
            locationName = remarksBean.getAppointAlias();
            locationBean.setLocationName(locationName);
            binding.tvLocation.setText(remarksBean.getAppointAlias());
        } else {
            binding.tvLocation.setText(locationName);
        }
        // Writes the resolved bean back so the next start reads it instead of the remarks
        // defaults.
        TMSharedP.putString(currentActivity, "tm_sp", lbsLocationKey, GsonUtil.gson.toJson(locationBean));
    }

    @Override
    protected void firstLoadData() {
        super.firstLoadData();
        // The weather badge stays hidden until a weather result arrives.
        binding.llWeather.setVisibility(View.GONE);
        getCurrentLocation(false);
    }

    @Override
    protected JsonObject createArticleListRequestParam() {
        JsonObject jsonObject = super.createArticleListRequestParam();
        jsonObject.addProperty("location_code", locationCode);
        return jsonObject;
    }

    private View createLbsView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_news_lbs_top_style1, null, false);
        binding.llLbsChangeRegion.setOnClickListener(view1 -> ActivityUtil.getInstance().goToChangeLbsLocation(currentActivity, remarksBean));
        // The label always shows the newest place. When a read started with permission held and
        // the result came more than 2000 ms later, say begun at 0 and answered at 2500, the code,
        // storage and refresh are skipped. With startLocationTime 0 they always run.
        LbsLocationLiveData.getInstance().observe(this, lbsLocationBean -> {
            binding.tvLocation.setText(lbsLocationBean.getLocationName());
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
        super.getLocationCallBack(location);
        if (location == null) {
            // With no fix, a fixed placeholder text replaces the place name and no weather is
            // requested.
            binding.tvLocation.setText("未获取");
            return;
        }
        if (remarksBean.getShowWeather() == 1) {
            getWeather(location.getLongitude(), location.getLatitude());
        } else {
            binding.llWeather.setVisibility(View.GONE);
        }

    }

    @Override
    protected void getWeatherCallback(WeatherBean weatherBean) {
        if (weatherBean == null) {
            binding.llWeather.setVisibility(View.GONE);
            return;
        }
        binding.llWeather.setVisibility(View.VISIBLE);
        // Temperature is shown with a degree Celsius suffix, and Glide loads its icon.
        binding.tvAirTemperature.setText(weatherBean.getTemperature() + "°C");
        GlideApp.with(currentActivity).load(weatherBean.getWeather_pic()).into(binding.ivAirTemperature);
    }
}
