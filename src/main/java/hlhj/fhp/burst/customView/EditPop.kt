/*
 * Full-screen popup for writing a comment on the burst given by bid, sent together with the
 * comment id cid. Tapping the cover dismisses it. Tapping send either redirects a logged-in user
 * with no bound mobile number to binding, or sends the text with the token and both ids as a GET
 * request. A reply with code 1 hands the text and returned data to the listener, and code 500
 * opens the login dialog; the popup dismisses after every successful HTTP response but stays open
 * if the request fails.
 */
package hlhj.fhp.burst.customView

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.pelnelix.ventures.bean.utils.TMEnterUtil
import com.pelnelix.ventures.bean.utils.TMSharedPUtil
import hlhj.fhp.burst.Contents
import hlhj.fhp.burst.R
import hlhj.fhp.burst.activitys.GoLoginDialog
import hlhj.fhp.burst.bean.BaseBean

class EditPop(internal val context: Context,private val bid: String,private val cid:String,internal val listener: CommentSuccessListener) :PopupWindow(){
    init {
        initPop()
    }

    private fun initPop() {
        width=FrameLayout.LayoutParams.MATCH_PARENT
        height=FrameLayout.LayoutParams.MATCH_PARENT
        // Focusable so the EditText inside can take keyboard input.
        isFocusable=true
        contentView=LayoutInflater.from(context).inflate(R.layout.edit_lo,null)
        contentView.findViewById<RelativeLayout>(R.id.loCover).setOnClickListener { dismiss() }
        contentView.findViewById<TextView>(R.id.btSend).setOnClickListener {
            // Logged-in users without a bound mobile number are sent to binding instead of posting.
            if (TMSharedPUtil.getTMUser(context) != null && TextUtils.isEmpty(TMSharedPUtil.getTMUser(context).mobile)) {
                TMEnterUtil.gotoBindingmobile(context, "", "", "")
            } else {
                OkGo.get<String>(Contents.PUBLICK_URL + Contents.COMMENT)
                        .params("token", TMSharedPUtil.getTMToken(context))
                        .params("burst_id", bid)
                        .params("content", contentView.findViewById<EditText>(R.id.etContent).text.toString())
                        .params("comment_id", cid)
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>?) {
                                // A null body gives a null bean, which skips both branches and
                                // only dismisses.
                                val bean = Gson().fromJson(response?.body(), BaseBean::class.java)
                                if (bean != null && bean.code == 1) {
                                    // The text is read from the field again when the response
                                    // arrives, and the returned data is passed in its toString
                                    // form.
                                    listener.commmentSuccess(contentView.findViewById<EditText>(R.id.etContent).text.toString(),bean.data.toString())
                                    Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show()
                                } else if (bean != null && bean.code == 500) {
                                    GoLoginDialog(context).show()
                                }
                                dismiss()
                            }
                        })
            }
        }
    }
    interface CommentSuccessListener{
        fun commmentSuccess(content:String,id:String);
    }
}
