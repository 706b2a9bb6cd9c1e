/*
 * Gson type token for List<EQValueEntity>, so the element type survives deserialization.
 */
package com.taltato.earbase.equalizer.viewmodel

import com.google.gson.reflect.TypeToken
import com.taltato.core.entity.EQValueEntity

class QueryEQValueListTypeToken : TypeToken<List<EQValueEntity>>()
