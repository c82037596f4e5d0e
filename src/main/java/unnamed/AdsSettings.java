package unnamed;

/**
 * Settings the mobile ads service is made with.
 */
public class AdsSettings {
    /** Label shown in the debug menu. */
    public final String label;

    /**
     * The label is stored as given, null included.
     */
    public AdsSettings(String label) {
        this.label = label;
    }
}
