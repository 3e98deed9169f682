/*
 * Shows the creator-account error layout. When the launching intent carries isDelete set to true,
 * it replaces the status text and icon with the deleted-account message and image. Otherwise the
 * layout's default content stays.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;

public class CreatorAccountErrorActivity extends NewsBaseActivity {
    /**
     * Stays false when the intent has no extras or no isDelete key, so the layout's defaults are
     * kept.
     */
    private boolean isDelete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creator_account_error);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isDelete = bundle.getBoolean("isDelete", false);
        }

        initView();
    }

    private void initView() {
        TextView tvSubscribeStatus = findViewById(R.id.tvSubscribeStatus);
        ImageView ivSubscribeStatus = findViewById(R.id.ivSubscribeStatus);
        // Only the true case changes anything. Nothing sets the text or image back, because the
        // view is set up once per onCreate.
        if (isDelete) {
            tvSubscribeStatus.setText("对不起，你的创作者账号已被删除。");
            ivSubscribeStatus.setImageResource(R.drawable.ic_creator_account_delete);
        }
    }
}
