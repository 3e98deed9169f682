/*
 * Hosts one subscription column: the column JSON in the arguments is parsed, and two of its style
 * values decide which child screen is shown. The chosen screen is placed in the subscribe_fl
 * container and receives this fragment's own arguments bundle. Style values 1 and 2 pick
 * SubscribeStyle141Fragment and SubscribeStyle142Fragment, 3 picks SubscribeStyle144Fragment, and
 * any other value falls back to CreatorClassLabelFragment. A new child is created on each
 * onViewCreated, so a rebuilt view always gets a fresh child.
 */
package com.pelnelix.ventures.tm_subscribe.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelix.ventures.base.TMFragment;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.newslist.CreatorClassLabelFragment;

public class SubscribeMainFragment extends TMFragment {
    private final static String TAG = "SubscribeMainFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribe_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TMLog.i(TAG, "onViewCreated");
        // With no arguments, an empty column string or a null parse result, no child is added and
        // the container stays empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String columnJson = arguments.getString("column", "");
            if (TextUtils.isEmpty(columnJson)) {
                return;
            }
            ColumnBean columnBean = GsonUtil.gson.fromJson(columnJson, ColumnBean.class);
            if (columnBean == null) {
                return;
            }

            int smallStyleOne = columnBean.getSmallStyleOne();
            // These keys are written into this fragment's own arguments bundle, which is then
            // handed to the child, so the child reads the second style value and source 3; e.g.
            // smallStyleOne 2 and smallStyleTwo 5 give a SubscribeStyle142Fragment whose arguments
            // hold subscribe_article_style 5.
            arguments.putInt("subscribe_article_style", columnBean.getSmallStyleTwo());
            arguments.putInt("article_source", 3);
            // The child manager ties the embedded screen to this fragment's lifecycle.
            FragmentManager fragmentManager = getChildFragmentManager();
            if (smallStyleOne == 1) {
                String simpleName = SubscribeStyle141Fragment.class.getSimpleName();
                // Any instance already held under this tag, such as one the manager restored after
                // recreation, is removed in its own transaction before the new one goes in, so an
                // old instance with old arguments does not linger.
                Fragment fragmentByTag = fragmentManager.findFragmentByTag(simpleName);
                if (fragmentByTag != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // commitAllowingStateLoss lets these transactions run after state has been
                    // saved instead of throwing, at the cost that they may not survive a restore.
                    fragmentTransaction.remove(fragmentByTag).commitAllowingStateLoss();
                }
                SubscribeStyle141Fragment subscribeStyle141Fragment = new SubscribeStyle141Fragment();
                subscribeStyle141Fragment.setArguments(arguments);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace clears whatever sits in subscribe_fl and adds the new child under the
                // tag held in simpleName, which the next lookup uses.
                fragmentTransaction.replace(R.id.subscribe_fl, subscribeStyle141Fragment, simpleName).commitAllowingStateLoss();
            } else if (smallStyleOne == 2) {
                String simpleName = SubscribeStyle142Fragment.class.getSimpleName();
                Fragment fragmentByTag = fragmentManager.findFragmentByTag(simpleName);
                if (fragmentByTag != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragmentByTag).commitAllowingStateLoss();
                }
                SubscribeStyle142Fragment subscribeStyle142Fragment = new SubscribeStyle142Fragment();
                subscribeStyle142Fragment.setArguments(arguments);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.subscribe_fl, subscribeStyle142Fragment, simpleName).commitAllowingStateLoss();
            } else if (smallStyleOne == 3) {
                String simpleName = SubscribeStyle143Fragment.class.getSimpleName();
                Fragment fragmentByTag = fragmentManager.findFragmentByTag(simpleName);
                if (fragmentByTag != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragmentByTag).commitAllowingStateLoss();
                }
                SubscribeStyle144Fragment subscribeStyle143Fragment = new SubscribeStyle144Fragment();
                subscribeStyle143Fragment.setArguments(arguments);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.subscribe_fl, subscribeStyle143Fragment, simpleName).commitAllowingStateLoss();
            } else {
                // Every other style value ends here, with the same remove-then-replace steps as
                // the cases above.
                String simpleName = CreatorClassLabelFragment.class.getSimpleName();
                Fragment fragmentByTag = fragmentManager.findFragmentByTag(simpleName);
                if (fragmentByTag != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragmentByTag).commitAllowingStateLoss();
                }
                CreatorClassLabelFragment creatorClassLabelFragment = new CreatorClassLabelFragment();
                creatorClassLabelFragment.setArguments(arguments);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.subscribe_fl, creatorClassLabelFragment, simpleName).commitAllowingStateLoss();
            }
        }
    }
}
