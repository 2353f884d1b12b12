/*
 * Builds the concrete binding by finding all twenty-one views under the inflated root and handing
 * them, cast to their declared types, to the parent constructor in its declared order.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zalrotia.coconutslap.R;

/** What the mapper creates for a view inflated from layout/develop_tool.xml. */
public class DevelopToolBindingImpl extends DevelopToolBinding {
    public DevelopToolBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 0 means no observed fields. Each lookup runs once here, so later access is a plain
        // field read. An id absent from the layout leaves that field null, and a view whose class
        // doesn't match the cast throws ClassCastException while binding. When adding a view, add
        // the id here and the parameter and field in the parent at the same position.
        super(bindingComponent, root, 0,
                (Button) root.findViewById(R.id.btnCloseAd),
                (Button) root.findViewById(R.id.btnCopyDeviceId),
                (Button) root.findViewById(R.id.btnCopyToken),
                (Button) root.findViewById(R.id.btnCopyUserId),
                (Button) root.findViewById(R.id.btnSetChannel),
                (Button) root.findViewById(R.id.btnSetDomain),
                (Button) root.findViewById(R.id.btnSetTrackChannel),
                (Button) root.findViewById(R.id.btnSyncDrama),
                (Button) root.findViewById(R.id.btnTestPage),
                (EditText) root.findViewById(R.id.etChannel),
                (EditText) root.findViewById(R.id.etDomain),
                (EditText) root.findViewById(R.id.etTrackChannel),
                (LinearLayout) root.findViewById(R.id.llEditChannel),
                (LinearLayout) root.findViewById(R.id.llEditDomain),
                (LinearLayout) root.findViewById(R.id.llEditTrackChannel),
                (Button) root.findViewById(R.id.releaseDomain),
                (Button) root.findViewById(R.id.testDomain),
                (TextView) root.findViewById(R.id.tvDeviceId),
                (TextView) root.findViewById(R.id.tvUserId),
                (TextView) root.findViewById(R.id.tvUserToken),
                (TextView) root.findViewById(R.id.tvVersion));
    }
}
