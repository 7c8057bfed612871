/*
 * View contract that declares nothing beyond BaseMvpView.
 */
package com.zenvatro.milestoneproject.main;

import com.example.jacky.mvp.view.BaseMvpView;

public interface MainView extends BaseMvpView {

}
