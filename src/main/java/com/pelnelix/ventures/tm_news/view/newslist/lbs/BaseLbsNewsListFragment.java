/*
 * Adds location and weather support to the news list: it keeps a per-column storage key and parsed
 * remarks, forces a thumbnail style on articles, and fetches weather for coordinates.
 * getCurrentLocation requests the location permission if it is missing. startLocation reads the
 * position on a worker thread and hands the result to a main-thread Handler. That Handler
 * publishes the address to LbsLocationLiveData and then calls getLocationCallBack;
 * getLocationCallBack and getWeatherCallback are empty hooks for subclasses. startLocationTime
 * marks when a read began with permission already held and is cleared once the result is handled.
 */
package com.pelnelix.ventures.tm_news.view.newslist.lbs;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.api.BaseSubscriber;
import com.pelnelix.ventures.bean.TMLocationInfo;
import com.pelnelix.ventures.bean.utils.TMLocationUtils;
import com.pelnelix.ventures.networkV2.model.TMBaseObjectModel;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.LbsLocationBean;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.WeatherBean;
import com.pelnelix.ventures.tm_news.liveData.LbsLocationLiveData;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.newslist.NewsListV2Fragment;
import com.quavovik.permissionlib.OnRequestPermissionListener;
import com.quavovik.permissionlib.TMPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseLbsNewsListFragment extends NewsListV2Fragment {

    /**
     * Location code that the subclasses add to article requests; it stays empty until a stored or
     * configured place sets it.
     */
    protected String locationCode = "";

    protected RemarksBean remarksBean;

    /**
     * Storage key for the saved place, built from the column type id or, without a column, from
     * the channel id, so each list keeps its own place.
     */
    protected String lbsLocationKey = "";

    /**
     * Milliseconds when a read started with permission already held; 0 when none is pending or
     * after a permission request.
     */
    protected long startLocationTime = 0;

    @Override
    protected void initBundleData() {
        super.initBundleData();
        if (columnBean != null) {
            lbsLocationKey = "SP_LBS_LOCATION_" + columnBean.getTypeId();
            // remarksBean is parsed only from a column's remarks JSON and stays null when there is
            // no column.
            remarksBean = GsonUtil.gson.fromJson(columnBean.getRemarks(), RemarksBean.class);
        } else {
            lbsLocationKey = "SP_LBS_LOCATION_" + channelId;
        }
    }

    @Override
    protected void getArticleListCallback(List<NewArticleListBean> serverList) {
        for (NewArticleListBean articleListBean : serverList) {
            // Articles with style 1 keep it, and every other article is switched to style 4 before
            // the base class lists them.
            if (articleListBean.getThumbnailStyle() == 1) {
                continue;
            }
            articleListBean.setThumbnailStyle(4);
        }

        super.getArticleListCallback(serverList);
    }

    protected void getWeather(double lng, double lat) {
        Map<String, Object> map = new HashMap<>();
        map.put("from", 5);
        map.put("lng", lng);
        map.put("lat", lat);
        // The request runs on an io thread and is delivered on the main thread. retry(3)
        // resubscribes up to three times, so up to four attempts are made before onError, which
        // reports null like a missing response.
        NewsModelImpl.getInstance(currentActivity).getWeather(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).retry(3).subscribe(new BaseSubscriber<TMBaseObjectModel<WeatherBean>>() {
            @Override
            public void onNext(TMBaseObjectModel<WeatherBean> weatherBeanTMBaseObjectModel) {
                super.onNext(weatherBeanTMBaseObjectModel);
                if (weatherBeanTMBaseObjectModel != null && weatherBeanTMBaseObjectModel.getData() != null) {
                    getWeatherCallback(weatherBeanTMBaseObjectModel.getData());
                } else {
                    getWeatherCallback(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getWeatherCallback(null);
            }
        });
    }

    protected void getWeatherCallback(WeatherBean weatherBean) {

    }

    /**
     * Bound to the main looper so LiveData.setValue and the hooks run on the main thread, though
     * startLocation reads on a worker thread.
     */
    private final Handler locationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                TMLocationInfo locationInfo = (TMLocationInfo) msg.obj;
                // Only a result with error code 0 and an address is used, and the district also
                // serves as the display name.
                if (locationInfo != null && locationInfo.getErrorCode() == 0 && locationInfo.getAddressComponent() != null) {
                    TMLocationInfo.AddressComponent addressComponent = locationInfo.getAddressComponent();

                    LbsLocationBean locationBean = new LbsLocationBean();
                    locationBean.setProvince(addressComponent.getProvince());
                    locationBean.setCity(addressComponent.getCity());
                    locationBean.setDistrict(addressComponent.getDistrict());
                    locationBean.setAdCode(addressComponent.getAdCode());
                    locationBean.setLocationName(addressComponent.getDistrict());
                    // setValue notifies active observers at once, so subclass observers see the
                    // new place while startLocationTime is still set.
                    LbsLocationLiveData.getInstance().setValue(locationBean);

                    getLocationCallBack(locationInfo.getLocation());
                } else {
                    getLocationCallBack(null);
                }
            }

            // Cleared after every message so later LiveData updates are not timed against this
            // read.
            startLocationTime = 0;
        }
    };

    protected void getCurrentLocation(boolean isForce) {

        // Without permission the timer stays at 0, so the place found after granting is applied
        // however long the request took; isForce is passed on to the permission request.
        if (!TMPermission.getInstance().hasPermission(currentActivity, Permission.LOCATION)) {
            startLocationTime = 0;
            TMPermission.getInstance().request(currentActivity, new OnRequestPermissionListener() {
                @Override
                public void onGranted(@NonNull List<String> permissionResultList) {
                    startLocation();
                }

                @Override
                public void onRequested(@NonNull List<String> permissionList) {
                    if (permissionList.size() == Permission.LOCATION.length) {
                    }
                }

                @Override
                public void onDenied(@NonNull List<String> permissionList) {

                }
            }, isForce, Permission.LOCATION);
        } else {
            startLocationTime = System.currentTimeMillis();
            startLocation();
        }

    }

    protected void startLocation() {
        // The read blocks, so it runs on its own thread and returns its result through
        // locationHandler with what set to 1.
        new Thread(() -> {
            TMLocationInfo locationInfo = TMLocationUtils.getLocation(currentActivity);
            Message message = new Message();
            message.what = 1;
            message.obj = locationInfo;
            locationHandler.sendMessage(message);
        }).start();
    }

    protected void getLocationCallBack(Location location) {

    }

}
