package com.pelnelix.ventures.tm_news.view.newslist.newsletter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.databinding.FragmentNewsLetterBinding;
import com.pelnelix.ventures.tm_news.util.FragmentUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 快报栏目页：头部显示栏目名和今天的日期，下面是栏目的新闻列表（参数column）。
 */
public class NewsLetterFragment extends Fragment {

    private FragmentNewsLetterBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewsLetterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColumnBean columnBean = GsonUtil.gson.fromJson(requireArguments().getString("column", ""), ColumnBean.class);
        binding.tvCurrentDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        // The list below refreshes and pages itself; the outer layout only carries the header.
        binding.srlRefreshNewsLetter.setEnableRefresh(false);
        binding.srlRefreshNewsLetter.setEnableLoadMore(false);
        if (columnBean != null) {
            binding.toolbarNewsLetter.setTitle(columnBean.getTypeName());
            if (getChildFragmentManager().findFragmentById(R.id.fl_news_letter) == null) {
                getChildFragmentManager().beginTransaction()
                        .add(R.id.fl_news_letter, FragmentUtil.createNewsListRelationFragment(columnBean)).commit();
            }
        }
    }
}
