/*
 * Wraps the AMap location SDK in a lazily created singleton that holds two clients: one set up for
 * a single best fix, and one for repeated fixes every 2000 ms. The clients are built from the
 * application instance. If building fails, both are set to null, and each later request tries
 * again. Every result passes through ILocationListener, which stores successful fixes as the last
 * location before calling onLocationSuccess or onLocationFail. OnceLocationListener removes itself
 * from the single-fix client on either outcome, then reports through onSuccess or onFail.
 */
package org.quavetor.app.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelnelix.ventures.devkit.utils.LogUtils;

import org.quavetor.app.context.DiscloseApplication;

public class SyncLocationManager {
	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a partly
	 * constructed instance.
	 */
	private static volatile SyncLocationManager mInstance = null;
	private AMapLocationClient mOnceLocationClient;
	private AMapLocationClient mCycleLocationClient;
	private AMapLocation mLastLocation;

	/**
	 * Its success and failure hooks are empty, so continuous fixes only update the stored last
	 * location.
	 */
	private ILocationListener cycleLocationListener = new ILocationListener(){};

	/**
	 * The outer null check skips locking once the instance exists. The inner check stops two
	 * threads that both saw null from each creating an instance.
	 */
	public static SyncLocationManager getInstance() {
		if (mInstance == null) {
			synchronized (SyncLocationManager.class) {
				if (mInstance == null) {
					mInstance = new SyncLocationManager();
				}
			}
		}
		return mInstance;
	}

	private SyncLocationManager() {
		init();
	}

	private void init() {
		// If client creation throws, the exception is printed, both clients are left null and
		// creation is tried again on the next location request.
		try {
			mCycleLocationClient = new AMapLocationClient(DiscloseApplication.instance);
			mOnceLocationClient = new AMapLocationClient(DiscloseApplication.instance);
			// Passing false gives the cycle client repeating fixes; passing true gives the once
			// client a single fix with the latest result.
			mCycleLocationClient.setLocationOption(getLocationOption(false));
			mOnceLocationClient.setLocationOption(getLocationOption(true));
			mCycleLocationClient.setLocationListener(cycleLocationListener);
		} catch (Exception e) {
			e.printStackTrace();
			mCycleLocationClient = null;
			mOnceLocationClient = null;
		}
	}

	/**
	 * Returns true only when both clients exist. If either is null it first retries init, and
	 * callers abort on false.
	 */
	private boolean ensureClients() {
		if (mCycleLocationClient == null || mOnceLocationClient == null) {
			init();
		}
		return mCycleLocationClient != null && mOnceLocationClient != null;
	}



	private void setLastLocation(AMapLocation location){
		this.mLastLocation = location;
	}

	public AMapLocation getLastLocation() {
		return mLastLocation;
	}

	/**
	 * 单次定位
	 * @param listener 定位回调
	 */
	public void requestOnceLocation(OnceLocationListener listener) {
		LogUtils.e("info","开始定位");
		// When the clients cannot be built, the caller's onFail gets ERROR_CODE_FAILURE_INIT
		// directly, without going through onLocationFail.
		if (!ensureClients()) {
			if (listener != null) {
				listener.onFail(AMapLocation.ERROR_CODE_FAILURE_INIT);
			}
			return;
		}
		// A null listener is replaced with SimpleLocationListener, so a fix is still stored as the
		// last location and the listener still removes itself.
		mOnceLocationClient.setLocationListener(listener == null ? new SimpleLocationListener():listener);
		mOnceLocationClient.startLocation();
	}

	/**
	 * 连续定位
	 */
	public void startCycleLocation() {
		if (!ensureClients()) {
			return;
		}
		mCycleLocationClient.startLocation();
	}

	/**
	 * 取消连续定位
	 */
	public void stopCycleLocation() {
		// Does not call ensureClients, so stopping never builds clients that were missing.
		if (mCycleLocationClient == null) {
			return;
		}
		mCycleLocationClient.stopLocation();
	}

	/**
	 * 注销单次定位监听
	 */
	private void unRegisterOnceListener(OnceLocationListener listener) {
		mOnceLocationClient.unRegisterLocationListener(listener);
	}

	/**
	 * 定位是否成功
	 * @return 定位成功与否
	 */
	public boolean isLocationSuccess(){
		// Becomes true after the first successful fix; nothing in this class sets the location
		// back to null.
		return mLastLocation != null;
	}

	private AMapLocationClientOption getLocationOption(boolean isOnce){
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
		mOption.setHttpTimeOut(30000);//设置网络请求超时时间
		mOption.setInterval(2000);//设置定位间隔
		mOption.setNeedAddress(true);//返回逆地理地址信息
		mOption.setOnceLocation(isOnce);//单次定位
		mOption.setOnceLocationLatest(isOnce);//单次定位最好的定位结果
		// setLocationProtocol is a static call, so it affects location protocol settings in
		// general, not only the option object being built here.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
		mOption.setSensorEnable(false);//不使用传感器
		mOption.setWifiScan(true); //开启wifi扫描
		mOption.setLocationCacheEnable(true); //使用缓存定位
		return mOption;
	}

	public abstract static class OnceLocationListener extends ILocationListener{
		@Override
		public void onLocationSuccess(AMapLocation location) {
			// Removing itself before the callback means each OnceLocationListener handles at most
			// one result from the once client.
			getInstance().unRegisterOnceListener(this);
			onSuccess(location);
		}


		@Override
		public void onLocationFail(int errorCode) {
			getInstance().unRegisterOnceListener(this);
			onFail(errorCode);
		}



		public abstract void onSuccess(AMapLocation location);


		public abstract void onFail(int errorCode);


	}

	private class  SimpleLocationListener extends OnceLocationListener {

		@Override
		public void onFail(int errorCode) {

		}

		@Override
		public void onSuccess(AMapLocation location) {

		}
	}

	abstract static class ILocationListener implements  AMapLocationListener{
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			// Only LOCATION_SUCCESS counts as success; a fix with any other error code goes to the
			// failure path.
			if(aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
				LogUtils.e("info","定位成功:"+aMapLocation.getAddress()+",,,"+aMapLocation.getLatitude()+","+aMapLocation.getLongitude());
				getInstance().setLastLocation(aMapLocation);
				onLocationSuccess(aMapLocation);
			}else {
				LogUtils.e("info","定位失败:"+(aMapLocation == null ? "location is null":aMapLocation.getErrorCode()));
				// A null result is reported with the fixed code 2333 instead of an SDK error code.
				onLocationFail(aMapLocation == null ? 2333 : aMapLocation.getErrorCode());
			}
		}



		public void onLocationSuccess(AMapLocation location) {

		}

		public void onLocationFail(int errorCode) {

		}
	}

}
