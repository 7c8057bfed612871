/*
 * View contract for the course screen, adding nothing to MainView.
 */
package com.zenvatro.milestoneproject.course;

import com.zenvatro.milestoneproject.main.MainView;

public interface CourseMainView extends MainView{
}
