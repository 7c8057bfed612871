/*
 * Empty model class for the course screen.
 */
package com.zenvatro.milestoneproject.course;

public class CourseMainModel {
}
