package common.general.app.base.data.lang.support

/** Whether this password has at least [minLength] characters. */
fun String.isValidPassword(minLength: Int): Boolean = c.g.a.b.d.l.s.a.u(this, minLength)
