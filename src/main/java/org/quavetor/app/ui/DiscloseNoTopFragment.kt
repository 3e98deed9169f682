/*
 * Shows a paged list of disclose posts for one special column, plus a header with the user's
 * latest post, one hot post and the column's info. The column comes from a "specID" key in the
 * "json_parameter" argument. Without it, the column list is fetched from the server and shown as
 * tabs. specID, currentSpecialColumnIndex and currentSpecialColumnId are shared by the tab,
 * refresh and header handlers. Each column change reloads the config, the newest page, the hot
 * post and the user's own post. The @Subscribe methods match items by news_id to keep the main
 * list and the hot list in step with like, dislike, delete and collect events.
 */
package org.quavetor.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.pelnelix.ventures.bean.utils.TMSharedPUtil

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.disclose_notop_layout_home_list.*
import kotlinx.android.synthetic.main.header_disclose_home.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.quavetor.app.R
import org.quavetor.app.context.AppCache
import org.quavetor.app.context.DiscloseApplication
import org.quavetor.app.context.UserManager
import org.quavetor.app.db.SharedPreferencesUtils
import org.quavetor.app.event.CollectStatusChangedEvent
import org.quavetor.app.event.DeleteDiscloseSuccessEvent
import org.quavetor.app.event.DislikedEvent
import org.quavetor.app.event.LikedEvent
import org.quavetor.app.model.Disclose
import org.quavetor.app.model.SpecialColumn
import org.quavetor.app.network.CommApi
import org.quavetor.app.util.HostDrawable
import org.quavetor.app.util.ShareUtils
import org.quavetor.app.util.SyncLocationManager
import org.quavetor.app.util.ToolUtil
import org.quavetor.app.util.ViewBinder
import org.quavetor.app.util.extend.checkLogin
import org.quavetor.app.widget.NoSpaceTextView
import org.quavetor.app.widget.ScaleTransitionPagerTitleView
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.ui.SingleFmActivity
import org.quavetor.lib.utils.AppUtil
import org.quavetor.lib.utils.CommUtils
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.isNotEmpty
import org.quavetor.lib.utils.extends_.loadImage

