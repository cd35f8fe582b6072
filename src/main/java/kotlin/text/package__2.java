package kotlin.text;

/**
 * Declares nothing. It sits between private__2 and finally__2 in the chain.
 */
public class package__2 extends finally__2 {
}
