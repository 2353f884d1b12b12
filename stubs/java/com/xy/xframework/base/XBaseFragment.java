/* Stand-in for the maker's framework (com.xy.xframework): the base of the app's fragments. It
   inflates the page's layout as a data binding, creates the view model named by its type
   argument, runs initView/initListener/initViewObservable, shows the loading dialog through its
   page, and knows whether it is paused. */
package com.xy.xframework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.xy.xframework.dialog.list.IListDialog;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class XBaseFragment<B extends ViewDataBinding, VM extends ViewModel> extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    private B binding;
    private VM viewModel;
    private boolean baseFragmentPause = false;

    public abstract int getLayoutId();

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    /** True from onPause until the next onResume. */
    public boolean getBaseFragmentPause() {
        return baseFragmentPause;
    }

    /** The hosting page when it is one of the framework's pages. */
    @Nullable
    public XBaseActivity<?, ?> getBaseParentActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof XBaseActivity ? (XBaseActivity<?, ?>) activity : null;
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initViewObservable() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createViewModel();
        initView();
        initListener();
        initViewObservable();
    }

    @Override
    public void onResume() {
        super.onResume();
        baseFragmentPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        baseFragmentPause = true;
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(@Nullable String text) {
        XBaseActivity<?, ?> activity = getBaseParentActivity();
        if (activity != null) {
            activity.showLoading(text);
        }
    }

    public void dismissLoading() {
        XBaseActivity<?, ?> activity = getBaseParentActivity();
        if (activity != null) {
            activity.dismissLoading();
        }
    }

    /** Queues [dialog] on the hosting page's priority dialog queue. */
    public void addPriorityDialog(@NonNull IListDialog dialog, int dialogPriority) {
        XBaseActivity<?, ?> activity = getBaseParentActivity();
        if (activity != null) {
            activity.addPriorityDialog(dialog, dialogPriority, false);
        }
    }

    @SuppressWarnings("unchecked")
    private void createViewModel() {
        Class<? extends ViewModel> cls = viewModelClass();
        if (cls == null) {
            return;
        }
        viewModel = (VM) new ViewModelProvider(this).get(cls);
        if (viewModel instanceof XBaseViewModel) {
            ((XBaseViewModel) viewModel).getLoadingState().observe(getViewLifecycleOwner(), loading -> {
                if (loading.getShow()) {
                    showLoading(loading.getText());
                } else {
                    dismissLoading();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends ViewModel> viewModelClass() {
        Class<?> cls = getClass();
        while (cls != null && cls != XBaseFragment.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                Type vm = args.length == 2 ? args[1] : null;
                if (vm instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) vm)) {
                    Class<?> vmClass = (Class<?>) vm;
                    return Modifier.isAbstract(vmClass.getModifiers()) ? null : (Class<? extends ViewModel>) vmClass;
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
