package com.taltato.net.bean

/**
 * The body of a successful result, or null for a business or other error.
 */
fun <T> ApiResult<T>.getData(): T? = (this as? ApiResult.Success)?.apiInfo
