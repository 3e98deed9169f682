/*
 * Shows the home feed of disclosure posts, either for one column fixed by the "specID" inside the
 * "json_parameter" argument or for a column picked from a tab strip of all columns. initViews
 * themes the screen and wires clicks and the refresh layout, then waits on AppCache.getConfig
 * before the first fetch. In tab mode getDiscloseColumn loads the columns and selects one, after
 * which specID holds that column's id. specialConfig loads the column's settings and setConfig
 * places the publish button. getNewestDiscloses pages the main list through the base class,
 * getHotDiscloses fills the header's hot list, getMyDiscloses fills the user's latest post, and
 * EventBus handlers keep both lists in step with like, dislike, collect and delete events.
 */
package org.quavetor.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.pelnelix.ventures.bean.utils.TMSharedPUtil

import de.hdodenhof.circleimageview.CircleImageView

import net.lucode.hackware.magicindicator.MagicIndicator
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

/**
 * Builds on BaseListFragment, which supplies mData, mAdapter, mPageIndex, putData, clearData and
 * pagerManger. The header from getTopScrollView is placed ahead of the rows, so the handlers below
 * treat adapter positions as one past mData indices.
 */
class DiscloseHomeFragment : BaseListFragment<Disclose>() {
    override fun getLayoutId(): Int {
        return R.layout.layout_home_list
    }

    /**
     * Main-list rows use item_disclose, the same layout as the hot list, so both lists render a
     * Disclose the same way through ViewBinder.
     */
    override fun getItemParams(): ItemParams {
        return ItemParams(
            R.layout.item_disclose
        )
    }

