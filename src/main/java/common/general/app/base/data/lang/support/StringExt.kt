package common.general.app.base.data.lang.support

/** Whether this password has at least [minLength] characters. */
fun String.isValidPassword(minLength: Int): Boolean = common.app.base.util.CommonUtils.hasMinLength(this, minLength)
