/*
 * Holds frame bitmaps in the order addBitmap receives them and shows each in its own ImageView
 * cell. The cells are built in code, with no layout file.
 */
package com.pelnelix.ventures.tm_news.view.creator.camera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of video frames under the cover picker: one square cell per frame added, in order.
 */
public class SelCoverAdapter extends RecyclerView.Adapter<SelCoverAdapter.ViewHolder> {

    private final Context context;
    /**
     * Only grows: nothing removes a bitmap, so a position never shifts once inserted.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();

    public SelCoverAdapter(Context context) {
        this.context = context;
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
        // Notifying just the new last position lets the list add one cell instead of rebinding
        // them all.
        notifyItemInserted(bitmaps.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell takes the parent's width and, once the parent has been measured, its current
        // height; a height of 0 falls back to MATCH_PARENT. The height is read when the holder is
        // created, so a later change in the parent's height does not resize cells already made.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imageView.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
