package kotlin.text;

/**
 * Declares nothing. It is the root of the chain that extends__2 starts.
 */
public class else__2 {
}
