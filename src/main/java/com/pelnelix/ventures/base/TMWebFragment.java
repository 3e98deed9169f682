/*
 * Fragment that shows a single web page in a WebView and lets the host route back presses into the
 * page's history. The URL comes from the load_url argument, set through newInstance.
 */
package com.pelnelix.ventures.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.R;
import com.pelnelix.ventures.tools.change_activity.BackPressListener;

/**
 * 打开参数load_url所指的网页；返回键先在网页历史里后退。
 */
public class TMWebFragment extends Fragment implements BackPressListener {

    private WebView webView;

    /**
     * The bundle must contain load_url; onViewCreated reads it with requireArguments, which throws
     * when no arguments were set.
     */
    public static TMWebFragment newInstance(Bundle bundle) {
        TMWebFragment fragment = new TMWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tm_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.wv_tm_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(requireArguments().getString("load_url"));
    }

    /** Goes back in the page's history; false when there is none left. */
    @Override
    public boolean onBackPress() {
        // webView is null before the view is created, so early back presses fall through to the
        // host.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
