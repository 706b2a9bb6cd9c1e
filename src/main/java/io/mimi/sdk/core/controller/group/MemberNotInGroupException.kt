/*
 * Declares an exception carrying a group ID and a member ID not in it.
 */
package io.mimi.sdk.core.controller.group

class MemberNotInGroupException(val groupId: String, val memberId: String) : Exception()
