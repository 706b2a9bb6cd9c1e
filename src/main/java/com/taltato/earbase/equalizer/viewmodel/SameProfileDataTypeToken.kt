/*
 * Another Gson TypeToken for List<EQValueEntity>, keeping the element type available for parsing.
 */
package com.taltato.earbase.equalizer.viewmodel

import com.google.gson.reflect.TypeToken
import com.taltato.core.entity.EQValueEntity

class SameProfileDataTypeToken : TypeToken<List<EQValueEntity>>()
