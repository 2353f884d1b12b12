package com.zalrotia.hlvideo.ui.quiz

import androidx.fragment.app.Fragment

/**
 * 主页的答题 tab
 */
class QuizFragment : Fragment()
