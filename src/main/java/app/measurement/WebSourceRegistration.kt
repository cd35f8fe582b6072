package app.measurement

/**
 * A web source to register; the platform service does not support it.
 */
class WebSourceRegistration
