/*
 * Empty class with no fields or methods, holding no state.
 */
package com.zenvatro.milestoneproject.main;

public class MainModel {

}
