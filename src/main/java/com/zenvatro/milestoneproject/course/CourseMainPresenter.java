/*
 * Presenter for the course view, with nothing added beyond its base.
 */
package com.zenvatro.milestoneproject.course;

import com.example.jacky.mvp.presenter.BaseMvpPresenter;

public class CourseMainPresenter extends BaseMvpPresenter<CourseMainView> {
}
