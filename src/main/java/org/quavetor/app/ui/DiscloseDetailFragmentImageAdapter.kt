/*
 * Adapter for a disclose's attachments. Each cell loads its URL through the fragment-scoped loader
 * with the default image as placeholder. Tapping a cell opens ImageDetailDialog over all
 * attachment URLs, starting at that cell.
 */
package org.quavetor.app.ui

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.quavetor.app.R
import org.quavetor.app.model.Attchment
import org.quavetor.app.util.HostDrawable
import org.quavetor.app.widget.ImageDetailDialog
import org.quavetor.lib.utils.extends_.loadImage

/**
 * i is the item layout resource handed to BaseQuickAdapter, and list becomes the adapter's data.
 */
class DiscloseDetailFragmentImageAdapter(
    private val fragment: DiscloseDetailFragment,
    i: Int,
    list: List<Attchment>
) : BaseQuickAdapter<Attchment, BaseViewHolder>(i, list as MutableList<Attchment>) {
    override fun convert(helper: BaseViewHolder, item: Attchment) {
        helper.itemView.apply {
            findViewById<ImageView>(R.id.iv_image).loadImage(
                fragment,
                item.url, HostDrawable.getImageDefault()
            )
            findViewById<ImageView>(R.id.iv_image).setOnClickListener {
                // The URL list is rebuilt from the adapter's current data on each tap, and
                // layoutPosition picks the image shown first.
                ImageDetailDialog(fragment.activity!!)
                    .setImages(data.map { it.url }, helper.layoutPosition).show()
            }
        }
    }
}
