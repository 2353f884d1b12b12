package com.xy.vest.ui.tab

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * 审核包的 tab 页：这些页面不在本工程中，只显示页面名称
 */
abstract class VestTabFragment(private val title: String) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = title
            gravity = Gravity.CENTER
        }
}

class VestMineFragment : VestTabFragment("我的")
class VestCountdownTabFragment : VestTabFragment("倒数日")
class VestArticleFragment : VestTabFragment("文章")
class VestDiaryTabFragment : VestTabFragment("日记")
class VestDayWordFragment : VestTabFragment("每日一言")
class VestContentHintFragment : VestTabFragment("提词器")
class VestAtlasInfoFragment : VestTabFragment("图集")
class VestMemoFragment : VestTabFragment("备忘录")
class VestJumpAppFragment : VestTabFragment("应用")
class VestReviewDramaHomeFragment : VestTabFragment("短剧")
class VestFocusFragment : VestTabFragment("专注")
