/*
 * Holds four mutable, process-wide maps from a command string to its description text, read by
 * command parsers.
 */
package com.taltato.nt_ble

object CommandDescribe {
    val earDescribeMap: HashMap<String, String> = HashMap()
    val watchDescribeMap: HashMap<String, String> = HashMap()
    val earOtaDescribeMap: HashMap<String, String> = HashMap()
    val watchOtaDescribeMap: HashMap<String, String> = HashMap()
}
