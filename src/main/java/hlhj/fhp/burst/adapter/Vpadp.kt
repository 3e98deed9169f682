/*
 * Banner pager adapter that loads each banner's banner_img, prefixed with Contents.PUBLICK_URL,
 * into an inflated page with Glide. It reports Integer.MAX_VALUE pages and maps each position back
 * onto the list with a modulo. A page whose load throws is logged and never added to the
 * container, but it is still returned as the page key.
 */
package hlhj.fhp.burst.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import hlhj.fhp.burst.Contents
import hlhj.fhp.burst.GlideUtil
import hlhj.fhp.burst.R
import hlhj.fhp.burst.bean.BurstListBean

class Vpadp(private val context: Context, private val datas: ArrayList<BurstListBean.DataBean.BannerBean>) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any)=view==`object`
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = LayoutInflater.from(context).inflate(R.layout.pager_item2, null)
        val img = inflate.findViewById(R.id.img) as ImageView?
        try {
            // The modulo wraps the index, e.g. position 7 with 3 banners shows banner 1; an empty
            // list makes it divide by zero, and that ArithmeticException is caught below so the
            // page stays unattached.
            Glide.with(context).load(Contents.PUBLICK_URL + datas[position % datas.size].banner_img)
                    .apply(GlideUtil.loadImageOption()).into(img!!)
            container.addView(inflate)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("okgo", "报错了" + e)
            Log.e("okgo", "什么是空img空？" + (img == null))
        }
        return inflate
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    // Effectively endless paging; positions wrap around the banner list
    override fun getCount() = Integer.MAX_VALUE
}
