// Stands in for zhpan's bannerview.BaseBannerAdapter: the pages of a BannerViewPager, inflated from getLayoutId and
// filled by bindData; when looping, the pages repeat without end and positions are taken modulo the list size.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int LOOP_COUNT = 1 << 20;

    final List<T> mData = new ArrayList<>();
    boolean mLoop = true;
    BannerViewPager.OnPageClickListener mPageClickListener;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    int getListSize() {
        return mData.size();
    }

    int realPosition(int position) {
        return mData.isEmpty() ? 0 : position % mData.size();
    }

    boolean isLooping() {
        return mLoop && mData.size() > 1;
    }

    @Override
    public int getItemCount() {
        return isLooping() ? LOOP_COUNT : mData.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<T> holder, int position) {
        final int real = realPosition(position);
        bindData(holder, mData.get(real), real, mData.size());
        holder.itemView.setOnClickListener(v -> {
            if (mPageClickListener != null) {
                mPageClickListener.onPageClick(v, real);
            }
        });
    }
}
