/*
 * Screen that hosts SubscribeStyle141Fragment for browsing all subscriptions. Its title bar's left
 * button closes the screen, and its right text opens the user's own subscriptions. That list needs
 * a logged-in user, so the stored user is checked first and the login screen is started otherwise.
 */
package com.pelnelix.ventures.tm_subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_subscribe.view.fragment.SubscribeStyle141Fragment;
import com.pelnelix.ventures.widget.TMTitleBar;

public class AllSubscribeActivity extends NewsBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_subscribe);
        TMTitleBar tmTitleBar = findViewById(R.id.title_bar);
        ImageButton imageButton = tmTitleBar.getLeftImageButton();
        imageButton.setOnClickListener(view -> {
            finish();
        });
        TextView rightTextView = tmTitleBar.getRightTextView();
        rightTextView.setOnClickListener(view -> {
            TMUser tmUser = TMSharedPUtil.getTMUser(currentActivity);
            // A missing user or a member_id of 0 counts as logged out.
            if (tmUser == null || tmUser.getMember_id() == 0) {
                // Implicit intent whose action is the app package name plus a suffix;
                // startActivity throws ActivityNotFoundException if no activity declares that
                // action.
                Intent loginIntent = new Intent(currentActivity.getPackageName() + ".usercenter.login");
                currentActivity.startActivity(loginIntent);
            } else {
                Intent intent = new Intent(this, MySubscribeActivity.class);
                startActivity(intent);
            }
        });

        Fragment fragment = new SubscribeStyle141Fragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.all_subscribe_fl, fragment)
                .commitAllowingStateLoss();

    }
}
