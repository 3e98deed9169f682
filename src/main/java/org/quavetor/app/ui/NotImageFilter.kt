/*
 * Predicate that keeps every Image whose type is anything but 103, for use with filter.
 */
package org.quavetor.app.ui

import org.quavetor.app.model.Image

object NotImageFilter:(Image)->Boolean {
    override fun invoke(it:Image): Boolean {
        return it.type!= 103
    }
}
