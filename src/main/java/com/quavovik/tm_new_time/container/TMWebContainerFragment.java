package com.quavovik.tm_new_time.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.R;
import com.pelnelix.ventures.tools.GsonUtil;

/**
 * H5容器：打开参数param里urlStr所指的页面。
 */
public class TMWebContainerFragment extends Fragment {

    protected WebView wvWebContainer;

    protected int getContentViewId() {
        return R.layout.fragment_web_container;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void initView(View view) {
        wvWebContainer = view.findViewById(R.id.wv_web_container);
        wvWebContainer.getSettings().setJavaScriptEnabled(true);
        wvWebContainer.setWebViewClient(new WebViewClient());
        JsonObject param = GsonUtil.gson.fromJson(requireArguments().getString("param"), JsonObject.class);
        wvWebContainer.loadUrl(param.get("urlStr").getAsString());
    }
}
