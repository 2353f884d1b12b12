/* Stand-in for the maker's theme library (com.xtheme): a list row showing a theme module's image
   entries (each with imageUrl and linkUrl), read from the module bean's fields. */
package com.xtheme.base

import android.net.Uri
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ThemeImageRowBinder(private val owner: Fragment, private val listField: String?) :
    BaseItemBinder<Any, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val scroll = HorizontalScrollView(parent.context)
        scroll.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scroll.addView(LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL })
        return BaseViewHolder(scroll)
    }

    override fun convert(holder: BaseViewHolder, data: Any) {
        val row = (holder.itemView as ViewGroup).getChildAt(0) as LinearLayout
        row.removeAllViews()
        val density = row.resources.displayMetrics.density
        entries(data).forEach { entry ->
            val image = ImageView(row.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val params = LinearLayout.LayoutParams((160 * density).toInt(), (90 * density).toInt())
            params.marginEnd = (8 * density).toInt()
            row.addView(image, params)
            if (owner.isAdded) Glide.with(owner).load(entry.getString("imageUrl")).into(image)
            val link = entry.getString("linkUrl")
            if (!link.isNullOrEmpty()) {
                image.setOnClickListener { ARouter.getInstance().build(Uri.parse(link)).navigation(row.context) }
            }
        }
    }

    private fun entries(data: Any): List<JSONObject> {
        val json = JSON.toJSON(data) as? JSONObject ?: return emptyList()
        val list = if (listField != null) {
            json.getJSONArray(listField)
        } else {
            json.values.filterIsInstance<JSONArray>()
                .firstOrNull { array -> array.any { (it as? JSONObject)?.containsKey("imageUrl") == true } }
        }
        return list?.filterIsInstance<JSONObject>()?.filter { it.containsKey("imageUrl") } ?: emptyList()
    }
}
