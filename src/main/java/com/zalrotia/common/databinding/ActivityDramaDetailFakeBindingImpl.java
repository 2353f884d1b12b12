/*
 * Builds the concrete binding by looking up every view under the given root and handing them to
 * the abstract parent in its declared order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;
import org.libpag.PAGView;

/** What the mapper creates for a view inflated from layout/activity_drama_detail_fake.xml. */
public class ActivityDramaDetailFakeBindingImpl extends ActivityDramaDetailFakeBinding {
    public ActivityDramaDetailFakeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passes 0 as the local field count, so nothing is observed. Each findViewById result is
        // cast to its field type: an id absent from the layout yields a null field, while a view
        // of another class throws ClassCastException.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.clNetLoading),
                (ImageView) root.findViewById(R.id.ivBg),
                (PAGView) root.findViewById(R.id.pagNetLoading),
                (PAGView) root.findViewById(R.id.pagWaitFloat),
                (TextView) root.findViewById(R.id.tvCoin),
                (TextView) root.findViewById(R.id.tvRmb),
                (TextView) root.findViewById(R.id.tvVideoDesc),
                (TextView) root.findViewById(R.id.tvVideoTitle),
                root.findViewById(R.id.vCoinIcon),
                root.findViewById(R.id.vRmbIcon));
    }
}
