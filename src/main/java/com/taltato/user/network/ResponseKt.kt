/*
 * Status codes compared with Response.status_code. ResponseFunction treats only HTTP_OK as
 * success, so any other value, including app codes such as LOGIN_OK, reaches the subscriber as a
 * NetException.
 */
package com.taltato.user.network

const val  HTTP_OK = 200
const val  HTTP_BAD_REQUEST = 400
const val  HTTP_REQUEST_FORBIDDEN = 403
const val  HTTP_NOT_AUTH = 401
const val  HTTP_RESOURCE_NOT_FOUND = 404
const val  HTTP_SERVER_ERROR = 500
const val  HTTP_REQUEST_TOO_MUCH = 429
const val  HTTP_PARAMS_ERROR = 422
const val  HTTP_DATA_EXIST = 427

const val CHECK_EMAIL_OK = 234
const val CHECK_LOGIN_EMAIL_FAIL = 422
const val LOGIN_OK = 235
const val LOGIN_FAIL = 435
const val RESET_PASSWORD_OK = 233
const val RESET_PASSWORD_FAIL = 433
const val CHECK_NEW_USER_NAME_OK = 236
const val CHECK_NEW_USER_NAME_FAIL = 436
const val HTTP_VERIFICATION_CODE_FAIL = 427
