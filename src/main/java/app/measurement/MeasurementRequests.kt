package app.measurement

/**
 * A web source to register; the platform service does not support it.
 */
class WebSourceRegistration

/**
 * A web trigger to register; the platform service does not support it.
 */
class WebTriggerRegistration

/**
 * Which registrations to delete; the platform service does not support it.
 */
class DeletionRequestParams
