/*
 * Binds a triple-style drama row by giving its lrvTriple RecyclerView a DramaStyleTripleAdapter,
 * passed trackSortName, and filling it with the bean's listTriple.
 */
package com.zalrotia.hlvideo.ui.home.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.BaseBindingItemBinder
import com.zalrotia.common.databinding.ItemListDramaBinderMultipleBinding
import com.zalrotia.hlvideo.bean.DramaListTripleBean

class DramaListTripleBinder(
    var trackSortName: String?

) : BaseBindingItemBinder<DramaListTripleBean, ItemListDramaBinderMultipleBinding>() {

    override fun getLayoutId(): Int =
        R.layout.item_list_drama_binder_multiple

    override fun convert(
        holder: BaseDataBindingHolder<ItemListDramaBinderMultipleBinding>,
        data: DramaListTripleBean
    ) {
        holder.dataBinding?.apply {
            // A fresh adapter on every bind means a recycled holder never keeps the previous row's
            // items.
            lrvTriple.adapter = DramaStyleTripleAdapter(trackSortName).apply {
                setList(data.listTriple)
            }
        }
    }
}
