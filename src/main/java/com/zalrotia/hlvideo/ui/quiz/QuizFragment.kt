package com.zalrotia.hlvideo.ui.quiz

import com.zalrotia.common.ui.main.tab.TestTabFragment

/**
 * 主页的答题 tab（不在本工程中，显示 tab 名称）
 */
class QuizFragment : TestTabFragment("quiz")
