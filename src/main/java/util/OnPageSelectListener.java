package util;

/**
 * Told the index of the page that became selected.
 */
public interface OnPageSelectListener {
    void onPageSelect(int position);
}
