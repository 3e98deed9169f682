/*
 * Picks an Image's attachment: type 1 gives attchment and every other type gives videoAttchment. A
 * null pick throws.
 */
package org.quavetor.app.ui

import org.quavetor.app.model.Attchment
import org.quavetor.app.model.Image

object ImageAttachmentSelector:(Image)->Attchment {
    override fun invoke(it: Image): Attchment {
        return if (it.type==1) it.attchment!! else it.videoAttchment!!
    }
}
