package com.zenvatro.milestoneproject.brandTrends;

/**
 * Holds no state or logic. The requests for this screen are made in the activity and fragment.
 */
public class BrandTrendsModel {

}
