/*
 * One shared instance, so every observer sees the same location and receives the latest value when
 * it subscribes.
 */
package com.pelnelix.ventures.tm_news.liveData;

import androidx.lifecycle.MutableLiveData;

import com.pelnelix.ventures.tm_news.bean.v3.lbs.LbsLocationBean;

/**
 * The place the local-news lists show, shared by the lists and the region picker.
 */
public class LbsLocationLiveData extends MutableLiveData<LbsLocationBean> {

    private static volatile LbsLocationLiveData instance;

    /**
     * Double-checked locking: the volatile field makes the unlocked check see a fully built
     * instance, and the locked check stops two threads from each creating one.
     */
    public static LbsLocationLiveData getInstance() {
        if (instance == null) {
            synchronized (LbsLocationLiveData.class) {
                if (instance == null) {
                    instance = new LbsLocationLiveData();
                }
            }
        }
        return instance;
    }
}
