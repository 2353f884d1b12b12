/* Stand-in for the banner library (com.zhpan.bannerview, not served): binds a banner's pages,
   each from a layout named by the adapter. */
package com.zhpan.bannerview

abstract class BaseBannerAdapter<T> {
    internal val items = mutableListOf<T>()

    /** The pages' data. */
    val data: List<T> get() = items

    abstract fun getLayoutId(viewType: Int): Int

    /** Fills page [position] (of [pageSize]) with [data]. */
    abstract fun bindData(holder: BaseViewHolder<T>?, data: T?, position: Int, pageSize: Int)

    open fun getViewType(position: Int): Int = 0
}
