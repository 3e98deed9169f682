/*
 * Pager adapter that shows each string in the list as a zoomable PhotoView page, loaded through
 * GlideUtil, and finishes the given activity when any page is tapped, so it works as a full-screen
 * preview that closes on touch. Each page is inflated on demand, added to the container and
 * returned as its own key, which is why isViewFromObject can compare view and key directly and
 * destroyItem can remove the key as a view.
 */
package hlhj.fhp.burst.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import hlhj.fhp.burst.GlideUtil
import hlhj.fhp.burst.R

class PreViewAdpBurst(private val datas: ArrayList<String>, private val c: Context,private val previewAtyBurst: Activity) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = LayoutInflater.from(c).inflate(R.layout.preview_item_burst, null)
        val img = inflate.findViewById(R.id.photoView) as PhotoView
        GlideUtil.loadImg(c, datas[position], img)
        container.addView(inflate)
        try {
            img.setOnClickListener{
                previewAtyBurst.finish()
            }
        } catch (e: Exception) {

        }
        return inflate
    }

    /**
     * Page count equals the list size, so position indexes datas without wrapping.
     */
    override fun getCount() = datas.size

    /**
     * Pages are removed from the container when the pager destroys them.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

}
