/*
 * Response handler for comment requests; both success and failure are ignored.
 */
package org.quavetor.app.ui

import org.quavetor.app.receiver.DataResponse

class DiscloseDetailFragmentCommentResponse : DataResponse {
    override fun onSuccess(content: String) {
    }

    override fun onFailer(error: String) {
    }
}
