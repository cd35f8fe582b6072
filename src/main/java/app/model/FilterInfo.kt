package app.model

/**
 * One entry of an effect list: [type] is the list it belongs to, [path] its thumbnail under
 * filesDir, [config] the filter rule, with {0} where the intensity goes.
 */
class FilterInfo(val type: Int, val intensity: Int, val path: String?, val config: String)
