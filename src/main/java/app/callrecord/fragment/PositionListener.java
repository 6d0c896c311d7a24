package app.callrecord.fragment;

/**
 * Told by a list adapter which item changed, so the list's owner can refresh that position.
 */
public interface PositionListener {
    void update(int position);
}
