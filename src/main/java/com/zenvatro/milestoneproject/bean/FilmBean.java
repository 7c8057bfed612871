package com.zenvatro.milestoneproject.bean;

/**
 * An empty class with no fields or methods, so an instance carries no data.
 */
public class FilmBean {
}
