/*
 * A bottom sheet of actions shown on a long press on a comment; the chosen action is reported as
 * an integer code. The constructor arguments decide which entries are visible: the author gets
 * Delete, anyone else gets Report, and Reply appears only for one status value. Each entry
 * dismisses the sheet and then passes its code to OnLongPressOperation.
 */
package com.pelnelix.ventures.tm_news.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.databinding.DialogLongPressCommentBinding;

public class LongPressCommentDialog extends BottomSheetDialog {

    /**
     * True when the pressed comment belongs to the current user; it decides whether Delete or
     * Report is offered.
     */
    private final boolean isSelf;
    private final OnLongPressOperation onLongPressOperation;
    /**
     * Only the value 2 turns on the Reply entry and its divider.
     */
    private final int status;

    public LongPressCommentDialog(Context context, boolean isSelf,int status, OnLongPressOperation onLongPressOperation) {
        super(context, R.style.TMNewsDialog);
        this.onLongPressOperation = onLongPressOperation;
        this.isSelf = isSelf;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_long_press_comment, null);
        setContentView(layout);
        DialogLongPressCommentBinding binding = DataBindingUtil.bind(layout);
        if (binding != null) {
            // Every optional entry starts hidden, and only the entries that apply are shown again
            // below; vReport stays hidden in every case.
            binding.tvReply.setVisibility(View.GONE);
            binding.tvReport.setVisibility(View.GONE);
            binding.tvDelete.setVisibility(View.GONE);

            binding.vReply.setVisibility(View.GONE);
            binding.vReport.setVisibility(View.GONE);

            // Exactly one of Delete and Report ends up visible.
            if (isSelf) {
                binding.tvDelete.setVisibility(View.VISIBLE);
            } else {
                binding.tvReport.setVisibility(View.VISIBLE);
            }
            // For example, status 1 on the user's own comment shows Delete but not Reply, while
            // status 2 on someone else's comment shows Reply and Report.
            if (status == 2){
                binding.tvReply.setVisibility(View.VISIBLE);
                binding.vReply.setVisibility(View.VISIBLE);
            }
            // With a null callback no listeners are set, so tapping an entry does nothing. The
            // sheet then closes only through back or an outside tap, which show() turns on.
            if (onLongPressOperation != null) {
                binding.tvReply.setOnClickListener(v -> {
                    dismiss();
                    onLongPressOperation.onLongPressOperation(1);
                });
                binding.tvReport.setOnClickListener(v -> {
                    dismiss();
                    onLongPressOperation.onLongPressOperation(2);
                });
                binding.tvDelete.setOnClickListener(v -> {
                    dismiss();
                    onLongPressOperation.onLongPressOperation(3);
                });
                binding.tvCancel.setOnClickListener(v -> {
                    dismiss();
                    onLongPressOperation.onLongPressOperation(0);
                });
            }
        }
    }

    @Override
    public void show() {
        // The window attributes are applied after super.show(): bottom gravity, with width and
        // height set to MATCH_PARENT. Each show also makes the sheet cancelable again.
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public interface OnLongPressOperation {
        /**
         * @param operation -- 0:关闭 1:回复 2:举报 3:删除
         */
        void onLongPressOperation(int operation);
    }
}
