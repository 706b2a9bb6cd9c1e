/*
 * Lists error kinds: no internet, no genres, and an empty body.
 */
package com.taltato.news_service.bean

enum class ErrorMessageType {
    ERROR_NO_INTERNET,
    ERROR_NO_GENRES,
    ERROR_EMPTY_BODY
}
