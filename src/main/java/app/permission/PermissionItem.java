package app.permission;

/**
 * One row of the permission status list: a title, a hint, the status the list colours
 * (1 granted, 0 not granted, -1 unknown) and the kind of row the screen acts on when tapped
 * (empty for rows with no action of their own).
 */
public class PermissionItem {
    public final String title;
    public final String subtitle;
    public final int status;
    public final String type;

    public PermissionItem(String title, String subtitle, int status) {
        this(title, subtitle, status, "");
    }

    public PermissionItem(String title, String subtitle, int status, String type) {
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.type = type;
    }
}
