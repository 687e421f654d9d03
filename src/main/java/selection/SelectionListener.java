package selection;

/**
 * Told which row of a selection list was picked, with the row's item.
 */
public interface SelectionListener<T> {
    void onSelected(int position, T item);
}
