package adapters;

/**
 * A tap on a row of an ItemAdapter; position is the row's index in the adapter's list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
