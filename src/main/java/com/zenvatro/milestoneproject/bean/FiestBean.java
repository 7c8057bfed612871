/*
 * Holds a single mutable flag, which is false until setFirst(true) is called.
 */
package com.zenvatro.milestoneproject.bean;

public class FiestBean {
    boolean isFirst;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
}
