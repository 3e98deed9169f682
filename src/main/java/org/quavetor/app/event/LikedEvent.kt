package org.quavetor.app.event

import org.quavetor.app.model.Disclose

/** Posted on the EventBus so the other lists showing [disclose] update it. */
class LikedEvent(val disclose: Disclose)
