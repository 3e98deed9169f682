/*
 * A grid adapter that loads each image URL into a cell and spaces cells by their column in a
 * three-wide layout.
 */
package hlhj.fhp.burst.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import hlhj.fhp.burst.GlideUtil
import hlhj.fhp.burst.R

class NineGridAdp(private val dats: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId =
R.layout.nine_item_burst, data =
dats) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // Backslashes are turned into forward slashes before the image is loaded.
        GlideUtil.loadImg(context, item.replace("\\", "/"), holder.getView<ImageView>(R.id.itemImg))
        val l:RelativeLayout = holder.itemView as RelativeLayout;
        val lp:GridLayoutManager.LayoutParams = l.layoutParams as GridLayoutManager.LayoutParams;
        // Outer columns get no outer margin, so index 4 falls in column 1 and gets (5,0,5,10)
        // pixels. The row root must be a RelativeLayout in a GridLayoutManager, or the casts
        // throw.
        when(holder.adapterPosition%3){
            0 -> lp.setMargins(0,0,5,10)
            1 -> lp.setMargins(5,0,5,10)
            2 -> lp.setMargins(5,0,0,10)
        }
        l.layoutParams = lp;
    }
}
