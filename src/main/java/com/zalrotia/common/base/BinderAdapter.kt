package com.zalrotia.common.base

import com.chad.library.adapter.base.BaseBinderAdapter

/**
 * A list adapter of mixed rows: each item class is drawn by the item binder added for it.
 */
open class BinderAdapter : BaseBinderAdapter()
