/*
 * Shows one agreement fetched by type. The title is set from the type at once and replaced by the
 * server's title when the reply has code 200, and the body view doubles as the place for any
 * failure text.
 */
package com.pelnelix.ventures.usercenter.view;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.usercenter.R;
import com.pelnelix.ventures.usercenter.base.UCBaseActivity;
import com.pelnelix.ventures.usercenter.server.TMUCModel;

/**
 * 协议页：extra type为"b"时是用户协议，"1"时是隐私政策，标题与正文取自服务器。
 */
public class UserAgreementActivity extends UCBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        TextView tvTitle = findViewById(R.id.tv_agreement_title);
        TextView tvContent = findViewById(R.id.tv_agreement_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String type = getIntent().getStringExtra("type");
        // Any type other than "1", null included, starts with the user-agreement title.
        tvTitle.setText("1".equals(type) ? "隐私政策" : "用户协议");
        // type is passed on unchanged, null included, and the callback only writes to the two text
        // views.
        new TMUCModel(this).getAgreement(type, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                JsonObject object = GsonUtil.gson.fromJson(response, JsonObject.class);
                if (object != null && object.has("code") && object.get("code").getAsInt() == 200) {
                    JsonObject data = object.getAsJsonObject("data");
                    tvTitle.setText(data.get("title").getAsString());
                    tvContent.setText(data.get("content").getAsString());
                } else {
                    // A reply without code 200 shows the server's msg when there is one, else the
                    // load-failed text; a reply that parses to null gets the load-failed text too.
                    tvContent.setText(object != null && object.has("msg") ? object.get("msg").getAsString() : "加载失败");
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                tvContent.setText("加载失败");
            }
        });
    }
}
