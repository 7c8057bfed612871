/*
 * Presenter typed to MentorMoreView that adds no members beyond BaseMvpPresenter.
 */
package com.zenvatro.milestoneproject.mentor;

import com.example.jacky.mvp.presenter.BaseMvpPresenter;

public class MentorMorePresenter extends BaseMvpPresenter<MentorMoreView> {
}
