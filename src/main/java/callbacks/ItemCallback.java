package callbacks;

/**
 * A tap on a row of a list.
 */
public interface ItemCallback {
    void onItemClick(int position);
}
