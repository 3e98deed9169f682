/*
 * A generic response envelope with a nullable string code, message and typed data payload, plus
 * shared string code constants, a dataName of "data" and an integer error status.
 */
package org.quavetor.lib.network.response

class HttpResponse<T> {
    var code: String? = null
    var message: String? = null
    var data: T? = null

    companion object {
        const val HTTP_OK_COED = "200"
        const val HTTP_HAVE_NOT_NETWORK = "0x111"
        const val HTTP_REQUEST_TIMEOUT = "0x222"
        const val HTTP_RESPONSE_TIMEOUT = "0x333"
        const val HTTP_SYSTEM_EXCEPTION = "0x555"
        const val HTTP_ERROR_COED = "-1"
        const val HTTP_SERVER_UNVAILABLE = "0x444"

        const val TOKEN_INVALID = "9999"
        val dataName: String
            get() = "data"
        @JvmField
        val RESTFUL_ERROR = 400
    }
}
