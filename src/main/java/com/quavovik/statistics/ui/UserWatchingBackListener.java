/*
 * Closes the UserWatchingActivity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.quavovik.statistics.ui;

import android.view.View;

class UserWatchingBackListener implements View.OnClickListener {
     final UserWatchingActivity activity;

    UserWatchingBackListener(UserWatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
