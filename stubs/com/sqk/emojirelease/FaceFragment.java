// Stands in for sqk emojirelease's FaceFragment: a panel with a grid of the emoji set and a delete key; taps go to
// the listener.
package com.sqk.emojirelease;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FaceFragment extends Fragment {
    private static final int COLUMNS = 6;

    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();
    }

    private OnEmojiClickListener listener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    public OnEmojiClickListener getListener() {
        return listener;
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(COLUMNS);
        for (final Emoji emoji : EmojiUtil.EMOJIS) {
            grid.addView(key(grid, emoji.getCharacter(), v -> {
                if (listener != null) {
                    listener.onEmojiClick(emoji);
                }
            }));
        }
        grid.addView(key(grid, "\u232B", v -> {
            if (listener != null) {
                listener.onEmojiDelete();
            }
        }));
        return grid;
    }

    private static TextView key(GridLayout grid, String text, View.OnClickListener onClick) {
        TextView key = new TextView(grid.getContext());
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                grid.getResources().getDisplayMetrics());
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = size;
        lp.height = size;
        key.setLayoutParams(lp);
        key.setOnClickListener(onClick);
        return key;
    }
}
