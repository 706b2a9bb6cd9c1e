/*
 * Declares an exception carrying the ID of a group that does not exist.
 */
package io.mimi.sdk.core.controller.group

class GroupDoesNotExistException(val groupId: String): Exception()
