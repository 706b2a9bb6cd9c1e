/*
 * Always reports Result.success; a false flag still arrives as success, never failure.
 */
package com.taltato.nt_ear

internal fun connectByOSResult(
    result: (Result<Boolean>) -> Unit,
    isSuccess: Boolean
) {
    result.invoke(Result.success(isSuccess))
}
