/*
 * Declares an empty open base class that pair item types extend.
 */
package com.taltato.base.model

open class BasePairItem {
}
