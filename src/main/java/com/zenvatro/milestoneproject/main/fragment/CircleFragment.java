package com.zenvatro.milestoneproject.main.fragment;

import android.support.v4.app.Fragment;

/**
 * Placeholder for MainActivity's circle tab, which never stays selected: the tab listener opens
 * CircleMainActivity instead.
 */
public class CircleFragment extends Fragment {
}
