package adapter;

/**
 * What a question list tells its row: an item was tapped, or long-pressed.
 */
public interface QuestionItemListener {

    interface ClickListener {
        void onClick();
    }

    interface LongClickListener {
        void onLongClick();
    }
}
