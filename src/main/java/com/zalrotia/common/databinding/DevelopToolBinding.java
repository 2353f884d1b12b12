/*
 * Stores final references to the buttons, text fields, rows and labels of one inflated layout, so
 * callers can attach listeners and read or write text through fields. A subclass resolves every
 * view and passes all twenty-one to the protected constructor. That constructor forwards the root
 * to ViewDataBinding and then assigns each field once; nothing here reacts to input.
 */
package com.zalrotia.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/develop_tool.xml: the views the code uses, by their ids. */
public abstract class DevelopToolBinding extends ViewDataBinding {
    /**
     * Fields are public and final. Callers may change a view's state, such as its text or
     * listener, but cannot point a field at another view.
     */
    public final Button btnCloseAd;
    public final Button btnCopyDeviceId;
    public final Button btnCopyToken;
    public final Button btnCopyUserId;
    public final Button btnSetChannel;
    public final Button btnSetDomain;
    public final Button btnSetTrackChannel;
    public final Button btnSyncDrama;
    public final Button btnTestPage;
    public final EditText etChannel;
    public final EditText etDomain;
    public final EditText etTrackChannel;
    public final LinearLayout llEditChannel;
    public final LinearLayout llEditDomain;
    public final LinearLayout llEditTrackChannel;
    public final Button releaseDomain;
    public final Button testDomain;
    public final TextView tvDeviceId;
    public final TextView tvUserId;
    public final TextView tvUserToken;
    public final TextView tvVersion;

    /**
     * Arguments bind by position: eleven Buttons, three EditTexts, three LinearLayouts and four
     * TextViews. Swapping two of the same type compiles and silently mislabels a field, for
     * example btnCopyToken receiving the view meant for btnCopyUserId.
     */
    protected DevelopToolBinding(Object bindingComponent, View root, int localFieldCount,
            Button btnCloseAd,
            Button btnCopyDeviceId,
            Button btnCopyToken,
            Button btnCopyUserId,
            Button btnSetChannel,
            Button btnSetDomain,
            Button btnSetTrackChannel,
            Button btnSyncDrama,
            Button btnTestPage,
            EditText etChannel,
            EditText etDomain,
            EditText etTrackChannel,
            LinearLayout llEditChannel,
            LinearLayout llEditDomain,
            LinearLayout llEditTrackChannel,
            Button releaseDomain,
            Button testDomain,
            TextView tvDeviceId,
            TextView tvUserId,
            TextView tvUserToken,
            TextView tvVersion) {
        super(bindingComponent, root, localFieldCount);
        this.btnCloseAd = btnCloseAd;
        this.btnCopyDeviceId = btnCopyDeviceId;
        this.btnCopyToken = btnCopyToken;
        this.btnCopyUserId = btnCopyUserId;
        this.btnSetChannel = btnSetChannel;
        this.btnSetDomain = btnSetDomain;
        this.btnSetTrackChannel = btnSetTrackChannel;
        this.btnSyncDrama = btnSyncDrama;
        this.btnTestPage = btnTestPage;
        this.etChannel = etChannel;
        this.etDomain = etDomain;
        this.etTrackChannel = etTrackChannel;
        this.llEditChannel = llEditChannel;
        this.llEditDomain = llEditDomain;
        this.llEditTrackChannel = llEditTrackChannel;
        this.releaseDomain = releaseDomain;
        this.testDomain = testDomain;
        this.tvDeviceId = tvDeviceId;
        this.tvUserId = tvUserId;
        this.tvUserToken = tvUserToken;
        this.tvVersion = tvVersion;
    }
}
