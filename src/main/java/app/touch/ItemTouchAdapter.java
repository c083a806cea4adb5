/*
 * Callbacks that move a row between positions or remove a row by position.
 */
package app.touch;

/**
 * An adapter whose rows can be moved by drag and dismissed by swipe.
 */
public interface ItemTouchAdapter {
    void onItemMove(int from, int to);

    void onItemDismiss(int position);
}
