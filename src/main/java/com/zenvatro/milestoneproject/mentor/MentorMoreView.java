/*
 * View contract for the mentor grid, which MentorMoreActivity implements, adding nothing to
 * BaseMvpView.
 */
package com.zenvatro.milestoneproject.mentor;

import com.example.jacky.mvp.view.BaseMvpView;

public interface MentorMoreView extends BaseMvpView {
}
