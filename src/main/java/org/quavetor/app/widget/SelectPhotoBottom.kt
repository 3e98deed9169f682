/*
 * A bottom sheet offering take photo, pick photo, pick video and cancel. Each option's click goes
 * through onClick, which calls the matching OnSelectedListener method and then dismisses. Every
 * constructor inflates the layout in initDialogView, so setDateType can hide options any time
 * after construction. The listener is attached separately with setOnSelectListener. show() forces
 * the sheet to full height.
 */
package org.quavetor.app.widget

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.quavetor.app.R

class SelectPhotoBottom : BottomSheetDialog {

    private var listener: OnSelectedListener? = null

    constructor(context: Context) : super(context) {
        initDialogView()
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        initDialogView()
    }

    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener)
            : super(context, cancelable, cancelListener) {
        initDialogView()
    }

    private fun initDialogView() {
        val dialogView = layoutInflater.inflate(R.layout.bottom_select_photo, null)
        setContentView(dialogView)
        // All four rows share one handler that switches on the clicked view's id.
        findViewById<TextView>(R.id.tv_pick_photo)!!.setOnClickListener { onClick(it) }
        findViewById<TextView>(R.id.tv_pick_video)!!.setOnClickListener { onClick(it) }
        findViewById<TextView>(R.id.tv_take)!!.setOnClickListener { onClick(it) }
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { onClick(it) }
    }

    override fun show() {
        super.show()
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)!!
        // Posted so it runs after show() has attached the sheet view. STATE_EXPANDED opens it
        // fully instead of at peek height.
        bottomSheet.post {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setOnSelectListener(listener: OnSelectedListener) {
        this.listener = listener
    }

    // 3 leaves only photo picking; 2 hides photo picking
    fun setDateType(dateType: Int) {
        // Other values leave every option visible. Options are only ever hidden, so a later call
        // with a different type does not bring them back.
        when (dateType) {
            3 -> {
                findViewById<TextView>(R.id.tv_pick_video)!!.visibility = View.GONE
                findViewById<TextView>(R.id.tv_take)!!.visibility = View.GONE
            }
            2 -> {
                findViewById<TextView>(R.id.tv_pick_photo)!!.visibility = View.GONE
            }
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            // With no listener set, a choice still dismisses the sheet but reports nothing. Cancel
            // only dismisses.
            R.id.tv_take -> {
                listener?.onTakePhoto()
                dismiss()
            }
            R.id.tv_pick_photo -> {
                listener?.onPickPhoto()
                dismiss()
            }
            R.id.tv_pick_video -> {
                listener?.onPickVideo()
                dismiss()
            }
            R.id.tv_cancel -> dismiss()
        }
    }

    interface OnSelectedListener {
        fun onTakePhoto()
        fun onPickPhoto()
        fun onPickVideo()
    }
}
