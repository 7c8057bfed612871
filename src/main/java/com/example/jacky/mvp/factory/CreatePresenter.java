/*
 * Kept at runtime on types, so the presenter class in value() can be read from a view class by
 * reflection.
 */
package com.example.jacky.mvp.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter class of a view.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter {
    Class<?> value();
}
