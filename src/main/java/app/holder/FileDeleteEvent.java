package app.holder;

/**
 * Asks the album to delete the file at this group and child position.
 */
public class FileDeleteEvent {
    public int groupPosition;
    public int childPosition;

    public FileDeleteEvent(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }
}
