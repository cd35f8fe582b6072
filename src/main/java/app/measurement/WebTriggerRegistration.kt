package app.measurement

/**
 * A web trigger to register; the platform service does not support it.
 */
class WebTriggerRegistration
