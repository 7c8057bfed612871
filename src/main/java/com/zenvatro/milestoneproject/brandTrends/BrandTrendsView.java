package com.zenvatro.milestoneproject.brandTrends;

import com.example.jacky.mvp.view.BaseMvpView;

/**
 * Declares no methods beyond BaseMvpView. Both the activity and its fragments implement it.
 */
public interface BrandTrendsView extends BaseMvpView {
}
