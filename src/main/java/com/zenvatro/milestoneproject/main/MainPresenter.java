/*
 * Presenter for MainView that adds nothing to BaseMvpPresenter.
 */
package com.zenvatro.milestoneproject.main;

import com.example.jacky.mvp.presenter.BaseMvpPresenter;

public class MainPresenter extends BaseMvpPresenter<MainView> {
}
