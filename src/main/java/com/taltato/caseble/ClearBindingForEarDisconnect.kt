/*
 * Disconnects the given connector, suspending until its disconnect call returns.
 */
package com.taltato.caseble

internal suspend fun clearBindingForEarDisconnect(connector: XCaseBleConnector) {
    connector.disconnect()
}
