package xplo.app.models;

/**
 * An app of the App Store grid; logo is a drawable resource id.
 */
public class AppItem {
    int id, logo;
    String title, packageName, logoUrl, details;

    public AppItem(int id, String title, int logo, String packageName, String logoUrl, String details) {
        this.id = id;
        this.title = title;
        this.logo = logo;
        this.packageName = packageName;
        this.logoUrl = logoUrl;
        this.details = details;
    }

    public String getTitle() {
        return title;
    }

    public int getLogo() {
        return logo;
    }

    public String getPackageName() {
        return packageName;
    }
}
