/* Stand-in for the maker's theme library (com.xtheme): the base of the theme-driven fragments, a
   framework fragment that names its page for tracking and may host child pages. */
package com.xtheme.base;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.xy.xframework.base.XBaseFragment;

import java.util.Map;

public abstract class XThemeBaseFragment<B extends ViewDataBinding, VM extends ViewModel> extends XBaseFragment<B, VM> {

    public String getPageCode() {
        return TAG;
    }

    public String getPageName() {
        return "";
    }

    /** Extra business fields sent with this page's events; none by default. */
    @Nullable
    public Map<String, Object> getBusinessParams() {
        return null;
    }

    /** The child page now shown inside this one, if it hosts any. */
    @Nullable
    public XThemeBaseFragment<?, ?> getCurrentFragment() {
        return null;
    }

    /** Called each time this page comes to the front (a pager only resumes its current page). */
    public void onChildResume() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onChildResume();
    }
}
