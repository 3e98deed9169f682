/*
 * Feeds a RecyclerView with article items, each drawn by one holder type that fills a banner with
 * title, thumbnail, description, comment count, an article-mode tag and an optional rank label.
 * Callers replace or append items through setData or addData. Each of these rereads the "allType"
 * string from MMKV into the shared companion fields typeList and typeBeanSize, refreshes the whole
 * list and writes zero into the RecyclerView's mScrollState field by reflection. While binding,
 * each holder builds a non-scrolling flexbox row of related plates, taken from the item's
 * linkTypeName list or else from the parsed typeList, and keeps only the leading entries whose
 * measured widths fit the row. The number of plates shown, compared with typeBeanSize, decides
 * whether the "more" icon that opens MorePlateViewDialog is visible.
 */
package com.pelnelix.ventures.tm_news.adapter.hbb

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.sclimin.recycler.flip.FlipSampleLayout
import com.tencent.mmkv.MMKV
import com.pelnelix.ventures.log.TMLog
import com.pelnelix.ventures.tm_news.R
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean
import com.pelnelix.ventures.tm_news.bean.news.OneTypeBean
import com.pelnelix.ventures.tm_news.bean.v3.LinkTypeName
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean
import com.pelnelix.ventures.tm_news.inf.WZHomePageOperationListener
import com.pelnelix.ventures.tm_news.util.ActivityUtil
import com.pelnelix.ventures.tm_news.util.ConfigUtil
import com.pelnelix.ventures.tm_news.util.GsonUtil
import com.pelnelix.ventures.tm_news.widget.DialogTopList
import com.pelnelix.ventures.tm_news.widget.MorePlateViewDialog
import com.pelnelix.ventures.tools.TMAndroid
import com.pelnelix.ventures.tools.TMDensity
import com.pelnelix.ventures.widget.textview.TMTextView

/**
 * topSwitchConfig == 1 shows the top logo and line in every item and also narrows the width
 * available to the plate row by 56dp.
 */
