/*
 * Declares an empty class with no fields or methods.
 */
package com.zenvatro.milestoneproject.mentor;

public class MentorMoreModel {
}
