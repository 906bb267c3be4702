package com.privetix.di.scoped

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
 * Scope of one activity's graph: a binding marked with it lives as long as that activity's component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScoped
