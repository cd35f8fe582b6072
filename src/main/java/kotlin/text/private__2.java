package kotlin.text;

/**
 * Declares nothing. It sits between abstract__2 and package__2 in the chain.
 */
public class private__2 extends package__2 {
}
