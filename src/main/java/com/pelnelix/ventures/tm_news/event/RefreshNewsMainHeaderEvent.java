/*
 * Pairs a fragment identifier with an Android view visibility value; both are filled in through
 * setters after construction.
 */
package com.pelnelix.ventures.tm_news.event;

import android.view.View;

public class RefreshNewsMainHeaderEvent {
    private String fragmentUUID;
    /**
     * Starts as View.GONE, because the int default of 0 is View.VISIBLE and would show the view by
     * accident.
     */
    private int visibility = View.GONE;//È»ºóÐÞÕý  GoneÊ±fragment½¨Á¢ºó  Ä¬ÈÏ£ºGone

    public String getFragmentUUID() {
        return fragmentUUID;
    }

    public void setFragmentUUID(String fragmentUUID) {
        this.fragmentUUID = fragmentUUID;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
