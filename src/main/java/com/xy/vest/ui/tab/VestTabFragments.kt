/*
 * Builds the vest build's tab pages in code as a vertical column: the page title, an optional
 * summary line read from local storage, and an empty frame that receives the feed ad. Once the
 * view exists, the page asks VestManager whether its page code may show ads. If it may, the page
 * passes a feed-ad request holding that frame to the host's showFeedAd hook. Each concrete page
 * only fixes its title, page code and summary.
 */
package com.xy.vest.ui.tab

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.xy.vest.ad.VestFeedAdParam
import com.xy.vest.ad.VestFeedCallback
import com.xy.vest.manager.VestDataStoreManager
import com.xy.vest.manager.VestManager
import com.xy.xframework.extensions.getScreenWidthDp

/**
 * 审核包的 tab 页：页面名称、本地存储中该页的记录数，以及 VestManager.isShowAd 允许时的信息流广告
 * [pageCode] 为该页的页面编码（vestAdConfig.showFeedAdPageCode 中的名称）
 */
abstract class VestTabFragment(
    private val title: String,
    private val pageCode: String,
    private val summary: () -> String? = { null }
) : Fragment() {

    // Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
    // exists.
    var adContainer: FrameLayout? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // listOfNotNull drops a null summary, so a page without one shows only its title.
        listOfNotNull(title, summary()).forEach {
            page.addView(TextView(context).apply { text = it; gravity = Gravity.CENTER })
        }
        // The ad frame is always the last child, below the texts.
        adContainer = FrameLayout(context).also { page.addView(it) }
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView, so adContainer is already set when the request
        // takes it.
        if (VestManager.isShowAd(pageCode)) {
            VestManager.showFeedAd?.invoke(VestFeedAdParam().also {
                it.adName = "过审-$title-信息流"
                it.activity = requireActivity()
                it.adContainer = adContainer
                // The ad asks for 30 dp less than the screen width; on a 360 dp screen that is 330
                // dp.
                it.widthDp = requireContext().getScreenWidthDp() - 30
                it.callback = VestFeedCallback().apply {
                    pageName = title
                    pageCode = this@VestTabFragment.pageCode
                }
            })
        }
    }

    override fun onDestroyView() {
        // Cleared before the view goes, so the fragment no longer references the destroyed view's
        // frame.
        adContainer = null
        super.onDestroyView()
    }
}

class VestMineFragment : VestTabFragment("我的", "vestMinePage")
/**
 * Summary lambdas read the store each time the view is created, so a count shows the store's size
 * at that moment.
 */
class VestCountdownTabFragment : VestTabFragment("倒数日", "vestCountdownPage", { "纪念日 ${VestDataStoreManager.vestCountdownList.size}" })
class VestArticleFragment : VestTabFragment("文章", "vestArticlePage")
class VestDiaryTabFragment : VestTabFragment("日记", "vestDiaryPage", { "日记 ${VestDataStoreManager.vestDiaryList.size}" })
class VestDayWordFragment : VestTabFragment("每日一言", "vestDayWordPage")
class VestContentHintFragment : VestTabFragment("提词器", "vestContentHintPage", { "记录 ${VestDataStoreManager.hintHistoryData.size}" })
class VestAtlasInfoFragment : VestTabFragment("图集", "vestAtlasPage")
class VestMemoFragment : VestTabFragment("备忘录", "vestMemoPage", { "备忘 ${VestDataStoreManager.vestMemoList.size}" })
class VestJumpAppFragment : VestTabFragment("应用", "vestJumpAppPage")
class VestReviewDramaHomeFragment : VestTabFragment("短剧", "vestReviewHomePage", { "收藏 ${VestDataStoreManager.favoriteDramaList.size}" })
class VestFocusFragment : VestTabFragment(
    "专注", "vestFocusPage",
    { "专注 ${VestDataStoreManager.vestFocusTimes} 次，${VestDataStoreManager.vestFocusTimeDurationMins} 分钟" }
)
