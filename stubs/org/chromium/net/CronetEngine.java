// Stand-in for Chromium's Cronet engine (org.chromium.net:cronet-api), which the Maven registry here
// does not serve. Only the type is needed: with no Cronet provider on the device (see CronetUtil)
// no engine is ever built.
package org.chromium.net;

/**
 * Empty here, unlike Cronet's CronetEngine, which declares a Builder and request methods.
 */
public abstract class CronetEngine {
}
