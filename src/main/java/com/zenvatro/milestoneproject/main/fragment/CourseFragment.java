package com.zenvatro.milestoneproject.main.fragment;

import android.support.v4.app.Fragment;

/**
 * Placeholder for MainActivity's course tab, which never stays selected: the tab listener opens
 * CourseMainActivity instead.
 */
public class CourseFragment extends Fragment {
}
