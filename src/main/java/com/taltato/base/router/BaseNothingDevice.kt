/*
 * Declares an empty marker interface, with no members to implement.
 */
package com.taltato.base.router

interface BaseNothingDevice
