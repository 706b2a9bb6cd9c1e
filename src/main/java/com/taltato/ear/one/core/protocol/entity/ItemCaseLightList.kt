/*
 * Groups ItemCaseLight entries under one name; both are set once at construction.
 */
package com.taltato.ear.one.core.protocol.entity

class ItemCaseLightList(val name: String, val lights: List<ItemCaseLight>)
