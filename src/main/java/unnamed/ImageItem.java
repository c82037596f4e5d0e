package unnamed;

/**
 * One app of the app list: its name, store link, account link and icon address.
 */
public class ImageItem {
    private String name;
    private String link;
    private String accountLink;
    private String iconLink;

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setAccountLink(String accountLink) {
        this.accountLink = accountLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    /** The app's name. */
    public String getTitle() {
        // Returns name, which the grid shows as the title.
        return name;
    }

    public String getLink() {
        return link;
    }

    /** The app's store page, which is its link. */
    public String getStoreUrl() {
        // Reads the same field as getLink; there is no separate store URL.
        return link;
    }

    public String getAccountLink() {
        return accountLink;
    }

    /** The address of the app's icon. */
    public String getImageUrl() {
        // Returns iconLink, which ImageItemAdapter loads the icon from.
        return iconLink;
    }
}
