/*
 * Shows a subscription's introduction text: the layout is inflated, its two text views are filled
 * from the arguments once the view exists, and refreshData later replaces their text in place.
 */
package com.pelnelix.ventures.tm_subscribe.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelix.ventures.base.TMFragment;
import com.pelnelix.ventures.tm_news.R;

public class SubscribeIntroductionFragment extends TMFragment {

    private TextView introSubscribeNameTv;

    private TextView introTwoTv;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribe_introduction, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        introTwoTv = view.findViewById(R.id.intro_two_tv);
        introSubscribeNameTv = view.findViewById(R.id.intro_subscribe_name_tv);
        Bundle arguments = getArguments();
        // Without arguments both views keep the layout's own text; a missing key shows as empty
        // text.
        if (arguments != null) {
            introTwoTv.setText(arguments.getString("intro_two", ""));
            introSubscribeNameTv.setText(arguments.getString("subscribe_name", ""));
        }
        // The name view is hidden on every creation, even after its text is set, so only the
        // second text is visible.
        introSubscribeNameTv.setVisibility(View.GONE);
    }

    public void refreshData(String subscribeName, String introTwo) {
        // Before onViewCreated both views are null and the call is dropped, not stored for later.
        if (introSubscribeNameTv != null && introTwoTv != null) {
            introSubscribeNameTv.setText(subscribeName);
            introTwoTv.setText(introTwo);
        }
    }
}
