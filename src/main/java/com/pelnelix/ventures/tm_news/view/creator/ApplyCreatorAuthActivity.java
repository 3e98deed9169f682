/*
 * Shows which creator conditions are still open and enables the apply button only when none
 * remain. onCreate reads the condition object and wires the bind and apply buttons. onResume
 * recomputes the rows each time the screen comes back, so a mobile bound elsewhere clears its row.
 * A successful binding result closes this screen.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.creator.CreatorInfoBean;
import com.pelnelix.ventures.widget.TMTitleBar;

/**
 * Where a member who is not a creator applies to publish (publish entrance, news home popup):
 * extra "applyCondition" says what the application needs. A mobile number to bind is done in
 * SubscribeBindPhoneActivity (which goes on to ApplyCreatorSuccessActivity); an identity check is
 * shown as still to do; with nothing left, the application form (ChooseCreatorTypeActivity) opens.
 */
public class ApplyCreatorAuthActivity extends NewsBaseActivity {

    private static final int REQUEST_BIND_MOBILE = 0x703;

    private CreatorInfoBean.ApplyCondition applyCondition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_creator_auth);
        if (getIntent().getExtras() != null) {
            // Stays null when there are no extras; showConditions then treats no condition as
            // needed.
            applyCondition = getIntent().getExtras().getParcelable("applyCondition");
        }
        TMTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getCenterTextView().setText("申请成为创作者");
        titleBar.getLeftImageButton().setOnClickListener(v -> finish());
        findViewById(R.id.tv_bind_mobile).setOnClickListener(v -> {
            Intent intent = new Intent(this, SubscribeBindPhoneActivity.class);
            // Forwards the same extras, or an empty bundle when there are none, so the binding
            // screen is started with what this one received.
            intent.putExtras(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            startActivityForResult(intent, REQUEST_BIND_MOBILE);
        });
        findViewById(R.id.tv_apply).setOnClickListener(v -> {
            startActivity(new Intent(this, ChooseCreatorTypeActivity.class));
            // Finishing here keeps this screen off the back stack once the form opens.
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume rather than onCreate so the rows follow the stored user after the
        // member returns from another screen.
        showConditions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A bound mobile has already taken the member on to the success screen.
        if (requestCode == REQUEST_BIND_MOBILE && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void showConditions() {
        TMUser tmUser = TMSharedPUtil.getTMUser(this);
        // A mobile is needed only when the condition asks for one and the stored user is missing
        // or has an empty mobile. For example, the condition set with a mobile already stored
        // gives false.
        boolean needMobile = applyCondition != null && applyCondition.isNeedBindMobile()
                && (tmUser == null || TextUtils.isEmpty(tmUser.getMobile()));
        boolean needIdCard = applyCondition != null && applyCondition.isNeedVerifyIdCard();

        findViewById(R.id.ll_bind_mobile).setVisibility(needMobile ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_verify_id_card).setVisibility(needIdCard ? View.VISIBLE : View.GONE);
        TextView tvApply = findViewById(R.id.tv_apply);
        // Enabled only when both rows are hidden, and the label changes to match.
        tvApply.setEnabled(!needMobile && !needIdCard);
        tvApply.setText(needMobile || needIdCard ? "请先完成以上条件" : "立即申请");
    }
}
