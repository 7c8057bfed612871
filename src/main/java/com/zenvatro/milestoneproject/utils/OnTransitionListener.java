/*
 * Implements all five TransitionListener callbacks as empty methods. An instance does nothing as
 * is, so a subclass overrides only the events it handles, such as onTransitionEnd.
 */
package com.zenvatro.milestoneproject.utils;

import android.transition.Transition;

/**
 * Transition listener with empty bodies; subclasses override only what they need.
 */
public class OnTransitionListener implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
