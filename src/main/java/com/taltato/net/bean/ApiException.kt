package com.taltato.net.bean

import java.io.IOException

/**
 * A business failure found while reading a response (for example a successful status with an
 * empty body). It is an IOException so that OkHttp hands it to the call's failure path, where
 * ApiResultCall turns it into [ApiResult.BizError].
 */
class ApiException(val errorCode: Int, val errorMsg: String) : IOException(errorMsg)
