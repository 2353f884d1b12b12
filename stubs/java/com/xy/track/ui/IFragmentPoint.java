/* Stand-in for the maker's tracking library (com.xy.track): a fragment that names its page in events. */
package com.xy.track.ui;

public interface IFragmentPoint {
    String getPageName();

    String getPageCode();
}
