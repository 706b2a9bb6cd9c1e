/*
 * Derives a step's fragment back-stack tag from its hash code.
 */
@file:JvmName("FlowCoordinatorKt")

package io.mimi.sdk.ux.flow

fun Step.fragmentTag(): String = hashCode().toString()
