/*
 * Sends web events straight to the application's web bridge, the way an H5 page's events arrive.
 * An event named after a LiveEventBus key is posted on that key with its value, and a toast event
 * shows its text. Unknown names and null names post nothing, and every call answers null.
 */
package com.zalrotia.common.manager

import com.xy.xframework.bean.WebEvent
import com.zalrotia.common.RealAppTest
import com.zalrotia.common.ext.LiveEventBusKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The H5 pages' events reach the app through MyApplication.webEvent (the framework's web bridge). */
class WebEventManagerTest : RealAppTest() {

    @Test
    fun anEventNamedAsAnAppEventIsPassedOnAToastIsShownAndOthersAreAnsweredWithNothing() {
        // scroll collects the values posted on the scroll key and is read again at the end.
        val scroll = posted(LiveEventBusKey.SCROLL_TO_DRAMA_LIST_TAB)
        assertNull(app.webEvent(WebEvent("SCROLL_TO_DRAMA_LIST_TAB", "2")))
        runFor(100)
        assertEquals(listOf("2"), scroll)

        assertNull(app.webEvent(WebEvent("toast", "已领取")))
        runFor(100)
        assertEquals("已领取", ShadowToast.getTextOfLatestToast())

        assertNull(app.webEvent(WebEvent("noSuchEvent", "x")))
        assertNull(app.webEvent(WebEvent(null, null)))
        runFor(100)
        // The list still holds only the first value, so neither the unknown event nor the null
        // event posted on the scroll key.
        assertEquals(listOf("2"), scroll)
    }
}
