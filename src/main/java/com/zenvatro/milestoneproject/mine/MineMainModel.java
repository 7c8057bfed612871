/*
 * Empty class with no fields or methods.
 */
package com.zenvatro.milestoneproject.mine;

public class MineMainModel {
}
