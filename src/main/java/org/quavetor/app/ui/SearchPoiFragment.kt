/*
 * Lets the user pick a place and returns it to the calling activity as an activity result. The
 * header holds a search box, a current-location row and a no-show option; every text change calls
 * doSearch, which throttles the changes into asynchronous map POI searches and loads the converted
 * results into the list. The location comes from the cached last location or from a one-time
 * request, and its city code scopes each search. Every choice sets RESULT_OK and finishes the
 * activity; only the presence and content of the "poi" extra tell the choices apart.
 */
package org.quavetor.app.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import org.quavetor.app.R
import org.quavetor.app.model.Poi
import org.quavetor.app.util.SyncLocationManager
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.utils.extends_.loge

class SearchPoiFragment : BaseListFragment<Poi>() {

    private lateinit var topView: View
    /**
     * Null until a cached or requested location is known; doSearch takes the city code from it and
     * the location row reads its POI name.
     */
    private var location: AMapLocation? = null

    override fun getItemParams(): BaseListFragment.ItemParams {
        return BaseListFragment.ItemParams(R.layout.item_search_poi)
    }

    override fun initViews() {
        super.initViews()
        setTitle("获取地点")
        setEmpty(true)
        pagerManger.showContent()

        // The cached location is used when present; otherwise one request is made and the row is
        // filled in its callback.
        location = SyncLocationManager.getInstance().lastLocation
        if (location == null) {
            SyncLocationManager.getInstance().requestOnceLocation(object : SyncLocationManager.OnceLocationListener() {
                override fun onSuccess(location: AMapLocation) {
                    this@SearchPoiFragment.location = location
                    // The screen may have closed before the location came.
                    view?.findViewById<TextView>(R.id.tv_location)?.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.v_location)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_location)?.text = "当前位置：${location.poiName}"
                }

                // On failure the location stays null, the row is left as the layout defines it,
                // and searches go out with an empty city code.
                override fun onFail(errorCode: Int) {
                }
            })
        } else {
            requireView().findViewById<TextView>(R.id.tv_location).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_location).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_location).text = "当前位置：" + location!!.poiName
        }

    }

    /**
     * Creates the header and stores it in topView; every edit, deletions included, calls doSearch.
     */
    override fun getTopView(): View? {
        topView = layoutInflater.inflate(R.layout.header_search_poi, null)
        topView.findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                doSearch()
            }

        })

        // Returns RESULT_OK with an intent that carries no "poi" extra.
        topView.findViewById<TextView>(R.id.tv_no_show).setOnClickListener {
            val intent = Intent()
            activity!!.setResult(Activity.RESULT_OK, intent)
            activity!!.finish()
        }

        // With no known location, this returns the same extra-free intent as the no-show option;
        // otherwise it returns a Poi whose only field set is the address.
        topView.findViewById<TextView>(R.id.tv_location).setOnClickListener {
            val intent = Intent()
            if (location != null) {
                val poi = Poi()
                poi.setAddress(location!!.poiName)
                intent.putExtra("poi", poi)
            }
            activity!!.setResult(Activity.RESULT_OK, intent)
            activity!!.finish()
        }
        return topView
    }

    /**
     * Each row shows the address and extra text, and tapping it returns the whole Poi under the
     * "poi" key.
     */
    override fun onViewBind(helper: BaseViewHolder, item: Poi) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tv_address).text = item.address
        itemView.findViewById<TextView>(R.id.tv_address_extra).text = item.addressExtra
        itemView.setOnClickListener {
            val intent = Intent()
            intent.putExtra("poi", item)
            activity!!.setResult(Activity.RESULT_OK, intent)
            activity!!.finish()
        }
    }

    /**
     * Time of the last request actually sent; starting at 0 means the first non-empty search
     * always goes out at once.
     */
    private var lastSearchTime: Long = 0

    /**
     * After the delay it searches again only if the view still exists, because doSearch calls
     * requireView.
     */
    private val searchLater = Runnable { if (view != null) doSearch() }

    private fun doSearch() {
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        var key =  requireView().findViewById<EditText>(R.id.et_search).text.toString().trim()
        // An empty or blank key hides the spinner and empties the list without sending a request
        // or updating lastSearchTime.
        if (TextUtils.isEmpty(key)) {
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility =View.INVISIBLE
            clearData()
            return
        }
        // Searches fired within 300 ms of the previous one wait for the window's end
        if (System.currentTimeMillis() - lastSearchTime < 300) {
            // The spinner stays; the box is searched again once the window is over, so the final
            // characters typed within it are searched too.
            requireView().removeCallbacks(searchLater)
            // Each postponed change restarts the wait: after a request at t=0, an edit at t=100
            // schedules a search for t=400; an edit at t=250 moves it to t=550, and at t=550 the
            // 550 ms gap passes the check and the request is sent.
            requireView().postDelayed(searchLater, 300)
            return
        }

        // This search takes the place of one still waiting.
        requireView().removeCallbacks(searchLater)
        // Without a location the city code is an empty string.
        val cityCode = if (location != null) location!!.cityCode else ""

        loge("key: $key, cityCode：$cityCode")
        // The second argument, the category filter, is left empty, so only the keyword and the
        // city code narrow the search.
        val query = PoiSearch.Query(key, "", cityCode)
        val poiSearch = PoiSearch(activity, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResult, code: Int) {
                // The screen may have closed before the answer came.
                view?.findViewById<ProgressBar>(R.id.pb_loading)?.visibility = View.INVISIBLE
                // Results replace the whole list; a reply from an older, slower request can
                // overwrite a newer one since replies are not matched to their query. A failed
                // search gives no list.
                resetData(convertPoi(poiResult.pois ?: arrayListOf()))
                setEmpty(poiResult.pois == null || poiResult.pois.size <= 0)
            }

            override fun onPoiItemSearched(poiItem: PoiItem, code: Int) {
            }
        })
        // The request is asynchronous; lastSearchTime is taken after sending, so the 300 ms window
        // is measured from each sent request.
        poiSearch.searchPOIAsyn()
        lastSearchTime = System.currentTimeMillis()
    }

    /**
     * Maps each PoiItem to a Poi in the same order: the title becomes the address, the snippet
     * becomes the extra text, and adName becomes the district.
     */
    private fun convertPoi(items: List<PoiItem>): List<Poi> {
        val list = arrayListOf<Poi>()
        items.forEach {
            val poi = Poi()
            poi.setProvince(it.provinceName)
            poi.setCity(it.cityName)
            poi.setDistrict(it.adName)
            poi.setLatitude(it.latLonPoint.latitude)
            poi.setLongitude(it.latLonPoint.longitude)
            poi.setAddress(it.title)
            poi.setAddressExtra(it.snippet)
            list.add(poi)
        }
        return list
    }

    // No separate empty state is shown for this list
    private fun setEmpty(empty: Boolean) {
    }
}
