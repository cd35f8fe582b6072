package kotlin.text;

/**
 * Declares nothing. All its members come from private__2 and its superclasses.
 */
public class abstract__2 extends private__2 {
}
