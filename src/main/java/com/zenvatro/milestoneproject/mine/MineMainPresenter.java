/*
 * Presenter typed to MineView, adding only a no-argument constructor to its base.
 */
package com.zenvatro.milestoneproject.mine;

import com.example.jacky.mvp.presenter.BaseMvpPresenter;

public class MineMainPresenter extends BaseMvpPresenter<MineView> {
    public MineMainPresenter() {
    }
}