    /**
     * HostDrawable and DiscloseApplication are set up before super.onCreate, so they are ready
     * before the base class's creation logic runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        HostDrawable.initModel(context)
        DiscloseApplication.init(requireActivity().application)
        super.onCreate(savedInstanceState)
    }


    override fun initViews() {
        super.initViews()
        // The default title is set first; a non-empty "title" argument further down replaces it.
        setTitle("搜索内容")
        CommUtils.setTitleTextColor(requireView().findViewById<TextView>(R.id.toolbarTitle),
            TMSharedPUtil.getTMThemeColor(
                    context
                ))
        // The publish button's background must be a GradientDrawable or the cast throws; it is
        // recolored in place with the theme color and assigned back.
        val color = Color.parseColor(
            TMSharedPUtil.getTMThemeColor(
                context
            )
        )
        val gradientDrawable =
            requireView().findViewById<ImageView>(R.id.ivPublishDisclose).background as GradientDrawable
        gradientDrawable.setColor(color)
        requireView().findViewById<ImageView>(R.id.ivPublishDisclose).setBackground(gradientDrawable)
        ToolUtil.reSetToolBarBg(requireView().findViewById<Toolbar>(R.id.toolbar))
        arguments?.let {
            it.getString("title")?.let {
                if (!TextUtils.isEmpty(it)) {
                    setTitle(it)
                }
            }
        }
        // Puts the base page state into content mode before any data arrives; loading progress is
        // then shown only by the refresh layout.
        pagerManger.showContent()

        // This decides the mode. A "specID" key in the JSON argument fixes the column and starts
        // its configuration load here, before any list fetch.
        if (arguments != null) {
            val jsonStr = requireArguments().getString("json_parameter")
            if (!jsonStr.isNullOrEmpty()) {
                val jsonObject =
                    Gson().fromJson<JsonObject>(jsonStr, JsonObject::class.java)
                if (jsonObject.has("specID")) {
                    // has only proves that the key is present; asString still needs the value to
                    // be a JSON primitive.
                    specID = jsonObject["specID"].asString
                    specialConfig()
                }
            }
        }
        // The notification icon and the logo are tinted with the title text color, while the
        // search bar drawable takes the theme color.
        requireView().findViewById<ImageView>(R.id.ivHomeNotification).setColorFilter(
            Color.parseColor(
                TMSharedPUtil.getTMTitleTextColor(context)
            )
        )
        //更换顶部搜索栏背景颜色
        val drawable = requireView().findViewById<ImageView>(R.id.ivHomeSearch).drawable
        activity?.let {
            CommUtils.changeDrawableColor(
                drawable,
                TMSharedPUtil.getTMThemeColor(context)
            )
        }
        requireView().findViewById<ImageView>(R.id.ivHomeDiscloseLogo).setColorFilter(
            Color.parseColor(
                TMSharedPUtil.getTMTitleTextColor(context)
            )
        )
        // Both publish entry points go through createDisClose; setConfig decides which of them is
        // visible.
        requireView().findViewById<ImageView>(R.id.ivPublishDisclose).setOnClickListener {
            createDisClose()
        }
        requireView().findViewById<ImageView>(R.id.image_create).setOnClickListener {
            createDisClose()
        }

        // Search opens without a login check, unlike the notification and publish actions.
        requireView().findViewById<LinearLayout>(R.id.llSearchDisclose).setOnClickListener {
            SingleFmActivity.start(
                requireActivity(),
                SearchDiscloseFragment::class.java
            )
        }

        requireView().findViewById<ImageView>(R.id.ivHomeNotification).setOnClickListener {

            checkLogin(activity) {
                SingleFmActivity.start(
                    requireActivity(),
                    DiscloseDynamicFragment::class.java
                )
            }
        }
        // A single location request with no callback passed here, so this fragment does not handle
        // the result itself.
        SyncLocationManager.getInstance().requestOnceLocation(null)
        // headerView is a lateinit field. It must already have been assigned by getTopScrollView,
        // which the base class is relied on to call during super.initViews.
        headerView.findViewById<TextView>(R.id.tv_my_disclose).setOnClickListener {
            checkLogin(activity) {
                val intent = Intent(requireActivity(), DiscloseJavaActivity::class.java)
                intent.putExtra("specID", specID)
                intent.putExtra("disclose_type", "mydisclose")
                startActivity(intent)
            }
        }

        // Opens the hot list for the current column. In tab mode nothing happens until the columns
        // have loaded; after that, specID is set and the else branch is taken.
        headerView.findViewById<NoSpaceTextView>(R.id.tv_hot).setOnClickListener {
            if (specID.isNullOrEmpty()) {
                if (isNotEmpty(specialColumns)) {
                    SingleFmActivity.start(
                        requireActivity(),
                        DiscloseListFragment::class.java,
                        DiscloseListFragment.getBundle(
                            DiscloseListFragment.TYPE_HOT,
                            specialColumns[currentSpecialColumnIndex].id.toString()
                        )
                    )
                }
            } else {
                specID?.let {
                    SingleFmActivity.start(
                        requireActivity(),
                        DiscloseListFragment::class.java,
                        DiscloseListFragment.getBundle(DiscloseListFragment.TYPE_HOT, it)
                    )
                }
            }
        }

        // The arrow repeats the hot-label action exactly, so the two handlers must be changed
        // together.
        headerView.findViewById<ImageView>(R.id.image_next).setOnClickListener {
            if (specID.isNullOrEmpty()) {
                if (isNotEmpty(specialColumns)) {
                    SingleFmActivity.start(
                        requireActivity(),
                        DiscloseListFragment::class.java,
                        DiscloseListFragment.getBundle(
                            DiscloseListFragment.TYPE_HOT,
                            specialColumns[currentSpecialColumnIndex].id.toString()
                        )
                    )
                }
            } else {
                specID?.let {
                    SingleFmActivity.start(
                        requireActivity(),
                        DiscloseListFragment::class.java,
                        DiscloseListFragment.getBundle(DiscloseListFragment.TYPE_HOT, it)
                    )
                }
            }
        }
        // The hot list sits inside the outer list's header, so its own nested scrolling is turned
        // off and it scrolls with the outer list.
        headerView.findViewById<RecyclerView>(R.id.rv_hot).setNestedScrollingEnabled(false)
        headerView.findViewById<RecyclerView>(R.id.rv_hot)
            .setLayoutManager(LinearLayoutManager(activity))
        // Uses the same item_disclose layout and ViewBinder as the main list; its data is replaced
        // in getHotDiscloses and edited by the event handlers.
        hotAdapter = object : BaseQuickAdapter<Disclose, BaseViewHolder>(R.layout.item_disclose) {

            override fun convert(helper: BaseViewHolder, item: Disclose) {
                ViewBinder.bindDiscloseView(helper, item, this@DiscloseHomeFragment)
            }
        }
        headerView.findViewById<RecyclerView>(R.id.rv_hot).setAdapter(hotAdapter)

        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(true)
        // Load-more and pull-to-refresh both choose between the fixed specID and the selected
        // tab's column, the same way the header actions do.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is advanced before the request. getNewestDiscloses steps it back if
                    // the request fails.
                    mPageIndex += 1
                    // For example, with tab index 2 holding a column whose id is 12, the next page
                    // is requested for "12".
                    if (specID.isNullOrEmpty()) {
                        if (isNotEmpty(specialColumns)) {
                            getNewestDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                        }
                    } else {
                        // specID is non-empty in this branch, so the non-null assertion holds.
                        getNewestDiscloses(specID!!)
                    }
                }

                // Refresh restarts at PAGE_START. Before the first column load, the whole column
                // list is fetched again; once specID is set, only the newest, own and hot data are
                // reloaded.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mPageIndex = CommConstants.PAGE_START
                    if (specID.isNullOrEmpty()) {
                        getDiscloseColumn()
                    } else {
                        getNewestDiscloses(specID!!)
                        getMyDiscloses()
                        getHotDiscloses(specID!!)
                    }
                }

            })

        // Tab mode shows the tab strip and the column info block, and spec mode hides both. Both
        // modes do their first fetch only inside the config callback.
        if (specID.isNullOrEmpty()) {
            requireView().findViewById<MagicIndicator>(R.id.magic_disclose).setVisibility(View.VISIBLE)
            headerView.findViewById<LinearLayout>(R.id.llSpec).setVisibility(View.VISIBLE)
            // If the config or its logo is null, Glide shows the fallback logo. The column fetch
            // starts before the logo load is queued.
            AppCache.getConfig {
                getDiscloseColumn()
                Glide.with(requireActivity()).load(it?.logo).apply(
                    RequestOptions()
                        .fallback(R.drawable.ic_disclose_logo)
                        .placeholder(R.drawable.ic_disclose_logo)
                        .error(R.drawable.ic_disclose_logo)
                ).into(requireView().findViewById<ImageView>(R.id.ivHomeDiscloseLogo))
            }


        } else {
            requireView().findViewById<MagicIndicator>(R.id.magic_disclose).setVisibility(View.GONE)
            headerView.findViewById<LinearLayout>(R.id.llSpec).setVisibility(View.GONE)
            // The spec-mode fetches use the specID from the arguments. The three requests run
            // independently and may complete in any order.
            AppCache.getConfig {
                Glide.with(requireActivity()).load(it?.logo).apply(
                    RequestOptions()
                        .fallback(R.drawable.ic_disclose_logo)
                        .placeholder(R.drawable.ic_disclose_logo)
                        .error(R.drawable.ic_disclose_logo)
                ).into(requireView().findViewById<ImageView>(R.id.ivHomeDiscloseLogo))
                getNewestDiscloses(specID!!)
                getMyDiscloses()
                getHotDiscloses(specID!!)
            }

        }
    }

    /**
     * The user's own latest post is fetched again on each resume as well as on refresh, so it
     * follows login changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        getMyDiscloses()
    }

    /**
     * Inflates the header, tints its icons with the theme color and keeps the view in headerView.
     * Every later header lookup depends on this call.
     */
    override fun getTopScrollView(): View? {
        val view = layoutInflater.inflate(R.layout.header_disclose_home, null)
        view.findViewById<TextView>(R.id.tv_my_disclose_tip).setTextColor(AppUtil.themeColor)
        val drawable = view.findViewById<ImageView>(R.id.iv_hot).drawable
        CommUtils.changeDrawableColor(
            drawable,
            TMSharedPUtil.getTMThemeColor(view.context)
        )

        val drawable_new = view.findViewById<ImageView>(R.id.iv_new).drawable
        CommUtils.changeDrawableColor(
            drawable_new,
            TMSharedPUtil.getTMThemeColor(view.context)
        )
        ToolUtil.setImageThemeColor(view.findViewById<ImageView>(R.id.iv_my_disclose_tip))
        ToolUtil.setImageThemeColor(view.findViewById<ImageView>(R.id.image_share))


        // This is the only assignment of headerView; reading it before this runs throws an
        // uninitialized lateinit error.
        headerView = view
        return view
    }

