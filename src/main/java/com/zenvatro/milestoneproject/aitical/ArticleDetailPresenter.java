/*
 * MVP presenter typed to ArticleDetailView that adds nothing to its base class.
 */
package com.zenvatro.milestoneproject.aitical;

import com.example.jacky.mvp.presenter.BaseMvpPresenter;

public class ArticleDetailPresenter extends BaseMvpPresenter<ArticleDetailView> {
}
