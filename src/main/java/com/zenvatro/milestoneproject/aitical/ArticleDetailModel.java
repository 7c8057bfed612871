/*
 * Empty class with no fields or methods.
 */
package com.zenvatro.milestoneproject.aitical;

public class ArticleDetailModel {
}
