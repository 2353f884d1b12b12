/*
 * Inflates the main layout through DataBindingUtil and checks that the generated binding and the
 * runtime agree. Fields must hold the views found by id, the included layout must bring its own
 * binding, and binding a root again must return the existing binding.
 */
package com.zalrotia.common

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.xy.xframework.base.XBaseApplication
import com.zalrotia.coconutslap.R
import com.zalrotia.common.databinding.ActivityMainBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A layout inflated through the data-binding runtime gets its binding from the app's mapper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = XBaseApplication::class)
class BindingTest {

    @Test
    fun inflatedBindingHoldsTheViewsOfItsIds() {
        // Wraps the application in the app theme so the layout's themed attributes resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<ActivityMainBinding>(
            LayoutInflater.from(context), R.layout.activity_main, null, false
        )
        // The field is the same view that findViewById returns, not a copy.
        assertSame(binding.root.findViewById(R.id.viewPager), binding.viewPager)
        // the included layout comes with its own binding, found again from its root
        val error = binding.root.findViewById<android.view.View>(R.id.networkErrorLayout)
        assertSame(error, binding.networkErrorLayout.root)
        // getBinding on the included root returns that same nested binding.
        assertSame(binding.networkErrorLayout, DataBindingUtil.getBinding(error))
        // Binding an already-bound root returns the existing binding rather than a new one.
        assertSame(binding, DataBindingUtil.bind(binding.root))
    }
}
