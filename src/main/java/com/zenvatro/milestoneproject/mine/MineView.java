/*
 * MVP view interface that declares nothing beyond BaseMvpView.
 */
package com.zenvatro.milestoneproject.mine;

import com.example.jacky.mvp.view.BaseMvpView;

public interface MineView extends BaseMvpView {
}
