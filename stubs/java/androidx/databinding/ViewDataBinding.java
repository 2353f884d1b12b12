/* Stand-in for the data-binding runtime (androidx.databinding): the base of every generated binding,
   holding its root view and tagging that view so that the binding can be found again. */
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    /* A key in the app package's id range that aapt never hands out (type 0xff). */
    static final int BINDING_TAG = 0x7fff0001;

    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;
    private LifecycleOwner mLifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        root.setTag(BINDING_TAG, this);
    }

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Every variable is refused and nothing is ever bound here. In the library, generated bindings
     * accept their own variables and apply them in executePendingBindings.
     */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public void executePendingBindings() {
    }

    public void unbind() {
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(BINDING_TAG);
    }
}
