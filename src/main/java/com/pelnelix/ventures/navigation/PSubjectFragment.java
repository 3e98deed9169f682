/*
 * Tab page with a title bar, colored from the saved theme settings, above a nested tab. The nested
 * tab is built through FragmentUtil from the navigation entry passed in the arguments. It requires
 * the "title" and "bottomNavigationBean" arguments.
 */
package com.pelnelix.ventures.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.R;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.navigation.bean.BottomNavigationBean;
import com.pelnelix.ventures.navigation.util.FragmentUtil;

/**
 * 带标题栏的TAB：标题栏下放由同一个配置创建的内层TAB。
 */
public class PSubjectFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_p_subject, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_p_subject_title);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        tvTitle.setText(requireArguments().getString("title"));
        // The colors are parsed on every view creation; a saved string that can't be parsed makes
        // Color.parseColor throw IllegalArgumentException.
        tvTitle.setBackgroundColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(getContext())));
        tvTitle.setTextColor(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(getContext())));
        // After recreation, the child fragment manager restores the child into the container
        // itself, so a new child is added only when the container is empty; this avoids two
        // stacked copies.
        if (getChildFragmentManager().findFragmentById(R.id.fl_p_subject_content) == null) {
            BottomNavigationBean bean = requireArguments().getParcelable("bottomNavigationBean");
            Fragment fragment = FragmentUtil.createFragment(getContext(), getChildFragmentManager(), bean, true);
            // The commit is asynchronous, so the child's view appears after this method returns.
            getChildFragmentManager().beginTransaction().add(R.id.fl_p_subject_content, fragment).commit();
        }
    }
}
