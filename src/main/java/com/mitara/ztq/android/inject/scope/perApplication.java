package com.mitara.ztq.android.inject.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the app-wide graph: a binding with it is made once per ApplicationComponent.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface perApplication {
}
