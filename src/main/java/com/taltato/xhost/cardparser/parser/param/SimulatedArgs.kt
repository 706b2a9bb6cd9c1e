/*
 * Converts a JSON array of typed parameters into parallel lists of argument classes and argument
 * values. parser fills both lists in array order and must run before argsTypes or argsValues are
 * read; each further call appends the same entries again.
 */
package com.taltato.xhost.cardparser.parser.param

import android.content.Context
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.ext.getOrNull
import com.taltato.xservice.transform.type.ParamType
import org.json.JSONArray

class SimulatedArgs(private val paramsArray: JSONArray?) {

    private val valueList = arrayListOf<Any?>()

    private val classList = arrayListOf<Class<*>>()

    /**
     * argsValues and argsTypes are the backing lists themselves, so they show whatever parser has
     * added so far.
     */
    val argsValues: ArrayList<Any?> = valueList

    val argsTypes: ArrayList<Class<*>> = classList

    fun parser(context: Context) {
        if (paramsArray != null) {
            for (i in 0..<paramsArray.length()) {
                val param = paramsArray.getJSONObjectOrNull(i)
                // Non-object entries are skipped in both lists, which keeps the two lists the same
                // length.
                if (param != null) {
                    // A missing param_type becomes -1 before ParamType resolves it.
                    val type = param.getOrDefault("param_type", -1) as Int
                    val value = param.getOrNull("param_value")
                    val typeParser = ParamType.parser(type)
                    val valueParser = ParamType.parser(context, type, value)
                    classList.add(typeParser)
                    valueList.add(valueParser)
                }
            }
        }
    }
}
