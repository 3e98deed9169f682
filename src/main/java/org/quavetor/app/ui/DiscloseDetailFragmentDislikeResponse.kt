package org.quavetor.app.ui

import org.quavetor.app.receiver.DataResponse

/**
 * Response handler for point edits after a dislike; both outcomes are ignored.
 */
class DiscloseDetailFragmentDislikeResponse : DataResponse {
    override fun onSuccess(content: String) {
    }

    override fun onFailer(error: String) {
    }
}
