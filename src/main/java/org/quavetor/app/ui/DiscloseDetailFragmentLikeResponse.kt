package org.quavetor.app.ui

import org.quavetor.app.receiver.DataResponse

/**
 * Response handler for the like flow; both outcomes are left empty.
 */
class DiscloseDetailFragmentLikeResponse : DataResponse {
    override fun onSuccess(content: String) {
    }

    override fun onFailer(error: String) {
    }
}
