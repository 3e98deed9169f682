package org.quavetor.app.event

import org.quavetor.app.model.Comment

/** Posted after a reply to [comment] was sent. */
class CommentSuccessEvent(val comment: Comment)
