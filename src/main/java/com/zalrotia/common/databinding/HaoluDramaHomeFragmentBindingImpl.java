/*
 * Builds the concrete binding by finding all twenty views by id under the root, casting each to
 * its declared type and passing them to the parent constructor in declared order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.xtheme.component.view.SlidingTabLayout;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/haolu_drama_home_fragment.xml. */
public class HaoluDramaHomeFragmentBindingImpl extends HaoluDramaHomeFragmentBinding {
    /**
     * Lookups run once, during construction; if the layout lacks any of these ids, findViewById
     * returns null and that field stays null until first use.
     */
    public HaoluDramaHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A view whose class does not match its cast, such as a view at id u that is not a
        // ViewPager2, throws ClassCastException; B and C need no cast; 0 observable fields are
        // tracked.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.A),
                root.findViewById(R.id.B),
                root.findViewById(R.id.C),
                (LinearLayout) root.findViewById(R.id.a),
                (LinearLayout) root.findViewById(R.id.c),
                (LinearLayout) root.findViewById(R.id.d),
                (FrameLayout) root.findViewById(R.id.e),
                (FrameLayout) root.findViewById(R.id.f),
                (FrameLayout) root.findViewById(R.id.g),
                (ImageView) root.findViewById(R.id.i),
                (FrameLayout) root.findViewById(R.id.k),
                (LinearLayout) root.findViewById(R.id.n),
                (LinearLayout) root.findViewById(R.id.o),
                (SlidingTabLayout) root.findViewById(R.id.t),
                (ViewPager2) root.findViewById(R.id.u),
                (TextView) root.findViewById(R.id.v),
                (TextView) root.findViewById(R.id.w),
                (TextView) root.findViewById(R.id.x),
                (TextView) root.findViewById(R.id.y),
                (TextView) root.findViewById(R.id.z));
    }
}
