/*
 * Shows a dialog of news columns that the caller is not already showing. onCreate loads the
 * layout, fills allTypeList from the JSON cached in MMKV under "allType", and then initView builds
 * two wrapping flex grids that share one filtering rule: drop entries whose type id is already
 * present. Without linked plates, only the lower grid is used, holding allTypeList minus
 * showedPlateList. With linked plates, the upper grid holds linked entries not yet shown, and the
 * lower grid holds allTypeList minus the linked entries. Any section that ends up empty is hidden.
 * show() pins the window to the end edge at full width.
 */
package com.pelnelix.ventures.tm_news.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.internal.LinkedTreeMap
import com.tencent.mmkv.MMKV
import com.pelnelix.ventures.tm_news.R
import com.pelnelix.ventures.tm_news.adapter.hbb.AdapterPlate
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean
import com.pelnelix.ventures.tm_news.bean.news.OneTypeBean
import com.pelnelix.ventures.tm_news.util.GsonUtil
import com.pelnelix.ventures.tools.TMDensity
import com.pelnelix.ventures.widget.textview.TMTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Function:
 *      展示更多栏目
 */
class MorePlateViewDialog(private val mContext: Context,
                          private var mHasLinkedPlate: Boolean,
                          private val  showedPlateList: List<Any>,
                          private val  link_type_name:Any?,
                          private val  type_id: Int):
    Dialog(mContext, R.style.TMNewsDialog), View.OnClickListener {

    /**
     * Stays an empty list when nothing is cached or the cached list is null or empty, so the lower
     * grid then gets no entries in either branch.
     */
    private var allTypeList: List<ColumnBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.more_plate_view_dialog)
        // initData must run before initView, because every filtering pass in initView reads
        // allTypeList.
        initData()
        initView()
    }

    override fun show() {
        // The window settings are applied after super.show(), which runs onCreate on first show,
        // so gravity and width land on the window that already holds the content.
        super.show()
        val window: Window = this.window!!
        window.setGravity(Gravity.END)

        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window.attributes = layoutParams
        this.setCanceledOnTouchOutside(true)
    }

    private fun initData(){
        // decodeString gives null when the key was never stored; the null and empty checks below
        // cover both cases.
        val jsonAllType: String? = MMKV.defaultMMKV().decodeString("allType")
        if (jsonAllType != null && !TextUtils.isEmpty(jsonAllType)) {

            val jsonObj: OneTypeBean =
                GsonUtil.gson.fromJson<OneTypeBean>(jsonAllType, OneTypeBean::class.java)
            // Only a non-empty list replaces the default, so allTypeList is never null.
            if (jsonObj.list != null && jsonObj.list.size > 0) {
                allTypeList = jsonObj.list
            }
        }
    }

    private fun initView(){

        // Tapping the root layout or the close icon both dismiss the dialog.
        findViewById<RelativeLayout>(R.id.rl_more_plate_view_dialog).setOnClickListener {
            this.dismiss()
        }

        findViewById<ImageView>(R.id.iv_more_plate_view_close).setOnClickListener{
            this.dismiss()
        }

        // With vertical scrolling turned off, this list never scrolls itself; items run left to
        // right and wrap onto new rows (FlexWrap.WRAP).
        val flexboxLayoutManager = object : FlexboxLayoutManager(mContext){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_END

        findViewById<RecyclerView>(R.id.rv_related_plate_all).layoutManager = flexboxLayoutManager
        // Both adapters start with an empty list and are filled through setData below; the lambda
        // passed in dismisses this dialog.
        val adapterPlateAll = AdapterPlate(mContext,ArrayList<Any>(),2,{ this.dismiss() },type_id)
        findViewById<RecyclerView>(R.id.rv_related_plate_all).adapter = adapterPlateAll

        val flexboxLayoutManagerSelect = object : FlexboxLayoutManager(mContext){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        flexboxLayoutManagerSelect.flexDirection = FlexDirection.ROW
        flexboxLayoutManagerSelect.flexWrap = FlexWrap.WRAP
        flexboxLayoutManagerSelect.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManagerSelect.alignItems = AlignItems.FLEX_END
        findViewById<RecyclerView>(R.id.rv_related_plate_select).layoutManager = flexboxLayoutManagerSelect
        val adapterPlateSelect = AdapterPlate(mContext,ArrayList<Any>(),2,{ this.dismiss() },type_id)
        findViewById<RecyclerView>(R.id.rv_related_plate_select).adapter = adapterPlateSelect

        // In this branch showedPlateList entries are cast to ColumnBean. Example: allTypeList ids
        // [1,2,3] with shown ids [2] gives tempList [1,3], which goes to the lower grid while the
        // upper section is hidden.
        if (!mHasLinkedPlate){
            findViewById<RecyclerView>(R.id.rv_related_plate_select).visibility = View.GONE
            findViewById<TMTextView>(R.id.tv_select_plate_title).visibility = View.GONE
            findViewById<View>(R.id.line_between_link_and_all).visibility = View.GONE
            val tempList: MutableList<ColumnBean> = ArrayList<ColumnBean>()

            if (allTypeList.size > 0) {
                for (i in allTypeList.indices) {
                    var isHas = false
                    for (k in showedPlateList.indices) {
                        if (allTypeList[i].typeId == (showedPlateList.get(k) as ColumnBean).typeId) {
                            isHas = true
                        }
                    }
                    if (!isHas) {
                        tempList.add(allTypeList[i])
                    }
                }
            }
            adapterPlateAll.setData(tempList)
        }else{

            // link_type_name is expected to be a list of Gson LinkedTreeMap objects. If it is not
            // a list or is empty, neither adapter receives data.
            if (link_type_name is List<*> && link_type_name != null) {
                if (link_type_name.size > 0) {
                    val finalTypeList: MutableList<Any> = ArrayList<Any>()
                    if (link_type_name.size > 0) {
                        for (i in link_type_name.indices) {
                            var isHas = false
                            for (k in showedPlateList.indices) {
                                // Shown entries may be raw maps or ColumnBean, and each kind is
                                // compared by its own type id field; an entry of any other type
                                // never matches.
                                if (showedPlateList.get(k) is LinkedTreeMap<*, *>){
                                    if ((link_type_name.get(i) as LinkedTreeMap<*, *>)["type_id"] == (showedPlateList.get(k) as LinkedTreeMap<*, *>)["type_id"]) {
                                        isHas = true
                                    }
                                }else if(showedPlateList.get(k) is ColumnBean){
                                    // A raw Gson number (Double) is compared against the typeId
                                    // converted to Double.
                                    if ((link_type_name.get(i) as LinkedTreeMap<*, *>)["type_id"] == (showedPlateList.get(k) as ColumnBean).typeId.toDouble()) {
                                        isHas = true
                                    }
                                }
                            }
                            // Null linked entries are skipped, so they never reach the adapter.
                            if (!isHas) {
                                if (link_type_name.get(i) != null){
                                    finalTypeList.add(link_type_name.get(i)!!)
                                }
                            }
                        }
                    }
                    // When every linked entry is already shown, the whole upper section is hidden,
                    // including its title and the divider.
                    if (finalTypeList.size > 0) {
                        adapterPlateSelect.setData(finalTypeList)
                    }else{
                        findViewById<RecyclerView>(R.id.rv_related_plate_select).visibility = View.GONE
                        findViewById<TMTextView>(R.id.tv_select_plate_title).visibility = View.GONE
                        findViewById<View>(R.id.line_between_link_and_all).visibility = View.GONE
                    }

                    // The lower grid excludes the linked entries, not the shown ones. Example:
                    // allTypeList ids [1,2,3] with linked type_id [2.0] gives [1,3]; typeId is
                    // converted to Double so it can match the Gson number.
                    val finalTypeList_other: MutableList<Any> = ArrayList<Any>()
                    if (allTypeList.size > 0) {
                        for (i in allTypeList.indices) {
                            var isHas = false
                            for (k in link_type_name.indices) {
                                if (allTypeList[i].typeId.toDouble() == (link_type_name.get(k) as LinkedTreeMap<*, *>)["type_id"] as Double) {
                                    isHas = true
                                }
                            }
                            if (!isHas) {
                                finalTypeList_other.add(allTypeList[i])
                            }
                        }
                    }
                    // An empty result hides the lower section together with the shared divider.
                    if (finalTypeList_other.size > 0) {
                        adapterPlateAll.setData(finalTypeList_other)
                    }else{
                        findViewById<RecyclerView>(R.id.rv_related_plate_all).visibility = View.GONE
                        findViewById<TMTextView>(R.id.tv_all_plate_title).visibility = View.GONE
                        findViewById<View>(R.id.line_between_link_and_all).visibility = View.GONE
                    }
                }
            }
        }
        // Gives the ScrollView a rounded-rectangle outline with a 5 dp corner radius, recomputed
        // from the view's current width and height each time the outline is requested.
        findViewById<ScrollView>(R.id.scroll_view_palte).outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, TMDensity.dipToPx(mContext,5.0f).toFloat())
            }
        }
    }

    override fun onClick(v: View) {
    }
}
