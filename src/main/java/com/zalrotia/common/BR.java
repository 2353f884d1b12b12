/*
 * Fixed integer ids of the data-binding variables; _all, 0, stands for every variable of a
 * binding.
 */
package com.zalrotia.common;

/** The ids of the data-binding variables, as the mapper names them (InnerBrLookup). */
public class BR {
    public static final int _all = 0;

    public static final int item = 1;

    public static final int luckGoodsItem = 2;

    public static final int viewModel = 3;

    public static final int vm = 4;
}
