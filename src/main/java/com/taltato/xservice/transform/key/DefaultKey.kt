/*
 * A BaseKey companion with no constants of its own, usable as a BaseKey value.
 */
package com.taltato.xservice.transform.key

class DefaultKey {
    companion object: BaseKey{}
}
