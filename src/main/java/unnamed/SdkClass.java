package unnamed;

/**
 * Marks a class of the ads SDK's client side.
 */
public @interface SdkClass
{
}
