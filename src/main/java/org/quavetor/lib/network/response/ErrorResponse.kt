/*
 * An exception that carries a string error code along with its message.
 */
package org.quavetor.lib.network.response

class ErrorResponse(var code: String, var msg: String) : Throwable(msg)
