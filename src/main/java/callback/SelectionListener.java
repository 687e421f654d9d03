package callback;

/**
 * Told which entry of a list was picked: its position and the entry itself.
 */
public interface SelectionListener<T> {
    void onItemSelected(int position, T item);
}
