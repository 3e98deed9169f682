/*
 * Lists comments as one TextView line each, in the form "speaker回复target:content" with the name
 * parts colored. getView builds the string in a StringBuilder, records a [start, end) range for
 * each name, then applies one color span per range to a SpannableString. Child views of reused
 * rows come through findViewOften, which caches them in the row's tag.
 */
package hlhj.fhp.burst.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import hlhj.fhp.burst.EmptyUtil
import hlhj.fhp.burst.R
import hlhj.fhp.burst.bean.BurstListBean

class CommentAdp : BaseAdapter {
    private val datas: ArrayList<BurstListBean.DataBean.ListBean.CommentBean>;
    private val context: Context;

    constructor(context: Context, datas: ArrayList<BurstListBean.DataBean.ListBean.CommentBean>) {
        this.context = context;
        this.datas = datas
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v = convertView
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.comment_item, null)
        }
        val talker = v!!.findViewOften<TextView>(R.id.talker)
        val tv = v.findViewOften<TextView>(R.id.tv)
        val replier = v.findViewOften<TextView>(R.id.replier)
        val itemContent = v.findViewOften<TextView>(R.id.itemContent)
        val newItemContent = v.findViewOften<TextView>(R.id.newItemContent)
        val bean = datas[position];


        val contentSB = StringBuilder();
        val applys = ArrayList<Array<Int>>()

        // With a member_name present, the line starts with the speaker: the name when EmptyUtil
        // reports the nickname as null, otherwise the nickname. Then come 回复 and the target with a
        // colon.
        if (!bean.member_name.isNullOrEmpty()) {
            //有人名字
            if (EmptyUtil.isStringNull(bean.member_nickname)) {

                contentSB.append(bean.member_name);
                applys.add(arrayOf(0, bean.member_name!!.length))
            } else {
                contentSB.append(bean.member_nickname);
                applys.add(arrayOf(0, bean.member_nickname!!.length))
            }
            contentSB.append("回复")
            if (EmptyUtil.isStringNull(bean.one_member_nickname)) {
                // The range is taken before appending, so it covers exactly the appended text. For
                // example, speaker "Ann" gives [0,3]; after "回复" the length is 5, so target "Bo:"
                // gets [5,8].
                applys.add(arrayOf(contentSB.length, contentSB.length + (bean.one_member_name + ":").length))
                contentSB.append(bean.one_member_name + ":")
            } else {
                applys.add(arrayOf(contentSB.length, contentSB.length + (bean.one_member_nickname + ":").length))
                contentSB.append(bean.one_member_nickname + ":")
            }
        } else {
            //没有
            if (!bean.one_member_nickname.isNullOrEmpty()) {
                contentSB.append(bean.one_member_nickname + ":")
                applys.add(arrayOf(0, (bean.one_member_nickname + ":").length))
            } else {
                contentSB.append(bean.one_member_name + ":")
                applys.add(arrayOf(0, (bean.one_member_name + ":").length))
            }

        }
        contentSB.append(bean.content)
        val ss = SpannableString(contentSB);
        for (s in applys) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at a
            // range's edges.
            ss.setSpan(ForegroundColorSpan(Color.parseColor("#6CB8FF")), s[0], s[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        newItemContent?.text = ss;
        return v
    }

    override fun getItem(position: Int): Any {
        return datas[position];
    }

    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    override fun getCount(): Int {
        return datas.size
    }


    /**
     * Caches child views in a SparseArray stored as the view's tag. The first lookup of an id
     * calls findViewById and stores the result; later lookups return the cached view. Any other
     * object already in the tag is replaced, and the cast to T is unchecked.
     */
    fun <T : View> View.findViewOften(viewId: Int): T {
        val viewHolder: SparseArray<View>
        viewHolder = (tag as? SparseArray<View>) ?: SparseArray()
        tag = viewHolder
        var childView = viewHolder[viewId]
        if (childView == null) {
            childView = findViewById(viewId)
            viewHolder.put(viewId, childView)
        }
        return childView as T
    }
}
