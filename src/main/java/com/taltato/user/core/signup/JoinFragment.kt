/*
 * Declares an empty class in the signup package, with no members or behavior.
 */
package com.taltato.user.core.signup

class JoinFragment {

}
