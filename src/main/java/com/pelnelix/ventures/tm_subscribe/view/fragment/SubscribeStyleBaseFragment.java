package com.pelnelix.ventures.tm_subscribe.view.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;

/**
 * Base of the subscription column styles (141-144): a news fragment with its loading, empty and
 * failed states and retry, and the context it is attached to.
 */
public abstract class SubscribeStyleBaseFragment extends NewsBaseFragment {

    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
