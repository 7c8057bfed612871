/*
 * Implemented by a screen; AbstractMvpAppCompatActivity detects the swipe and calls it.
 */
package com.example.jacky.base;

/**
 * Told about a horizontal swipe near the bottom of the screen.
 */
public interface OnBottomDragListener {
    void onDragBottom(boolean rightToLeft);
}
