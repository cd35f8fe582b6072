package app.measurement

/**
 * Which registrations to delete; the platform service does not support it.
 */
class DeletionRequestParams
