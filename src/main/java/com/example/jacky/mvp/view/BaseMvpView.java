/*
 * Two result callbacks a view implements: success with any number of values, failure with a
 * message.
 */
package com.example.jacky.mvp.view;

public interface BaseMvpView {
    void SuccessCallback(Object... data);

    void FailCallback(String msg);
}
