/*
 * Shows an article's comment list as a sheet covering the lower two thirds of the screen.
 * onViewCreated reads the article from the arguments, builds the arguments for a
 * CommentListFragment and puts that child into the sheet's frame at once. The comment bar then
 * asks that child to open its input, so the child must already be in place. onStart sizes and
 * positions the window each time the dialog starts.
 */
package com.pelnelix.ventures.tm_news.widget.comment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.FragmentCommentDialogBinding;

/**
 * The comment list of an article in a bottom dialog (audio, gallery and vertical-video details):
 * arguments "articleDetail" (may be null before the detail loads) and "articleId". The list is a
 * CommentListFragment; the comment bar opens its input dialog; the close row dismisses.
 */
public class CommentDialogFragment extends DialogFragment {

    /**
     * The view binding, valid from onCreateView onwards; the child's container and the click
     * targets come from it.
     */
    private FragmentCommentDialogBinding binding;

    private CommentListFragment commentListFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCommentDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes the dialog's title bar, so the sheet's own layout is all that shows.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        Bundle arguments = getArguments();
        // Without arguments there is no article to list, so the dialog closes itself at once.
        if (arguments == null) {
            dismiss();
            return;
        }
        NewArticleListBean articleDetail = (NewArticleListBean) arguments.getSerializable("articleDetail");
        // An explicit "articleId" takes precedence; without one the id comes from the detail, and
        // with neither it is 0.
        int articleId = arguments.getInt("articleId", articleDetail != null ? articleDetail.getArticleId() : 0);

        Bundle listArguments = new Bundle();
        listArguments.putInt("articleId", articleId);
        // With no detail loaded yet, the mode falls back to 0 and the title to an empty string.
        listArguments.putInt("articleMode", articleDetail != null ? articleDetail.getArticleMode() : 0);
        listArguments.putString("articleTitle", articleDetail != null ? articleDetail.getTitle() : "");
        commentListFragment = new CommentListFragment();
        commentListFragment.setArguments(listArguments);
        // commitNow attaches the child synchronously, so commentListFragment is in place before
        // either click listener below can run.
        getChildFragmentManager().beginTransaction().replace(binding.flCommentList.getId(), commentListFragment).commitNow();

        binding.llClose.setOnClickListener(v -> dismiss());
        binding.tvComment.setOnClickListener(v -> commentListFragment.showCommentInputDialog());
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sheet over the lower two thirds of the screen, the detail staying visible above it.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Two thirds of the screen height in pixels; for example, 2400 px gives a 1600 px
            // sheet.
            params.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