    /**
     * Points to the inflated header view; its child views are looked up on demand rather than
     * cached.
     */
    private lateinit var headerView: View
    /**
     * Assigned in initViews, so getHotDiscloses and the event handlers can run only after that.
     */
    private lateinit var hotAdapter: BaseQuickAdapter<Disclose, BaseViewHolder>

    /**
     * Binds main-list rows with the same binder that the hot list uses.
     */
    override fun onViewBind(helper: BaseViewHolder, item: Disclose) {
        ViewBinder.bindDiscloseView(helper, item, this)
    }

    /**
     * A null or empty value means tab mode before any column has loaded. It is set from the
     * arguments, from getDiscloseColumn, or from a tab click, and it selects the column for every
     * list request.
     */
    var specID: String? = null

    // Loads the column's configuration, caches it and applies it to the header and publish button
    fun specialConfig() {
        // A null column result leaves the screen unchanged. A failure prints the trace and shows
        // the floating publish button.
        CommApi.getSpecialConfig(specID ?: "")
            .request(childFragmentManager, { column ->
                if (column != null) {
                    setConfig(column)
                    val json = Gson().toJson(column)
                    // Each successful load overwrites the JSON stored under "config_key" with the
                    // column just loaded.
                    SharedPreferencesUtils(context).saveString("config_key", json)
                    // Each label uses the column's custom text when it is non-empty and a fixed
                    // default text otherwise; the same rule applies to the hot and newest labels.
                    if (!TextUtils.isEmpty(column.name_as)) {
                        requireView().findViewById<TextView>(R.id.tv_my_disclose_tip).text = column.name_as
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_my_disclose_tip).text = "我的报料"
                    }
                    Glide.with(requireActivity()).load(column.icon).apply(
                        RequestOptions()
                            .error(R.drawable.ic_info)
                            .placeholder(R.drawable.ic_info)
                            .fallback(R.drawable.ic_info)
                    ).into(requireView().findViewById<ImageView>(R.id.iv_my_disclose_tip))
                    if (!TextUtils.isEmpty(column.hot_palte_as)) {
                        requireView().findViewById<NoSpaceTextView>(R.id.tv_hot).text = column.hot_palte_as
                    } else {
                        requireView().findViewById<NoSpaceTextView>(R.id.tv_hot).text = "热门"
                    }
                    if (!TextUtils.isEmpty(column.new_plate_as)) {
                        requireView().findViewById<NoSpaceTextView>(R.id.most_new).text = column.new_plate_as
                    } else {
                        requireView().findViewById<NoSpaceTextView>(R.id.most_new).text = "最新"
                    }
                    Glide.with(requireActivity()).load(column.dynamic_icon).apply(
                        RequestOptions()
                            .error(R.drawable.ic_notification)
                            .placeholder(R.drawable.ic_notification)
                            .fallback(R.drawable.ic_notification)
                    ).into(requireView().findViewById<ImageView>(R.id.ivHomeNotification))
                    // The share button appears only when is_share equals 1. Its listener captures
                    // this column's title, intro, share URL and logo, so a later column replaces
                    // it.
                    if (column.is_share == 1) {
                        requireView().findViewById<ImageView>(R.id.image_share).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.image_share).setOnClickListener {
                            ShareUtils.share(activity, column.title, column.intro, column.share_url, column.logo)
                        }
                    } else {
                        requireView().findViewById<ImageView>(R.id.image_share).visibility = View.GONE
                    }
                }
            }, {
                it.printStackTrace()
                requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility =
                    View.VISIBLE
            })
    }

    /**
     * Login-gated; opens the editor in "create" mode, passing the current specID, which may still
     * be null.
     */
    private fun createDisClose() {
        checkLogin(activity) {
            val intent = Intent(requireActivity(), DiscloseJavaActivity::class.java)
            intent.putExtra("disclose_type", "create")
            intent.putExtra("specID", specID)
            startActivity(intent)
        }
    }

    /**
     * Holds the column list from the last successful getDiscloseColumn; it is cleared and refilled
     * only when that call returns a non-empty list.
     */
    val specialColumns = ArrayList<SpecialColumn>()
    /**
     * Id of the selected column, or -1 before any selection. It keeps a selection across column
     * reloads, where the list order may change.
     */
    var currentSpecialColumnId: Int = -1
    /**
     * Position of the selected column in specialColumns; tab clicks and the load-more and hot
     * actions use it.
     */
    var currentSpecialColumnIndex: Int = 0
    /**
     * Loads all columns, restores the previous selection, builds the tabs and starts the data and
     * configuration loads for the selected column.
     */
    private fun getDiscloseColumn() {
        val title = ArrayList<String>()

        CommApi.getSpecialColumns()
            .request(childFragmentManager, {
                // An empty or null result only shows a toast and leaves the earlier columns and
                // tabs untouched.
                if (isNotEmpty(it)) {
                    specialColumns.clear()
                    specialColumns.addAll(it!!)
                    it.forEach {
                        title.add(it.short_title)
                    }
                    // The selection is matched by id, not by position. For example, with the list
                    // [5, 8, 12] and a previous id of 8, the index becomes 1; if 8 is gone, the
                    // index falls back to 0.
                    if (currentSpecialColumnId != -1) {
                        var isExist = false
                        for ((index, specialColumn) in specialColumns.withIndex()) {
                            if (specialColumn.id == currentSpecialColumnId) {
                                isExist = true
                                currentSpecialColumnIndex = index
                                break
                            }
                        }
                        if (!isExist) {
                            currentSpecialColumnIndex = 0
                        }
                    }

                    // The lookups below use currentSpecialColumnIndex. When the id is still -1, it
                    // keeps its current value, which starts at 0.
                    if (specialColumns.size > 0) {
                        showSpecialColumnInfo(specialColumns[currentSpecialColumnIndex])
                        initSpecialColumnTab(title)
                        currentSpecialColumnId = specialColumns[currentSpecialColumnIndex].id
                        getNewestDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                        getHotDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                        // The tab strip is only notified that this index is selected, because no
                        // ViewPager drives it.
                        requireView().findViewById<MagicIndicator>(R.id.magic_disclose)
                            .onPageSelected(currentSpecialColumnIndex)
                        // From here on, specID is set, so later refreshes and load-more requests
                        // take their specID branches.
                        specID = specialColumns[currentSpecialColumnIndex].id.toString()
                        specialConfig()

                    }
                    // A single column needs no tabs, so the strip is hidden; with several columns,
                    // both the strip and the info block are shown.
                    if (specialColumns.size == 1) {
                        requireView().findViewById<MagicIndicator>(R.id.magic_disclose)
                            .setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<MagicIndicator>(R.id.magic_disclose)
                            .setVisibility(View.VISIBLE)
                        headerView.findViewById<LinearLayout>(R.id.llSpec).setVisibility(View.VISIBLE)
                    }
                } else {
                    ToastUtil.showToast("暂无分类")
                }
            }, {
                ToastUtil.showToast(it.message)
            })
    }

    /**
     * Fills the header's logo, name and intro for the given column; the intro is prefixed with a
     * fixed label.
     */
    fun showSpecialColumnInfo(specialColumn: SpecialColumn) {
        headerView.findViewById<CircleImageView>(R.id.ivSpecialColumnLogo)
            .loadImage(
                requireActivity(),
                specialColumn.logo, HostDrawable.getImageDefault(), true, 45
            )
        headerView.findViewById<TextView>(R.id.tvSpecialColumnName).text = specialColumn.title
        headerView.findViewById<TextView>(R.id.tvSpecialColumnIntro).text =
            "简介：" + specialColumn.intro

    }

    /**
     * The adapter closes over titleDataList and specialColumns. The titles must stay index-aligned
     * with specialColumns, which getDiscloseColumn ensures by building them from the same list.
     */
    private fun initSpecialColumnTab(titleDataList: java.util.ArrayList<String>) {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titleDataList.size
            }


            // Unselected titles use a fixed gray and the selected title uses the theme color.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ScaleTransitionPagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor =
                    this@DiscloseHomeFragment.resources.getColor(R.color.color_333033)
                simplePagerTitleView.selectedColor = Color.parseColor(
                    TMSharedPUtil.getTMThemeColor(
                        context
                    )
                )
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.text = titleDataList[index]
                // A click updates the index, the id and specID before calling autoRefresh.
                // onRefresh then takes the specID branch and reloads the lists for the new column
                // from PAGE_START.
                simplePagerTitleView.setOnClickListener(View.OnClickListener {
                    currentSpecialColumnIndex = index
                    currentSpecialColumnId = specialColumns[index].id
                    specID = specialColumns[index].id.toString()
                    specialConfig()
                    showSpecialColumnInfo(specialColumns[index])
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .autoRefresh()
                    commonNavigator.onPageSelected(index)
                    commonNavigator.notifyDataSetChanged()
                })

                return simplePagerTitleView
            }

            // A null indicator means the tabs show only their text, with no underline drawn.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.magic_disclose).setNavigator(commonNavigator)
    }

    /**
     * The block is always made visible. When logged out, its text is cleared and no request is
     * made.
     */
    private fun getMyDiscloses() {
        headerView.findViewById<LinearLayout>(R.id.ll_my_discloses).visibility = View.VISIBLE
        if (!UserManager.isLogined()) {
            headerView.findViewById<TextView>(R.id.tv_my_disclose).text = ""
            return
        }
        CommApi.getMyDiscloses()
            .request {
                // Only the first returned item's burst_content is shown, and an empty result
                // clears the text.
                if (isNotEmpty(it)) {
                    headerView.findViewById<TextView>(R.id.tv_my_disclose).text =
                        it!![0].burst_content
                } else {
                    headerView.findViewById<TextView>(R.id.tv_my_disclose).text = ""
                }
            }
    }

    /**
     * Fills the header's hot list for the given column id; failures show the error message as a
     * toast.
     */
    private fun getHotDiscloses(special_column_id: String) {
        CommApi.getHotDiscloses(special_column_id)
            .request({
                if (isNotEmpty(it)) {
                    // At most one hot item is shown. For example, seven results leave only the
                    // first row in the list.
                    hotAdapter.replaceData(it!!.take(1))
                } else {
                    hotAdapter.replaceData(ArrayList())
                }
            }, {
                ToastUtil.showToast(it.message)
            })
    }

    /**
     * Requests page mPageIndex for the column. Both spinners are stopped on success, whichever
     * gesture started the request.
     */
    private fun getNewestDiscloses(special_column_id: String) {
        CommApi.getNewestDiscloses(mPageIndex, special_column_id)
            .request({
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                // A short page (fewer than PAGE_SIZE items) turns off further loading; a full page
                // leaves load-more available.
                if (isNotEmpty(it)) {
                    putData(it!!)
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        ?.setNoMoreData(it.size < CommConstants.PAGE_SIZE)
                } else {
                    // An empty first page clears the list; an empty load-more page only ends
                    // pagination.
                    if (mPageIndex == CommConstants.PAGE_START) {
                        clearData()
                    }
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        ?.setNoMoreData(true)
                }
            }, {
                // On failure both spinners are stopped so the refresh layout does not stay stuck.
                // A failed load-more page is stepped back so the next load-more requests it again.
                if (mPageIndex > CommConstants.PAGE_START) {
                    mPageIndex -= 1
                }
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            })
    }

    /**
     * A "leftTop" button position puts the publish button in the header and hides the floating and
     * image variants. Any other value, including null, uses the floating or image button instead.
     */
    private fun setConfig(data: SpecialColumn) {
        if ("leftTop" == data.button_position) {
            if (!TextUtils.isEmpty(data.send_button_logo)) {
                val options = RequestOptions.placeholderOf(R.drawable.zg_camera)
                    .error(R.drawable.zg_camera)
                activity?.let {
                    Glide.with(it)
                        .applyDefaultRequestOptions(options)
                        .load(data.send_button_logo)
                        .into(requireView().findViewById<ImageView>(R.id.ivPublishDisclose_head))
                }
                // The custom logo replaces the circle background, so the background is removed and
                // the default camera icon is hidden.
                requireView().findViewById<ImageView>(R.id.ivPublishDisclose_head).background = null
                requireView().findViewById<android.widget.ImageView>(R.id.imageCamera_head)
                    .visibility = View.GONE
            } else {
                // Clears any logo left by the previously selected column before the default camera
                // icon is shown again.
                requireView().findViewById<ImageView>(R.id.ivPublishDisclose_head)
                    .setImageBitmap(null)
                requireView().findViewById<android.widget.ImageView>(R.id.imageCamera_head)
                    .visibility = View.VISIBLE
                val color = Color.parseColor(
                    TMSharedPUtil.getTMThemeColor(
                        context
                    )
                )
                // The background is null when an earlier column had a custom logo. In that case, a
                // fresh bg_grey_circle drawable is tinted and used; otherwise the existing one is
                // recolored in place.
                if (requireView().findViewById<ImageView>(R.id.ivPublishDisclose_head).background != null) {
                    val gradientDrawable =
                        requireView().findViewById<ImageView>(R.id.ivPublishDisclose_head).background as GradientDrawable
                    gradientDrawable.setColor(color)
                    requireView().findViewById<ImageView>(R.id.ivPublishDisclose_head)
                        .setBackground(gradientDrawable)
                } else {
                    val gradientDrawable =
                        this@DiscloseHomeFragment.resources.getDrawable(R.drawable.bg_grey_circle) as GradientDrawable
                    gradientDrawable.setColor(color)
                    requireView().findViewById<ImageView>(R.id.ivPublishDisclose_head)
                        .setBackground(gradientDrawable)
                }
            }
            // The button text is the column's description when it is non-empty and a fixed default
            // otherwise.
            if (!TextUtils.isEmpty(data.button_desc)) {
                requireView().findViewById<TextView>(R.id.tv_publishDisclose_head)
                    .setText(
                        data.button_desc
                    )
            } else {
                requireView().findViewById<TextView>(R.id.tv_publishDisclose_head).text = "我要报料"
            }

            // The header button and its label both publish, and both go through createDisClose.
            requireView().findViewById<FrameLayout>(R.id.relate_PublishDisclose_head)
                .setOnClickListener {
                    createDisClose()
                }
            requireView().findViewById<TextView>(R.id.tv_publishDisclose_head)
                .setOnClickListener {
                    createDisClose()
                }
            requireView().findViewById<TextView>(R.id.tv_publishDisclose_head).setTextColor(
                Color.parseColor(
                    TMSharedPUtil.getTMThemeColor(
                        context
                    )
                )
            )

            // Only the header publish entry stays visible; the floating button and the image
            // button are hidden.
            requireView().findViewById<TextView>(R.id.tv_publishDisclose_head).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.relate_PublishDisclose_head).visibility =
                View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility =
                View.GONE
            requireView().findViewById<android.widget.ImageView>(R.id.image_create).visibility =
                View.GONE
        } else {
            // A custom logo is shown through image_create and the floating button is hidden.
            // Without a logo, only the floating button is shown.
            if (!TextUtils.isEmpty(data.send_button_logo)) {
                val options = RequestOptions.placeholderOf(R.drawable.zg_camera)
                    .error(R.drawable.zg_camera)
                activity?.let {
                    Glide.with(it).load(data.send_button_logo).apply(options)
                        .into(requireView().findViewById<android.widget.ImageView>(R.id.image_create))
                }
                requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility =
                    View.GONE
                requireView().findViewById<android.widget.ImageView>(R.id.image_create).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility =
                    View.VISIBLE
                requireView().findViewById<android.widget.ImageView>(R.id.image_create).visibility =
                    View.GONE
            }
            // The header publish entry is hidden in both non-header cases.
            requireView().findViewById<FrameLayout>(R.id.relate_PublishDisclose_head).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tv_publishDisclose_head).visibility =
                View.GONE
        }

    }

    /**
     * Runs on the main thread. It marks the matching post as liked in both lists and redraws only
     * the changed row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likedEvent(event: LikedEvent) {
        val cacheData = mData.find { it.news_id == event.disclose.news_id }
        cacheData?.let {
            ViewBinder.letDiscloseLiked(it)
            // The +1 maps the mData index to the adapter position, which sits one past it because
            // of the header.
            mAdapter.notifyItemChanged(mData.indexOf(cacheData) + 1)
        }
        // The hot adapter has no header, so its data index is also its position.
        val cacheData1 = hotAdapter.data.find { it.news_id == event.disclose.news_id }
        cacheData1?.let {
            ViewBinder.letDiscloseLiked(it)
            hotAdapter.notifyItemChanged(hotAdapter.data.indexOf(cacheData1))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dislikedEvent(event: DislikedEvent) {
        val cacheData = mData.find { it.news_id == event.disclose.news_id }
        cacheData?.let {
            ViewBinder.letDiscloseDisliked(it)
            mAdapter.notifyItemChanged(mData.indexOf(cacheData) + 1)
        }
        val cacheData1 = hotAdapter.data.find { it.news_id == event.disclose.news_id }
        cacheData1?.let {
            ViewBinder.letDiscloseDisliked(it)
            hotAdapter.notifyItemChanged(hotAdapter.data.indexOf(cacheData1))
        }
    }

    /**
     * The index is read before removal, so notifyItemRemoved gets the row's old position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteSuccessEvent(event: DeleteDiscloseSuccessEvent) {
        val cacheData = mData.find { it.news_id == event.disclose.news_id }
        cacheData?.let {
            val index = mData.indexOf(it)
            mData.remove(it)
            mAdapter.notifyItemRemoved(index + 1)
        }
        val cacheData1 = hotAdapter.data.find { it.news_id == event.disclose.news_id }
        cacheData1?.let {
            val index = hotAdapter.data.indexOf(it)
            hotAdapter.data.remove(it)
            hotAdapter.notifyItemRemoved(index)
        }
    }

    /**
     * The collect state is copied from the event's post onto the cached copies, because those
     * objects differ from the one in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectStatusChangedEvent(event: CollectStatusChangedEvent) {
        val cacheData = mData.find { it.news_id == event.disclose.news_id }
        cacheData?.let {
            it.CollectionStatus = event.disclose.CollectionStatus
            mAdapter.notifyItemChanged(mData.indexOf(cacheData) + 1)
        }
        val cacheData1 = hotAdapter.data.find { it.news_id == event.disclose.news_id }
        cacheData1?.let {
            it.CollectionStatus = event.disclose.CollectionStatus
            hotAdapter.notifyItemChanged(hotAdapter.data.indexOf(cacheData1))
        }
    }
}
