/*
 * Finds nine views by their single-letter ids under the root, casts each to its declared type and
 * passes them up in order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;
import com.zalrotia.common.view.CircleProgressView;

/** What the mapper creates for a view inflated from layout/fragment_tab_short_video.xml. */
public class FragmentTabShortVideoBindingImpl extends FragmentTabShortVideoBinding {
    /**
     * An absent id leaves its field null; a view that does not match its cast throws
     * ClassCastException; n and o need no cast since they are plain View.
     */
    public FragmentTabShortVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields are registered.
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.a),
                (LinearLayout) root.findViewById(R.id.d),
                (LinearLayout) root.findViewById(R.id.e),
                (CircleProgressView) root.findViewById(R.id.f),
                (TextView) root.findViewById(R.id.j),
                (TextView) root.findViewById(R.id.k),
                root.findViewById(R.id.n),
                root.findViewById(R.id.o),
                (TextView) root.findViewById(R.id.q));
    }
}