class DiscloseNoTopFragment : BaseListFragment<Disclose>() {
    /**
     * Assigned only in getTopScrollView. Being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerView:View
    /**
     * Assigned in initViews through also. getHotDiscloses keeps it at one row at most.
     */
    private lateinit var hotAdapter: BaseQuickAdapter<Disclose, BaseViewHolder>
    /**
     * Null or empty selects tab mode. getDiscloseColumn and tab clicks set it to the chosen column
     * id as a string, so after the first column load every later refresh takes the fixed-column
     * branches.
     */
    var specID:String? = null
    /**
     * Index into specialColumns of the selected tab. Only read when specialColumns is non-empty.
     */
    var currentSpecialColumnIndex=0
    val specialColumns=ArrayList<SpecialColumn>()
    /**
     * -1 means no column has been chosen yet. getDiscloseColumn uses any other value to find the
     * same column again after the list is reloaded.
     */
    var currentSpecialColumnId=-1
    override fun getItemParams(): BaseListFragment.ItemParams {
        // The main list uses the same row layout as the hot list in the header.
        return BaseListFragment.ItemParams(R.layout.item_disclose)
    }
    override fun getLayoutId(): Int {
        return R.layout.disclose_notop_layout_home_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These two calls run before super.onCreate, so they are done before any setup the base
        // onCreate performs.
        HostDrawable.initModel(requireActivity())
        DiscloseApplication.init(requireActivity().application)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        // Color.parseColor throws IllegalArgumentException if the stored theme color string is not
        // a valid color.
        val tmColorString = Color.parseColor(TMSharedPUtil.getTMThemeColor(requireContext()))
        // The cast assumes the button background is a GradientDrawable. It is recolored in place
        // with the theme color.
        var drawable11: GradientDrawable = (ivPublishDisclose.background as GradientDrawable)
        drawable11.setColor(tmColorString)
        ivPublishDisclose.setBackground(drawable11)
        ToolUtil.reSetToolBarBg(toolbar);
        pagerManger.showContent()
        // The argument is parsed as a JSON object. Only when it has a specID key does the column
        // config load at once. For example, {"specID":"12"} sets specID to "12" and calls
        // specialConfig.
        if(!arguments?.getString("json_parameter").isNullOrEmpty()){
            arguments?.let{
                var jb=Gson().fromJson(it.getString("json_parameter"), JsonObject::class.java)
                if(jb.has("specID")){
                    specID=jb.get("specID").asString
                    specialConfig()
                }
            }
        }

        ivPublishDisclose.setOnClickListener(){
            createDisClose()
        }
        image_create.setOnClickListener(){
            createDisClose()
        }

        // One-shot location request, passing null instead of a callback.
        SyncLocationManager.getInstance().requestOnceLocation(null)
        headerView.findViewById<TextView>(R.id.tv_my_disclose).setOnClickListener {
            // Opens the own-posts screen only after checkLogin passes. In tab mode specID stays
            // null until the columns have loaded.
            checkLogin(activity) {
                var intent = Intent(requireActivity(), DiscloseJavaActivity::class.java)
                intent.putExtra("specID",specID)
                intent.putExtra("disclose_type", "mydisclose")
                startActivity(intent)
            }
        }
        headerView.findViewById<NoSpaceTextView>(R.id.tv_hot).setOnClickListener {
            // In tab mode the selected column's id is used, and nothing opens while no columns are
            // loaded. In fixed mode specID is passed instead.
            if(specID.isNullOrEmpty()) {
                if (specialColumns.isNotEmpty()) {
                    SingleFmActivity.start(
                        requireActivity(), DiscloseListFragment::class.java, DiscloseListFragment.getBundle(
                            DiscloseListFragment.TYPE_HOT, specialColumns[currentSpecialColumnIndex].id.toString()))
                }
            }else{
                SingleFmActivity.start(
                    requireActivity(), DiscloseListFragment::class.java, DiscloseListFragment.getBundle(
                        DiscloseListFragment.TYPE_HOT, specID!!))
            }
        }
        headerView.findViewById<ImageView>(R.id.image_next).setOnClickListener {
            // Same routing as the tv_hot click above.
            if(specID.isNullOrEmpty()) {
                if (specialColumns.isNotEmpty()) {
                    SingleFmActivity.start(
                        requireActivity(), DiscloseListFragment::class.java, DiscloseListFragment.getBundle(
                            DiscloseListFragment.TYPE_HOT, specialColumns[currentSpecialColumnIndex].id.toString()))
                }
            }else{
                SingleFmActivity.start(
                    requireActivity(), DiscloseListFragment::class.java, DiscloseListFragment.getBundle(
                        DiscloseListFragment.TYPE_HOT, specID!!))
            }
        }


        // With nested scrolling off, the hot list inside the header does not scroll by itself and
        // moves with the outer list.
        headerView.findViewById<RecyclerView>(R.id.rv_hot).isNestedScrollingEnabled = false
        headerView.findViewById<RecyclerView>(R.id.rv_hot).layoutManager =
            LinearLayoutManager(requireActivity())
        headerView.findViewById<RecyclerView>(R.id.rv_hot).adapter =
            object : BaseQuickAdapter<Disclose, BaseViewHolder>(R.layout.item_disclose) {
                override fun convert(helper: BaseViewHolder, item: Disclose) {
                    // Hot rows are bound by the same ViewBinder call as main-list rows, with this
                    // fragment passed along.
                    ViewBinder.bindDiscloseView(helper, item, this@DiscloseNoTopFragment)
                }
            }.also { hotAdapter = it }
        refresh_layout?.setEnableLoadMore(true)
        refresh_layout?.setEnableRefresh(true)
        refresh_layout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page index is raised before the request. The failure handler in
                // getNewestDiscloses lowers it again, so a retry asks for the same page.
                this@DiscloseNoTopFragment.mPageIndex++
                if(specID.isNullOrEmpty()) {
                    if (specialColumns.isNotEmpty()) {
                    getNewestDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                    }
                }else{
                    getNewestDiscloses(specID!!.toString())
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts at the first page. In tab mode it reloads the columns, which
                // then load the lists. Otherwise it requests the newest, own and hot posts
                // directly.
                this@DiscloseNoTopFragment.mPageIndex = CommConstants.PAGE_START
                if(specID.isNullOrEmpty()) {
                    getDiscloseColumn()
                }else{
                    getNewestDiscloses(specID!!.toString())
                    getMyDiscloses()
                    getHotDiscloses(specID!!.toString())
                }
            }

        })
        // Without a fixed column the tabs are shown and the columns are loaded from the server
        if(specID.isNullOrEmpty()) {
            magic_disclose.visibility=View.VISIBLE
            headerView.findViewById<LinearLayout>(R.id.llSpec).visibility=View.VISIBLE
            // The first loads run inside AppCache.getConfig's callback, so they start only when
            // that callback fires.
            AppCache.getConfig {
                getDiscloseColumn()
            }
        }else{
            magic_disclose.visibility=View.GONE
            headerView.findViewById<LinearLayout>(R.id.llSpec).visibility=View.GONE
            AppCache.getConfig {
                getNewestDiscloses(specID!!.toString())
                getMyDiscloses()
                getHotDiscloses(specID!!.toString())
            }
        }

    }

    fun specialConfig() {
        // A null specID is sent as an empty string. This runs on entry, on each tab click and
        // after every column load.
        val specialConfig = CommApi.getSpecialConfig(specID?:"")
        request(specialConfig, childFragmentManager, { config ->
            if (config != null) {
                // setConfig places the publish button before the header labels are set.
                setConfig(config!!)
                val json = Gson().toJson(config)
                val sharedPreferencesUtils = SharedPreferencesUtils(context)
                // The JSON of the latest column config is saved under "config_key". Each call
                // overwrites the previous one.
                sharedPreferencesUtils.saveString("config_key", json)

                // A null or empty name_as falls back to a fixed label. The same pattern applies to
                // hot_palte_as and new_plate_as below.
                if(!TextUtils.isEmpty(config?.name_as)){
                    tv_my_disclose_tip.text =config?.name_as
                }else{
                    tv_my_disclose_tip.text ="我的报料"
                }
                // ic_info is shown while loading, on load error, and when icon is null.
                Glide.with(requireActivity()).load(config?.icon).apply(
                    RequestOptions().error(R.drawable.ic_info).placeholder(
                        R.drawable.ic_info
                    ).fallback(R.drawable.ic_info)
                ).into(iv_my_disclose_tip)

                if(!TextUtils.isEmpty(config?.hot_palte_as)){
                    tv_hot.text =config?.hot_palte_as
                }else{
                    tv_hot.text ="热门"
                }
                if(!TextUtils.isEmpty(config?.new_plate_as)){
                    most_new.text =config?.new_plate_as
                }else{
                    most_new.text ="最新"
                }
                // The share button is shown only when is_share returns 1. Any other value hides
                // it.
                if(config!!.is_share == 1){
                    image_share.visibility =View.VISIBLE
                    image_share.setOnClickListener() {
                        ShareUtils.share(
                            this@DiscloseNoTopFragment.activity, config!!.title, config!!.intro,
                            config!!.share_url, config!!.logo
                        )
                    }
                }else{
                    image_share.visibility =View.GONE
                }

            }
        }, { throwable ->
            throwable.printStackTrace()
            // If the config request fails, only the bottom publish button is made visible.
            relate_PublishDisclose.visibility=View.VISIBLE
        } )
    }

    private fun createDisClose() {
        checkLogin(activity) {
            // Does nothing when specID is empty, for example in tab mode before the columns have
            // loaded.
            if(!specID.isNullOrEmpty()) {
                var intent = Intent(requireActivity(), DiscloseJavaActivity::class.java)
                intent.putExtra("disclose_type", "create")
                intent.putExtra("specID", specID)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The own-post preview is reloaded each time the fragment resumes, so a post made
        // elsewhere shows up on return.
        getMyDiscloses()
    }

    override fun getTopScrollView(): View {
        // Inflated without a parent. The hot and new icons and the two header images are tinted
        // with the theme color before the view is returned.
        val header =
            layoutInflater.inflate(R.layout.header_disclose_home, null).also {
                it.findViewById<TextView>(R.id.tv_my_disclose_tip).setTextColor(AppUtil.themeColor)
                CommUtils.changeDrawableColor(it.findViewById<ImageView>(R.id.iv_hot).drawable,TMSharedPUtil.getTMThemeColor(it.context!!))
                CommUtils.changeDrawableColor(it.findViewById<ImageView>(R.id.iv_new).drawable,TMSharedPUtil.getTMThemeColor(it.context!!))
                ToolUtil.setImageThemeColor(it.findViewById<ImageView>(R.id.iv_my_disclose_tip))
                ToolUtil.setImageThemeColor(it.findViewById<ImageView>(R.id.image_share))
            }
        // Stores the header for all later findViewById calls in this fragment.
        headerView=header
        return header }

    override fun onViewBind(helper: BaseViewHolder, item: Disclose) {
        // Main-list rows use the same binding as the hot list.
        ViewBinder.bindDiscloseView(helper, item, this)
    }

    private fun getDiscloseColumn() {
        // Tab titles are added in the same order as specialColumns, so a tab index is also a list
        // index.
        var colData = ArrayList<String>()
        val columnsObservable = CommApi.getSpecialColumns()
        request(columnsObservable, childFragmentManager, { any ->
            if (any.isNotEmpty()){
                // The old column list is replaced, not merged, on every successful reply.
                this.specialColumns.clear()
                this.specialColumns.addAll(any!!)
                any.forEach{
                    colData!!.add(it.short_title)
                }

                // Keep the previously selected column if it is still present, otherwise fall back to the first one
                if (currentSpecialColumnId != -1) {
                    // Example: if the previous id 7 is now at index 2, the index becomes 2. If 7
                    // is no longer in the list, the index becomes 0. While the id is still -1, the
                    // index stays as it is.
                    var isHaveID = false
                    for (i in 0 until specialColumns.size) {
                        if (specialColumns[i].id == currentSpecialColumnId) {
                            currentSpecialColumnIndex = i
                            isHaveID = true
                            break
                        }
                    }
                    if (!isHaveID) {
                        currentSpecialColumnIndex = 0
                    }
                }
                if (specialColumns.size > 0) {
                    // The selected column drives the header info, the tabs, the saved id, both
                    // list requests, the tab highlight and then the config. Setting specID here
                    // means later refreshes no longer reload the column list.
                    showSpecialColumnInfo(specialColumns[currentSpecialColumnIndex])
                    initSpecialColumnTab(colData)
                    currentSpecialColumnId = specialColumns[currentSpecialColumnIndex].id
                    // Requests the page in mPageIndex, which is the start page after a refresh.
                    getNewestDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                    getHotDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                    magic_disclose.onPageSelected(currentSpecialColumnIndex)
                    specID=specialColumns[currentSpecialColumnIndex].id.toString()
                    specialConfig()
                }


                // With exactly one column the tab bar and the column info block are hidden.
                if(specialColumns.size==1){
                    magic_disclose.visibility=View.GONE
                    headerView.findViewById<LinearLayout>(R.id.llSpec).visibility=View.GONE
                }else{
                    magic_disclose.visibility=View.VISIBLE
                    headerView.findViewById<LinearLayout>(R.id.llSpec).visibility=View.VISIBLE

                }
            }else{
                // An empty column list only shows a toast. The list and tabs are left as they
                // were.
                ToastUtil.showToast("暂无分类")
            }

        }){throwable->
            ToastUtil.showToast(throwable.message)
        }
    }

    fun showSpecialColumnInfo(specialColumn: SpecialColumn) {
        // The logo falls back to HostDrawable's default image.
        headerView.findViewById<CircleImageView>(R.id.ivSpecialColumnLogo).loadImage(requireActivity(), specialColumn.logo, HostDrawable.getImageDefault(), true, 45)
        headerView.findViewById<TextView>(R.id.tvSpecialColumnName).text = specialColumn.title
        // The intro is shown after a fixed label prefix.
        headerView.findViewById<TextView>(R.id.tvSpecialColumnIntro).text = "简介：" + specialColumn.intro
    }

    private fun initSpecialColumnTab(titleDataList: ArrayList<String>) {
        // A new navigator is built on every call, with one title per entry in titleDataList.
        var commonNavigator = CommonNavigator(requireActivity())
        var navigatorAdapter = object :CommonNavigatorAdapter(){
            override fun getCount(): Int {
                return titleDataList.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                var commonPagerTitleView = ScaleTransitionPagerTitleView(context)
                commonPagerTitleView.normalColor = resources.getColor(R.color.color_333033)
                // Unselected titles use a fixed color and the selected title uses the theme color.
                commonPagerTitleView.selectedColor = Color.parseColor(TMSharedPUtil.getTMThemeColor(context))
                commonPagerTitleView.textSize = 18f
                commonPagerTitleView.text = titleDataList[index]
                commonPagerTitleView.setOnClickListener {
                    // A tap records the index, the id and specID, then reloads the config and the
                    // header info. autoRefresh then triggers onRefresh, which finds specID set and
                    // requests the newest, own and hot posts for that column from the first page.
                    currentSpecialColumnIndex = index
                    currentSpecialColumnId = specialColumns[index].id
                    specID=specialColumns[index].id.toString()
                    specialConfig()
                    showSpecialColumnInfo(specialColumns[index])
                    refresh_layout.autoRefresh()
                    commonNavigator.onPageSelected(index)
                    commonNavigator.notifyDataSetChanged()
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // Returning null gives no indicator under the titles. Selection shows only through
                // the title colors.
                return null
            }
        }
        commonNavigator.adapter = navigatorAdapter
        magic_disclose.navigator = commonNavigator
    }

    private fun getMyDiscloses() {
        // The section is always made visible. When logged out its text is cleared and no request
        // is sent.
        headerView.findViewById<LinearLayout>(R.id.ll_my_discloses).visibility = View.VISIBLE
        if (!UserManager.isLogined()) {
            headerView.findViewById<TextView>(R.id.tv_my_disclose).text = ""
            return
        }
        request(CommApi.getMyDiscloses(), { rows ->
            if (rows.isNotEmpty()) {
                // Only the burst_content of the first returned row is shown.
                headerView.findViewById<TextView>(R.id.tv_my_disclose).text = rows!![0].burst_content
            } else {
                headerView.findViewById<TextView>(R.id.tv_my_disclose).text = ""
            }
        })
    }
    private fun getHotDiscloses(special_column_id:String) {
        request(CommApi.getHotDiscloses(special_column_id), { rows ->
            if (rows.isNotEmpty()) {
                // Only the first hot row is kept, even if the server returns more.
                hotAdapter.replaceData(rows!!.take(1))
            } else {
                // An empty reply clears any hot row left from the previous column.
                hotAdapter.replaceData(ArrayList())
            }
        }){throwable->
            ToastUtil.showToast(throwable.message)
        }

    }
    private fun getNewestDiscloses(special_column_id:String) {
        request(CommApi.getNewestDiscloses(mPageIndex,special_column_id), { rows ->
            refresh_layout?.finishLoadMore()
            refresh_layout?.finishRefresh()
            if (rows.isNotEmpty()) {
                // How putData treats the first page compared with later pages is left to
                // BaseListFragment.
                putData(rows!!)
                // A page shorter than CommConstants.PAGE_SIZE marks the end and disables further
                // load-more.
                refresh_layout?.setNoMoreData(rows.size < CommConstants.PAGE_SIZE)
            } else {
                // An empty reply clears the list only for the first page. An empty page after
                // a full one keeps the loaded items and stops paging.
                if (mPageIndex == CommConstants.PAGE_START) {
                    clearData()
                }
                refresh_layout?.setNoMoreData(true)
            }
        }){
            // Undoes the increment made in onLoadMore. At the start page nothing is lowered, so
            // the index never drops below PAGE_START.
            if (mPageIndex > CommConstants.PAGE_START) mPageIndex--
            refresh_layout?.finishRefresh()
            refresh_layout?.finishLoadMore()
        }

    }

    private fun setConfig(config: SpecialColumn) {
        // "leftTop" moves the publish control into the header and hides the bottom button and
        // image_create. Any other value, including null, uses the bottom controls.
        if("leftTop".equals(config.button_position)){
            if (!TextUtils.isEmpty(config?.send_button_logo)) {
                // zg_camera is shown while send_button_logo loads and if the load fails.
                var options = RequestOptions.placeholderOf(R.drawable.zg_camera).error(R.drawable.zg_camera)
                activity?.let { Glide.with(it).applyDefaultRequestOptions(options).load(config?.send_button_logo).into(
                    ivPublishDisclose_head
                ) }
                ivPublishDisclose_head.setBackground(null)
                imageCamera_head.visibility=View.GONE
            } else {
                // Without a logo, the old image is cleared, the camera icon is shown, and the
                // round background is tinted with the theme color.
                ivPublishDisclose_head.setImageBitmap(null)
                imageCamera_head.visibility=View.VISIBLE
                val colorString = TMSharedPUtil.getTMThemeColor(requireContext()!!)
                val tmColorString = Color.parseColor(colorString)
                if (ivPublishDisclose_head.background!=null) {
                    val drawable = ivPublishDisclose_head.background as GradientDrawable
                    drawable.setColor(tmColorString)
                    ivPublishDisclose_head.background = drawable

                }else {
                    // When the header button has no background, bg_grey_circle is loaded, cast to
                    // GradientDrawable and tinted.
                    var drawable1: GradientDrawable = (resources.getDrawable(R.drawable.bg_grey_circle) as GradientDrawable)
                    drawable1.setColor(tmColorString)
                    ivPublishDisclose_head.background = drawable1
                }

            }
            // A null or empty button_desc falls back to a fixed label.
            if(!TextUtils.isEmpty(config?.button_desc)){
                tv_publishDisclose_head.text=config?.button_desc
            }else{
                tv_publishDisclose_head.text="我要报料"
            }
            // Both the container and its label open the create screen.
            relate_PublishDisclose_head.setOnClickListener(){
                createDisClose()
            }
            tv_publishDisclose_head.setOnClickListener(){
                createDisClose()
            }
            tv_publishDisclose_head.setTextColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(requireContext())))
            tv_publishDisclose_head.visibility=View.VISIBLE
            relate_PublishDisclose_head.visibility=View.VISIBLE
            relate_PublishDisclose.visibility=View.GONE
            image_create.visibility=View.GONE

        }else{
            // With a logo, the image goes into image_create and the bottom button is hidden.
            // Without one, the bottom button is shown instead.
            if (!TextUtils.isEmpty(config?.send_button_logo)) {
                var options = RequestOptions.placeholderOf(R.drawable.zg_camera).error(R.drawable.zg_camera)
                activity?.let { Glide.with(it).applyDefaultRequestOptions(options).load(config?.send_button_logo).into(
                    image_create
                ) }
                relate_PublishDisclose.visibility=View.GONE
                image_create.visibility=View.VISIBLE
            } else {
                relate_PublishDisclose.visibility=View.VISIBLE
                image_create.visibility=View.GONE
            }

            // The header publish views stay hidden for any position other than "leftTop".
            relate_PublishDisclose_head.visibility=View.GONE
            tv_publishDisclose_head.visibility=View.GONE
        }


    }

    // Positions in mAdapter are shifted by one because of the header view
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likedEvent(event: LikedEvent) {
        // Each list is searched separately, since the same news_id can appear in both the main
        // list and the hot list.
        mData.find { it.news_id == event.disclose.news_id }?.also {
            ViewBinder.letDiscloseLiked(it)
            mAdapter.notifyItemChanged(mData.indexOf(it) + 1)
        }
        // The hot adapter has no header, so its index is used unshifted.
        hotAdapter.data.find { it.news_id == event.disclose.news_id }?.also {
            ViewBinder.letDiscloseLiked(it)
            hotAdapter.notifyItemChanged(hotAdapter.data.indexOf(it))
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dislikedEvent(event: DislikedEvent) {
        mData.find { it.news_id == event.disclose.news_id }?.also {
            // Mirrors likedEvent but applies the disliked state.
            ViewBinder.letDiscloseDisliked(it)
            mAdapter.notifyItemChanged(mData.indexOf(it) + 1)
        }
        hotAdapter.data.find { it.news_id == event.disclose.news_id }?.also {
            ViewBinder.letDiscloseDisliked(it)
            hotAdapter.notifyItemChanged(hotAdapter.data.indexOf(it))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteSuccessEvent(event: DeleteDiscloseSuccessEvent) {
        mData.find { it.news_id == event.disclose.news_id }?.also {
            // The index is taken before removal, because indexOf returns -1 once the item is gone.
            val positionStart = mData.indexOf(it)
            mData.remove(it)
            mAdapter.notifyItemRemoved(positionStart + 1)
        }
        hotAdapter.data.find { it.news_id == event.disclose.news_id }?.also {
            // The item is removed straight from the adapter's data list, then notifyItemRemoved is
            // called with its old position.
            val positionStart = hotAdapter.data.indexOf(it)
            hotAdapter.data.remove(it)
            hotAdapter.notifyItemRemoved(positionStart)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectStatusChangedEvent(event: CollectStatusChangedEvent) {
        mData.find { it.news_id == event.disclose.news_id }?.also {
            // Only CollectionStatus is copied from the event's disclose. The item's other fields
            // are left unchanged.
            it.CollectionStatus = event.disclose.CollectionStatus
            mAdapter.notifyItemChanged(mData.indexOf(it) + 1)
        }
        hotAdapter.data.find { it.news_id == event.disclose.news_id }?.also {
            it.CollectionStatus = event.disclose.CollectionStatus
            hotAdapter.notifyItemChanged(hotAdapter.data.indexOf(it))
        }
    }
}
