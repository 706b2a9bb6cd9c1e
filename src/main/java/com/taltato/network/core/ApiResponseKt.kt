@file:JvmName("ApiResponseKt")

package com.taltato.network.core

/**
 * Several codes share values: 429, 427 and 422 each have two names, so a when over these constants
 * cannot tell them apart.
 */
const val ERROR_RESPONSE = -1
//SuccessCode
/**
 * 成功
 */
const val HTTP_OK = 200
/**
 * 数据格式错误
 */
const val HTTP_BAD_REQUEST = 400
/**
 * 未授权
 */
const val HTTP_NOT_AUTH = 401
/**
 * 访问受限
 */
const val HTTP_REQUEST_FORBIDDEN = 403
/**
 * 未找到
 */
const val HTTP_RESOURCE_NOT_FOUND = 404
/**
 * 服务器错误
 */
const val HTTP_SERVER_ERROR = 500
/**
 * PARAMS_ERROR
 */
const val HTTP_PARAMS_ERROR = 422
/**
 * 邮箱已存在
 */
const val HTTP_DATA_EXIST = 427
/**
 * 开放API获取账号次数超过当前限制
 */
const val HTTP_REQUEST_TOO_MUCH = 429


/// customCode
const val RESET_PASSWORD_OK = 233 // 重置密码邮件发送成功
/**
 * The custom codes 233 to 236 are success-like but differ from HTTP_OK, so ApiResponse.isSuccess
 * returns false for them.
 */
const val CHECK_EMAIL_OK = 234 // 邮箱可以用
const val LOGIN_OK = 235 // 登录成功
const val CHECK_NEW_USER_NAME_OK = 236 // 用户名可以用

// fail
const val LOGIN_ACCOUNT_LIMIT_ERROR = 429 // 登录次数过多
const val RESET_PASSWORD_FAIL = 433  // 请求到达但重置密码失败
const val LOGIN_FAIL = 435 // 请求到达但是登录失败
const val HTTP_VERIFICATION_CODE_FAIL = 427 // 验证码获取失败 重发
const val CHECK_LOGIN_EMAIL_FAIL = 422 // 邮箱找不到了
const val CHECK_NEW_USER_NAME_FAIL = 436 //用户名找不到了

/// ERROR
const val PARSE_ERROR = 1001 // 解析数据失败
/**
 * The numbers are not in label order: HTTP_ERROR is 1004 while TIME_OUT_ERROR is 1003.
 */
const val NETWORK_ERROR = 1002 // 网络问题
const val HTTP_ERROR = 1004 // 网络问题
const val TIME_OUT_ERROR = 1003 // 网络超时
const val UNKNOWN = 1000 // 未知错误
