package org.quavetor.app.event

/** Posted after a tip-off was added or edited, so the notification and own lists reload. */
class EditDynamicSuccessEvent
