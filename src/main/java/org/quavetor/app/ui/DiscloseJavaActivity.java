/*
 * Chooses between the create and list disclosure screens from intent extras and hosts the chosen
 * fragment in fl_content. Plain extras are read first; only when specID is empty does it fall back
 * to a JSON parameter, whose values then decide the fragment and its arguments.
 */
package org.quavetor.app.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import org.quavetor.app.R;
import org.quavetor.app.context.DiscloseApplication;
import org.quavetor.app.model.AndroidParam;
import org.quavetor.lib.ui.BaseActivity;
import org.quavetor.lib.ui.BaseFragment;

public class DiscloseJavaActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the application is set up before the base activity's own
        // setup.
        DiscloseApplication.INSTANCE.init(this.getApplication());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_disclose);

        String type = getIntent().getStringExtra("disclose_type");
        String specID = getIntent().getStringExtra("specID");
        String newsId = getIntent().getStringExtra("newsId");
        if(TextUtils.isEmpty(specID)){
            String jsonParam = getIntent().getStringExtra("json_parameter");
            if(TextUtils.isEmpty(jsonParam)){//兼容param字段
                jsonParam = getIntent().getStringExtra("param");
            }
            if(!TextUtils.isEmpty(jsonParam)){
                Gson gson = new Gson();
                AndroidParam param = gson.fromJson(jsonParam,AndroidParam.class);
                // A parsed object replaces all three values, even with null fields, so the plain
                // type and newsId extras are dropped whenever the JSON path is taken.
                if(param!=null){
                    specID = param.specID;
                    newsId = param.newsId;
                    type = param.type;
                }

            }
        }


        BaseFragment fragment;
        Bundle bundle = new Bundle();
        bundle.putString("specID",specID);
        // Any type other than exactly "create", including null, opens MyDiscloseFragment with only
        // specID; newsId goes only to the create screen.
        if ("create".equals(type)) {
            bundle.putString("newsId",newsId);
            fragment = new CreateDiscloseFragment();
        } else {
            fragment = new MyDiscloseFragment();
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,fragment).commit();

    }
}
