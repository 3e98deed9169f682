/*
 * Acts as a recycler adapter that picks each row's view type from its item: MultiItemEntity items
 * give their own itemType, and any other item uses DEFAULT_VIEW_TYPE. Layouts are registered per
 * type through registerItemType. Binding for every row goes to the binder lambda, which must be
 * set before the first row is bound.
 */
package org.quavetor.lib.ui

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MultiDelegateAdapter<T>(list : MutableList<T>) : BaseDelegateMultiAdapter<T, BaseViewHolder>(list) {
    companion object {
        const val DEFAULT_VIEW_TYPE = -0xff
    }

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<T>() {
            override fun getItemType(data : List<T>, position: Int): Int {
                // For example, plain String items all map to DEFAULT_VIEW_TYPE, so only a layout
                // registered through registerItemType(layoutId) can show them.
                return if (data[position] is MultiItemEntity) (data[position] as MultiItemEntity).itemType else DEFAULT_VIEW_TYPE
            }
        })
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        binder(helper, item)
    }

    /**
     * Unset until setViewBinder is called; convert fails if a row is bound before then.
     */
    lateinit var binder : (helper: BaseViewHolder, T) -> Unit

    fun registerItemType(params : List<Pair<Int ,Int>> ) {
        params.forEach {
            getMultiTypeDelegate()?.addItemType(it.first , it.second)
        }
    }

    fun registerItemType(layoutId : Int) {
        getMultiTypeDelegate()?.addItemType(DEFAULT_VIEW_TYPE, layoutId)
    }

    fun setViewBinder(block :  (helper: BaseViewHolder, T) -> Unit) {
        binder = block
    }
}
