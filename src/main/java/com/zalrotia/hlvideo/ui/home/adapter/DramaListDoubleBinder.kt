/*
 * Fills a row's inner list with a DramaStyleDoubleAdapter built from the row's two-drama data,
 * passing trackSortName through.
 */
package com.zalrotia.hlvideo.ui.home.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.BaseBindingItemBinder
import com.zalrotia.common.databinding.HaoluDramaListBinderDoubleBinding
import com.zalrotia.hlvideo.bean.DramaListDoubleBean

/**
 * Binds a row of two dramas in double style.
 */
class DramaListDoubleBinder(
    var trackSortName: String?
) : BaseBindingItemBinder<DramaListDoubleBean, HaoluDramaListBinderDoubleBinding>() {

    override fun getLayoutId(): Int =
        R.layout.haolu_drama_list_binder_double

    override fun convert(
        holder: BaseDataBindingHolder<HaoluDramaListBinderDoubleBinding>,
        data: DramaListDoubleBean
    ) {
        holder.dataBinding?.apply {
            // A new adapter is created on every bind. A changed trackSortName applies from the
            // next bind on, and no adapter state carries over when a recycled row is rebound.
            lrvDouble.adapter = DramaStyleDoubleAdapter(trackSortName).apply {
                setList(data.listDouble)
            }
        }
    }
}
