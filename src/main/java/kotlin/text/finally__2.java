package kotlin.text;

/**
 * Declares nothing. It sits between package__2 and extends__2 in the chain.
 */
public class finally__2 extends extends__2 {
}
