/*
 * Lets the user search by keyword while showing the most recent saved keys as tappable chips.
 * Pressing Enter in the box or tapping a chip leads to doSearch, which saves the key, rebuilds the
 * chips, hides the history panel and hands the key to a child list fragment placed in fl_content.
 * Emptying the box shows the history panel again and hides the results. The child fragment is
 * created at the end of initViews, and doSearch uses it, so searches can only run after initViews
 * has finished.
 */
package org.quavetor.app.ui

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.flexbox.FlexboxLayout

import org.quavetor.app.R
import org.quavetor.app.context.SearchHistoryManager
import org.quavetor.app.util.ToolUtil
import org.quavetor.lib.ui.BaseFragment
import org.quavetor.lib.utils.AppUtil
import org.quavetor.lib.utils.CommUtils
import org.quavetor.lib.utils.extends_.isNotEmpty

class SearchDiscloseFragment : BaseFragment() {

    /**
     * lateinit field assigned once in initViews and read only by doSearch.
     */
    private lateinit var discloseListFragment: DiscloseListFragment

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_disclose
    }

    override fun initViews() {
        super.initViews()
        setTitle("搜索内容")

        // The back icon is tinted only if the toolbar has one and the fragment is attached to an
        // activity.
        requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon?.let { icon ->
            activity?.let { CommUtils.changeDrawableColor(icon, it) }
        }
        CommUtils.setTitleTextColor(requireView().findViewById(R.id.toolbarTitle))
        ToolUtil.reSetToolBarBg(requireView().findViewById(R.id.toolbar))

        // Assigning the flags replaces any flags the paint already had, leaving just underline and
        // anti-aliasing.
        requireView().findViewById<TextView>(R.id.tv_clear_history).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        requireView().findViewById<TextView>(R.id.tv_clear_history).setTextColor(AppUtil.themeColor)

        requireView().findViewById<EditText>(R.id.et_search).setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter sends a down event and then an up event; only the up event searches and is
                // consumed, so one key press runs one search.
                if (event.action == KeyEvent.ACTION_UP) {
                    // The text is trimmed first, so "  tea " is searched and saved as "tea"; blank
                    // input still reaches doSearch as an empty string.
                    val search = requireView().findViewById<EditText>(R.id.et_search).text.toString()
                    doSearch(search.trim())
                    return@OnKeyListener true
                }
            }
            return@OnKeyListener false
        })
        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only an empty box switches back to history; typing text leaves the results showing
            // until the next search.
            override fun afterTextChanged(s: Editable) {
                if (s.length == 0) {
                    requireView().findViewById<LinearLayout>(R.id.ll_history).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.fl_content).visibility = View.GONE
                }
            }
        })

        loadSearchHistory()

        // The child fragment sits in fl_content, which stays hidden until the first search makes
        // it visible.
        discloseListFragment = DiscloseListFragment.getFragment(DiscloseListFragment.TYPE_SEARCH)
        childFragmentManager.beginTransaction().replace(R.id.fl_content, discloseListFragment).commit()
    }


    /**
     * Clears the chips before adding new ones, so calling this again after each search does not
     * duplicate them.
     */
    private fun loadSearchHistory() {
        requireView().findViewById<FlexboxLayout>(R.id.rbl_history).removeAllViews()
        val history = SearchHistoryManager.getKeys()
        if (history.isNotEmpty()) {
            // The clear link gets a listener only when there is history to clear.
            requireView().findViewById<TextView>(R.id.tv_clear_history).setOnClickListener { clearHistory() }
            // Shows at most the first ten keys in the order getKeys returns them; with 15 saved
            // keys, only keys 1 to 10 appear.
            history!!.take(10).forEach { key ->
                val view = layoutInflater.inflate(R.layout.item_search_history, null)
                view.findViewById<TextView>(R.id.tv_name).text = key
                view.setOnClickListener {
                    // Fills the box with the chip's key and puts the cursor at its end, so the box
                    // shows what is being searched.
                    requireView().findViewById<EditText>(R.id.et_search).setText(key)
                    requireView().findViewById<EditText>(R.id.et_search).setSelection(key.length)
                    doSearch(key)
                }
                requireView().findViewById<FlexboxLayout>(R.id.rbl_history).addView(view)
            }
        }
    }

    /**
     * Removes the stored keys and the chips; the history panel itself stays visible.
     */
    private fun clearHistory() {
        SearchHistoryManager.clear()
        requireView().findViewById<FlexboxLayout>(R.id.rbl_history).removeAllViews()
    }

    private fun doSearch(search: String) {
        // The key is saved before the chips are rebuilt, so the new search is already among the
        // stored keys that loadSearchHistory reads.
        SearchHistoryManager.saveKey(search)
        loadSearchHistory()
        requireView().findViewById<LinearLayout>(R.id.ll_history).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.fl_content).visibility = View.VISIBLE
        discloseListFragment.search(search)
    }


}
