/* Stand-in for the maker's tracking library (com.xy.track): a page that names itself in events. */
package com.xy.track.ui;

public interface IActivityPoint {
    String getPageName();

    String getPageCode();
}
