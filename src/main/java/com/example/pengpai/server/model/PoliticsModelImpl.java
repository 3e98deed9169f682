package com.example.pengpai.server.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.pengpai.server.PoliticsApiManager;
import com.example.pengpai.server.PoliticsApiService;
import com.pelnelix.ventures.api.RxSubscriber;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.api.encrypt.EncryptInterceptor;
import com.pelnelix.ventures.api.interceptor.LogInterceptor;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.inf.SSLHelper;
import com.pelnelix.ventures.tools.encrypt.TMEncryptBean;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton that builds one Retrofit-backed client and reuses it for every request.
 */
public class PoliticsModelImpl implements PoliticsModel {
    private final PoliticsApiManager politicsApiManager;
    private final PoliticsApiService politicsApiService;
    //    Header
    private String contentType = "application/x-www-form-urlencoded";
    private static volatile PoliticsModelImpl instance;
    private final Context mContext;

    private PoliticsModelImpl(Context context) {
        // The application context of the one passed on the first getInstance call is kept for the
        // life of the singleton; later callers' contexts are ignored.
        mContext = context.getApplicationContext();

        // This preference value is read but not used below; the fallback is "tianmadev" when the
        // key is absent.
        SharedPreferences spf = context.getSharedPreferences("app_name", Context.MODE_PRIVATE);
        String appName = spf.getString("app_name", "tianmadev");


        // The application context is passed to the builder and SSL helper so the client does not
        // hold an activity.
        politicsApiManager = new PoliticsApiManager.Builder(context.getApplicationContext())
                .baseUrl(TMServerConfig.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addHeader(new TMEncryptBean().getEncryptHeader())
                .addInterceptor(new EncryptInterceptor(context))
                .addInterceptor(new LogInterceptor())
                .addSSLSocketFactory(SSLHelper.getSSLSocketFactory(context.getApplicationContext()))
                .addCache(false)
                .build();

        politicsApiService = politicsApiManager.create(PoliticsApiService.class);
    }


    //    单例模式
    public static PoliticsModelImpl getInstance(Context context) {
        // Double-checked locking; instance is volatile so other threads never see a partly built
        // object.
        if (instance == null) {
            synchronized (PoliticsModelImpl.class) {
                if (instance == null) {
                    instance = new PoliticsModelImpl(context);
                }
            }
        }
        return instance;
    }

    //    登录
    private void goLogin() {
        // The action string is the package name plus ".usercenter.login", so the login screen must
        // be declared under that action. The new-task flag is added because mContext is the
        // application context.
        Intent intent = new Intent(mContext.getPackageName() + ".usercenter.login");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void getIndexStyle(RxStringCallback callback) {
        //        接口: 获取首页样式
        politicsApiManager.call(politicsApiService.getIndexStyle(), new RxSubscriber<String>("/zx02fppxwwz_mttai/Configmobile/get", callback));
    }
}
