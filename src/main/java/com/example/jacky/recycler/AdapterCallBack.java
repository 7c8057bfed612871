/*
 * Passed to setList(AdapterCallBack) by the list activity and fragment bases.
 */
package com.example.jacky.recycler;

/** How a list screen builds its adapter the first time and refreshes it afterwards. */
public interface AdapterCallBack<A> {
    A createAdapter();

    void refreshAdapter();
}
