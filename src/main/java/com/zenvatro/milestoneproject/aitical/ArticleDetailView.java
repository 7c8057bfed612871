/*
 * MVP view contract implemented by ArticleTabDetailActivity and FilmFragment, adding nothing to
 * the base view interface.
 */
package com.zenvatro.milestoneproject.aitical;

import com.example.jacky.mvp.view.BaseMvpView;

public interface ArticleDetailView extends BaseMvpView {
}
