package kotlin.text;

/**
 * Declares nothing. It only links finally__2 to else__2 in the chain.
 */
public class extends__2 extends else__2 {
}
