/*
 * Declares the relative path string for group personalization endpoints.
 */
@file:JvmName("GroupApiClientKt")

package io.mimi.sdk.core.api.group

private const val GROUPS_PATH: String = "personalization/groups"
