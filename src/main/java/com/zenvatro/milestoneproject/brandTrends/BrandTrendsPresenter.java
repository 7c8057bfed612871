package com.zenvatro.milestoneproject.brandTrends;

import com.example.jacky.mvp.presenter.BaseMvpPresenter;

/**
 * Adds nothing to BaseMvpPresenter.
 */
public class BrandTrendsPresenter extends BaseMvpPresenter<BrandTrendsView> {

}
