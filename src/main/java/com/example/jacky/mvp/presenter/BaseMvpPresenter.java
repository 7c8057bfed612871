/*
 * Empty base presenter, typed only by the view it serves.
 */
package com.example.jacky.mvp.presenter;

import com.example.jacky.mvp.view.BaseMvpView;

public class BaseMvpPresenter<V extends BaseMvpView> {
}
