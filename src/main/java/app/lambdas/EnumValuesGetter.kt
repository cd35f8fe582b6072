/*
 * Function object whose invocation returns the same array reference it holds.
 */
package app.lambdas

class EnumValuesGetter(val values: Array<Enum<*>>) : () -> Array<Enum<*>> {
    override fun invoke(): Array<Enum<*>> {
        return values
    }
}
