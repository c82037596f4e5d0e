package unnamed;

/**
 * Marks a class of the mobile ads service.
 */
public @interface AdsClass {
}
