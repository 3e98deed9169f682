/*
 * Shows a list of strings in a bottom sheet, reports the tapped row's position through
 * OnSelectedListener, and then closes. The adapter is built once inside the constructor over
 * datas, so the list-taking constructor must assign datas and listener before calling
 * initDialogView. The other constructors leave datas empty. show() then forces the sheet to full
 * height.
 */
package org.quavetor.app.widget

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.quavetor.app.R

class ChooseItemBottom : BottomSheetDialog {

    private var datas: List<String> = emptyList()
    /**
     * Public and read at tap time, so it can be replaced after construction. When it is null, a
     * tap only dismisses the sheet.
     */
    var listener: OnSelectedListener? = null

    constructor(context: Context, theme: Int) : super(context, theme) {
        initDialogView()
    }

    constructor(context: Context, datas: List<String>, listener: OnSelectedListener) : super(context) {
        this.datas = datas
        this.listener = listener
        initDialogView()
    }

    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener)
            : super(context, cancelable, cancelListener) {
        initDialogView()
    }

    private fun initDialogView() {
        val dialogView = layoutInflater.inflate(R.layout.bottom_choose_item, null)
        setContentView(dialogView)
        findViewById<RecyclerView>(R.id.rv_content)!!.layoutManager = LinearLayoutManager(context)
        // The adapter is handed datas itself as its data list, so the rows show exactly what the
        // caller passed in.
        findViewById<RecyclerView>(R.id.rv_content)!!.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choose_item, datas as MutableList<String>) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.itemView.apply {
                    findViewById<TextView>(R.id.tv_text)!!.text = item
                    findViewById<TextView>(R.id.tv_text)!!.setOnClickListener {
                        // Reports the holder's current adapter position rather than the text, so
                        // callers index their own list with it.
                        listener?.onSelected(helper.adapterPosition)
                        dismiss()
                    }
                }
            }
        }
    }

    override fun show() {
        super.show()
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)!!
        // Deferred to the view's message queue so it runs after show() has attached the sheet.
        // STATE_EXPANDED opens it fully instead of at peek height.
        bottomSheet.post {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    interface OnSelectedListener {
        fun onSelected(index: Int)
    }
}