class HBBAdapter(private val mContext: Context, private val activity: Activity, private val itemListener: WZHomePageOperationListener, private val topSwitchConfig: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty list. setData stores the caller's list reference itself, so a later
     * addData appends into that same caller-owned list.
     */
    private var listData: MutableList<NewArticleListBean>? = ArrayList()
    private val gson = Gson()

    /**
     * Reads the stored type JSON into the companion fields. typeBeanSize changes only when the
     * parsed list is non-empty, so an empty or missing list leaves the earlier count in place.
     * Because the fields live in the companion object, every adapter instance shares them.
     */
    private fun initType() {
        var size = MMKV.defaultMMKV().decodeString("allType")
        typeList = size
        if (typeList != null && !TextUtils.isEmpty(typeList)) {
            // Gson throws on malformed JSON, so a bad stored value makes this call, and therefore
            // setData, fail.
            val oneTypeBean = GsonUtil.gson.fromJson(typeList, OneTypeBean::class.java)
            if (oneTypeBean.list != null && oneTypeBean.list.size > 0) {
                typeBeanSize = oneTypeBean.list.size
            }
        }
    }

    /**
     * Runs the same load at construction, so typeList and typeBeanSize are filled before the first
     * bind even if setData is never called.
     */
    init {
        var size = MMKV.defaultMMKV().decodeString("allType")
        typeList = size
        if (typeList != null && !TextUtils.isEmpty(typeList)) {
            val oneTypeBean = GsonUtil.gson.fromJson(typeList, OneTypeBean::class.java)
            if (oneTypeBean.list != null && oneTypeBean.list.size > 0) {
                typeBeanSize = oneTypeBean.list.size
            }
        }
    }
    /**
     * Exposed as a plain Java field. When it is 1, which is the default, bind shows the "TOP" rank
     * label on every item.
     */
    @JvmField
    var topSwitch:Int = 1
    fun setData(data: MutableList<NewArticleListBean>,rvhbb:RecyclerView) {
        initType()
        listData = data
        notifyDataSetChanged()
        // The scroll state is reset only after the full refresh has been requested.
        handlemScrollState(rvhbb)
    }

    // Resets the RecyclerView's internal scroll state through reflection
    private fun handlemScrollState(rvhbb: RecyclerView) {
        // getDeclaredField searches only the runtime class's own fields, so this finds
        // mScrollState only when rvhbb's class is RecyclerView itself. Otherwise
        // NoSuchFieldException propagates to the setData or addData caller.
        val scrollStateField = rvhbb::class.java.getDeclaredField("mScrollState")

        scrollStateField.isAccessible = true
        // 0 equals RecyclerView.SCROLL_STATE_IDLE. Writing the field directly bypasses
        // setScrollState, so scroll listeners get no state-change callback.
        scrollStateField.set(rvhbb, 0)
    }

    fun getData(): List<NewArticleListBean>? {
        return this.listData
    }

    fun addData(data: MutableList<NewArticleListBean>,rvhbb: RecyclerView) {
        // listData is never null here: it starts as an ArrayList and setData only ever assigns a
        // non-null list.
        this.listData!!.addAll(data)
        notifyDataSetChanged()
        handlemScrollState(rvhbb)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every position uses the same layout and holder, matching getItemViewType's constant 0.
        return Image1Holder(LayoutInflater.from(parent.context).inflate(R.layout.hbb_framelayout, parent, false), itemListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val articleListBean = listData!![position]
        if (holder is Image1Holder) {
            holder.bind(articleListBean, position)
        }
    }

    /**
     * Payloads are ignored, so a partial update performs a full rebind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return listData?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    companion object {
        var typeList:String? = "";
        var typeBeanSize:Int = 0;
        /**
         * Walks only the direct children of the decor view and returns true as soon as a child's
         * id has the resource entry name "navigationBarBackground". Children without an id (-1)
         * are skipped before the name lookup.
         */
        fun isNavigationBarExist(activity: Activity): Boolean {
            val vp = activity.getWindow().decorView as ViewGroup
            var i = 0
            val childCount = vp.childCount
            while (i < childCount) {
                vp.getChildAt(i).context.packageName
                if (vp.getChildAt(i).id != -1 && "navigationBarBackground" == activity.getResources().getResourceEntryName(vp.getChildAt(i).id)) {
                    return true
                }
                i++
            }
            return false
        }

        private const val NAVIGATION: String = "navigationBarBackground"
    }

    inner class Image1Holder(itemView: View, itemSelectedListener: WZHomePageOperationListener) : RecyclerView.ViewHolder(itemView) {
        /**
         * Replaced by a fresh adapter on every bind, so plates from a previous item never carry
         * over.
         */
        private var apRelatePlate: AdapterPlate<JsonObject>? = null
        private var hasLinkedPlate: Boolean = false
        /**
         * Holds the sublist last handed to the plate adapter. It is not cleared on bind, so when
         * no plates are set it keeps what an earlier bind of this recycled holder left.
         */
        private var showedPlateList: List<Any> = ArrayList()
        private val llImage1: FlipSampleLayout = itemView.findViewById<FlipSampleLayout>(R.id.rl_hbb_banner)
        private val title: TextView = itemView.findViewById<TextView>(R.id.title)
        private val photo: ImageView = itemView.findViewById<ImageView>(R.id.photo)
        private val description: TextView = itemView.findViewById<TextView>(R.id.description)
        private val tvCommitNumber: TextView = itemView.findViewById<TextView>(R.id.tvCommitNumber)
        private val ll_type_tag: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_type_tag)
        private val iv_type_video: ImageView = itemView.findViewById<ImageView>(R.id.iv_type_video)
        private val ll_type_image: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_type_image)
        private val ll_type_special: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_type_special)
        private val rl_rv_related_plate: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.rl_rv_related_plate)
        private val news_gallery_image_num: TextView = itemView.findViewById<TextView>(R.id.tv_news_gallery_image_num)
        private val tv_top_how_tag: TextView = itemView.findViewById<TextView>(R.id.tv_top_how_tag)
        private val iv_top_logo: ImageView = itemView.findViewById<ImageView>(R.id.iv_top_logo)
        private val view_top_line: View = itemView.findViewById<View>(R.id.view_top_line)
        private val rv_related_plate: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rv_related_plate)
        private val iv_related_plate_more: ImageView = itemView.findViewById<ImageView>(R.id.iv_related_plate_more)
        private val itemClick: WZHomePageOperationListener = itemSelectedListener
        /**
         * Everything the holder shows is rewritten here on each bind, including click listeners,
         * because holders are reused across positions.
         */
        fun bind(item: NewArticleListBean, position: Int) {
            title.text = item.title
            val thumb_nail_url = item.getThumbnailUrl(0, 4)
            if (!TextUtils.isEmpty(thumb_nail_url)) {
                var tag = photo.tag
                // The Glide load is skipped when the ImageView's tag already equals this url. An
                // empty url always loads the default drawable.
                if (thumb_nail_url != tag) {
                    Glide.with(mContext).load(ConfigUtil.getInstance().formatThumbnailUrl(thumb_nail_url, 2)).into(photo)
                    Log.i("devuser17", "glide" + position + thumb_nail_url)
                }
            } else {
                Glide.with(mContext).load(R.drawable.ic_news_banne1).into(photo)
            }
            var description_text: String
            // Description falls back in the order summary, description, otherTitle, contentStr. If
            // all four are empty, the view is hidden rather than left showing old text.
            if (!TextUtils.isEmpty(item.summary)) {
                description_text = item.summary
            } else if (!TextUtils.isEmpty(item.description)) {
                description_text = item.description
            } else if (!TextUtils.isEmpty(item.otherTitle)) {
                description_text = item.otherTitle
            } else if (!TextUtils.isEmpty(item.contentStr)) {
                description_text = item.contentStr
            } else {
                description_text = ""
            }
            if (TextUtils.isEmpty(description_text)) {
                description.visibility = View.GONE
            } else {
                description.visibility = View.VISIBLE
                description.text = description_text
            }
            // The count is shown with a fixed suffix appended.
            tvCommitNumber.text = item.commentNum.toString() + "评论"
            // Only modes 2, 3 and 4 show the tag container. Mode 2 shows the video icon, mode 3
            // the image group with imgLength plus a suffix, and mode 4 the special marker. Each
            // branch hides the other two views so recycled holders stay consistent.
            if (item.articleMode == 2 || item.articleMode == 3 || item.articleMode == 4) {
                ll_type_tag.visibility = View.VISIBLE
                when (item.articleMode) {
                    2 -> {
                        iv_type_video.visibility = View.VISIBLE
                        ll_type_image.visibility = View.GONE
                        ll_type_special.visibility = View.GONE
                    }

                    3 -> {
                        iv_type_video.visibility = View.GONE
                        ll_type_image.visibility = View.VISIBLE
                        news_gallery_image_num.text = item.imgLength.toString() + "张"
                        ll_type_special.visibility = View.GONE
                    }

                    else -> {
                        iv_type_video.visibility = View.GONE
                        ll_type_image.visibility = View.GONE
                        ll_type_special.visibility = View.VISIBLE
                    }
                }
            } else {
                ll_type_tag.visibility = View.GONE
            }
            llImage1.setOnClickListener(View.OnClickListener { v: View? -> ActivityUtil.getInstance().goNativeArticle(mContext, item) })
            // The rank label is 1-based with a trailing space: position 0 shows "TOP1 ". Positions
            // 0, 1 and 2 each get their own background, and every later position shares one.
            if (topSwitch == 1) {
                tv_top_how_tag.visibility = View.VISIBLE
                tv_top_how_tag.text = "TOP" + (position + 1) + " "
                when (position) {
                    0 -> {
                        tv_top_how_tag.setBackgroundColor(Color.parseColor("#B32C27"))
                    }

                    1 -> {
                        tv_top_how_tag.setBackgroundColor(Color.parseColor("#D25F12"))
                    }

                    2 -> {
                        tv_top_how_tag.setBackgroundColor(Color.parseColor("#D2A930"))
                    }

                    else -> {
                        tv_top_how_tag.setBackgroundColor(Color.parseColor("#5E5E5D"))
                    }
                }
                tv_top_how_tag.includeFontPadding = false
            } else {
                tv_top_how_tag.visibility = View.GONE
            }
            if (topSwitchConfig == 1) {
                iv_top_logo.visibility = View.VISIBLE
                view_top_line.visibility = View.VISIBLE
            } else {
                iv_top_logo.visibility = View.GONE
                view_top_line.visibility = View.GONE
            }
            // Refusing vertical scroll keeps the wrapped plate rows from scrolling inside the
            // outer list. Rows wrap left to right and align to the bottom edge.
            val flexBoxLayoutManager = object : FlexboxLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            flexBoxLayoutManager.flexDirection = FlexDirection.ROW
            flexBoxLayoutManager.flexWrap = FlexWrap.WRAP
            flexBoxLayoutManager.justifyContent = JustifyContent.FLEX_START
            flexBoxLayoutManager.alignItems = AlignItems.FLEX_END
            rv_related_plate.layoutManager = flexBoxLayoutManager
            // The new adapter starts empty with a no-op callback. setAdapterData then decides
            // which entries it receives.
            apRelatePlate = AdapterPlate<JsonObject>(mContext, ArrayList(), 1, { }, item.typeId)
            rv_related_plate.adapter = apRelatePlate
            // A non-empty linkTypeName list takes priority and marks the item as having linked
            // plates. Otherwise the shared type list is parsed again on each bind, but only if the
            // last load counted entries.
            if (item.linkTypeName != null && item.linkTypeName is List<*> && (item.linkTypeName as List<*>).size > 0) {
                hasLinkedPlate = true
                setAdapterData(apRelatePlate!!, item.linkTypeName as MutableList<Any>)
            } else {
                hasLinkedPlate = false
                if (typeBeanSize > 0) {
                    val oneTypeBean: OneTypeBean = GsonUtil.gson.fromJson<OneTypeBean>(typeList, OneTypeBean::class.java)
                    setAdapterData(apRelatePlate!!, oneTypeBean.list.toMutableList() as MutableList<Any>)
                }
            }
            iv_top_logo.setOnClickListener(View.OnClickListener { v: View? -> DialogTopList(mContext).show() })
            if (typeList != null && !TextUtils.isEmpty(typeList)) {
                iv_related_plate_more.visibility = View.VISIBLE
            } else {
                iv_related_plate_more.visibility = View.GONE
            }
            // This result overrides the visibility set just above, so the icon ends up visible
            // only when fewer plates are shown than typeBeanSize.
            if (!needShowDialog()) {
                iv_related_plate_more.visibility = View.GONE
            } else {
                iv_related_plate_more.visibility = View.VISIBLE
            }
            // The lambda reads hasLinkedPlate and showedPlateList from the holder when it is
            // clicked, not when it is bound, while item is the one captured by this bind.
            iv_related_plate_more.setOnClickListener(View.OnClickListener { v: View? -> MorePlateViewDialog(mContext, hasLinkedPlate, showedPlateList, item.linkTypeName, item.typeId).show() })
        }

        /**
         * In either branch the answer is the same comparison. For example, with typeBeanSize 10
         * and 4 plates shown it returns true, and with 10 shown it returns false.
         */
        private fun needShowDialog(): Boolean {
            if (hasLinkedPlate) {
                if (showedPlateList.size < typeBeanSize) {
                    return true
                }
            } else {
                if (showedPlateList.size < typeBeanSize) {
                    return true
                }
            }
            return false
        }

        // Shows only as many plates as fit into the available row width
        private fun setAdapterData(apRelatePlate: AdapterPlate<JsonObject>, type_name: MutableList<Any>) {
            if (type_name.size == 1) {
                apRelatePlate.setData(type_name)
                showedPlateList = type_name.subList(0, 1)
            } else if (type_name.size > 1) {
                // The row width is the screen width minus 87dp, and minus another 56dp when the
                // top logo is shown. For example, a 1080px screen at density 3 gives 1080 - 261 =
                // 819px, or 819 - 168 = 651px with the logo.
                val widthPixels = TMAndroid.getDisplayMetrics(mContext).widthPixels - TMDensity.dipToPx(mContext, 87f)
                val topPageWidth = widthPixels - if (topSwitchConfig == 1) TMDensity.dipToPx(mContext, 56f) else 0
                var totalWidth = 0

                // One inflated item view is reused to measure every name, so only its text changes
                // between measurements.
                @SuppressLint("InflateParams") val view = View.inflate(mContext, R.layout.relate_plate_item, null)
                val tv = view.findViewById<TMTextView>(R.id.tv_plate_name)
                var i = 0
                while (i < type_name.size) {
                    // Four entry shapes are read: a JsonObject's "name", a ColumnBean's type name,
                    // a LinkTypeName's type_name, and a Gson LinkedTreeMap's "type_name". Any
                    // other type is measured with the previous entry's text.
                    if (type_name[i] is JsonObject) {
                        val obj = type_name[i] as JsonObject
                        tv.text = obj["name"].asString
                    }
                    if (type_name[i] is ColumnBean) {
                        tv.text = (type_name[i] as ColumnBean).getTypeName()
                    }
                    if (type_name[i] is LinkTypeName) {
                        tv.text = (type_name[i] as LinkTypeName).type_name
                    }
                    if (type_name[i] is LinkedTreeMap<*, *>) {

                        val map: Map<String, Any?>? = (type_name[i] as LinkedTreeMap<String, Any?>)
                        tv.text = map?.get("type_name").toString()
                    }
                    // measure(0, 0) passes UNSPECIFIED for both dimensions, which yields the
                    // view's natural width for this text.
                    view.measure(0, 0)
                    totalWidth += view.measuredWidth
                    TMLog.i("setAdapterData", view.measuredWidth.toString() + tv.text + "，  rl_rv_related_plate：" + topPageWidth)
                    // On overflow the entries before index i are shown. With widths 200, 250 and
                    // 300 against 651px, the totals are 200, 450 and 750, so at i = 2 the first
                    // two entries are shown. If the first entry alone overflows, i becomes 1 so
                    // that at least one plate is still shown.
                    if (totalWidth > topPageWidth) {
                        if (i == 0) {
                            i += 1
                        }
                        apRelatePlate.setData(type_name.subList(0, i))
                        showedPlateList = type_name.subList(0, i)
                        return
                    } else {
                        // If the last entry still fits, the whole list is shown.
                        if (i == type_name.size - 1) {
                            apRelatePlate.setData(type_name.subList(0, i + 1))
                            showedPlateList = type_name.subList(0, i + 1)
                            return
                        }
                    }
                    i++
                }
                apRelatePlate.setData(type_name)
            }
        }
    }
}
