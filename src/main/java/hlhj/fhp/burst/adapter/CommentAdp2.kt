/*
 * Lists comments using separate TextViews for the speaker, the connector view and the target,
 * instead of one spanned line. getView fills a recycled or freshly inflated comment_item row from
 * the bean at that position. Child lookups go through the tag-cached findViewOften.
 */
package hlhj.fhp.burst.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import hlhj.fhp.burst.R
import hlhj.fhp.burst.bean.MyBurstBean

class CommentAdp2 : BaseAdapter {
    private val datas: ArrayList<MyBurstBean.DataBean.CommentBean>;
    private val context: Context;

    constructor(context: Context, datas: ArrayList<MyBurstBean.DataBean.CommentBean>) {
        this.context = context;
        this.datas = datas
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v = convertView
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.comment_item, null)
        }

        val talker = v?.findViewOften<TextView>(R.id.talker)
        val tv = v?.findViewOften<TextView>(R.id.tv)
        val replier = v?.findViewOften<TextView>(R.id.replier)
        val itemContent = v?.findViewOften<TextView>(R.id.itemContent)
        val bean = datas[position];

        // Visibility is set in both branches because a recycled row keeps the state left by its
        // previous comment.
        if (!bean.member_name.isNullOrEmpty()) {
            //有人
            talker?.visibility = View.VISIBLE;
            tv?.visibility = View.VISIBLE;

            // Each person shows the nickname when it is non-empty and falls back to the name
            // otherwise.
            if (bean.one_member_nickname.isNullOrEmpty()) {
                replier?.setText(bean.one_member_name)
            } else {
                replier?.setText(bean.one_member_nickname)
            }

            if (bean.member_nickname.isNullOrEmpty()) {
                talker?.setText(bean.member_name)
            } else {
                talker?.setText(bean.member_nickname)
            }

            itemContent?.setText(bean.content)
        } else {
            //无人
            talker?.visibility = View.GONE;
            tv?.visibility = View.GONE;
            itemContent?.setText(bean.content)

            if (bean.one_member_nickname.isNullOrEmpty()) {
                replier?.setText(bean.one_member_name + ":")
            } else {
                replier?.setText(bean.one_member_nickname + ":")
            }
        }

        return v!!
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
     * Uses the same tag-based cache as CommentAdp: a SparseArray in the view's tag maps ids to
     * views found once by findViewById. An existing tag of another type is overwritten.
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
