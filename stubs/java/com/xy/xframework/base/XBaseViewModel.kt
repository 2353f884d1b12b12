/* Stand-in for the maker's framework (com.xy.xframework): the base of the pages' view models; it
   asks its page to show or hide the loading dialog. */
package com.xy.xframework.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

open class XBaseViewModel(application: Application) : AndroidViewModel(application) {
    /** The loading dialog's text while it should show, null once it should hide. */
    class Loading(val show: Boolean, val text: String?)

    private val loading = MutableLiveData<Loading>()

    val loadingState: LiveData<Loading> get() = loading

    fun showLoading(text: String? = null) {
        loading.postValue(Loading(true, text))
    }

    fun dismissLoading() {
        loading.postValue(Loading(false, null))
    }
}
