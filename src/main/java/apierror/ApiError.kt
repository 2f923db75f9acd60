package apierror

import api.error.ApiError

/** An error the server meant for the user: it came with a message to show them. */
val ApiError?.isUserError: Boolean
    get() = this?.userMessage != null
