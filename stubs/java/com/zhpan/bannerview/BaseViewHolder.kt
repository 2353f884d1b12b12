/* Stand-in for the banner library (com.zhpan.bannerview, not served): a banner page's holder. */
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The page's view with [id], if any. */
    fun <V : View> findViewById(id: Int): V? = itemView.findViewById(id)
}
