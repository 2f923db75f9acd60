package app.update

/** The shared marker for an app with no update under way; see [UpdateState.Idle]. */
class IdleUpdateState
