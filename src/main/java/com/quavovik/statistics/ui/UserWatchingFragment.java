/*
 * Shows a web page for a mobile number inside a WebView. The number comes from the activity's
 * phone intent extra, unless the fragment's param argument holds JSON with a mobile field, which
 * wins.
 */
package com.quavovik.statistics.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavovik.statistics.R;

public class UserWatchingFragment extends Fragment {
    String url = "https://web.example/view/h5/index.html#/?mobile=";
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_watch, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 获取传递过来的参数
        String phone = getActivity().getIntent().getStringExtra("phone");

        // For example, param {"mobile":"123"} loads the page with mobile=123 even when the intent
        // carried another phone.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("param"))) {
            String param = getArguments().getString("param");
            Gson gson = new Gson();
            JsonObject paramsJsonObj = gson.fromJson(param, JsonObject.class);
            if (paramsJsonObj != null && paramsJsonObj.has("mobile")) {
                phone = paramsJsonObj.get("mobile").getAsString();
            }
        }

        // Without this step, a missing number would append the text null to the page address.
        if (phone == null) {
            phone = "";
        }

        //设置webview的资源
        webView = (WebView) view.findViewById(R.id.user_watching_webview);
        // JavaScript is enabled because the loaded page is an HTML app rather than static content.
        webView.getSettings().setJavaScriptEnabled(true);
        // The number is added for this load only, so a recreated view does not add it again.
        webView.loadUrl(url + phone);
    }


}
