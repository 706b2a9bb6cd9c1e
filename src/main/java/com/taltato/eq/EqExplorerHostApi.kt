/*
 * Declares host-side actions for an EQ work: share, import and dismissing the page.
 */
package com.taltato.eq

import com.taltato.generate.NtEqWork

interface EqExplorerHostApi {

    fun share(work: NtEqWork)
    fun importEq(work: NtEqWork)
    fun dismissPage()
}
