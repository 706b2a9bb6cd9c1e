/*
 * Holds named string fields that each default to empty, except sub, a required Int; toString lists
 * all seven.
 */
package com.taltato.user

data class TokenMsg(
    val iss: String? = "",
    val iat: String? = "",
    val exp: String? = "",
    val nbf: String? = "",
    val jti: String? = "",
    val sub: Int,
    val prv: String? = "",
) {
    override fun toString(): String {
        return "TokenMsg(iss=$iss, iat=$iat, exp=$exp, nbf=$nbf, jti=$jti, sub=$sub, prv=$prv)"
    }
}
