/*
 * Base for view holders that bind one OnlineQuestion, keeping the enclosing message and the click
 * listener for subclasses to use.
 */
package chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.bean.OnlineQuestion;
import com.tinet.oslib.model.message.OnlineMessage;

public class BaseQuestionHolder extends BaseViewHolder<OnlineQuestion> {
    protected SessionClickListener listener;
    /**
     * Enclosing message; the file and image subclasses pass its online content to question.getUri
     * to resolve links.
     */
    protected OnlineMessage message;

    public BaseQuestionHolder(@NonNull View itemView, OnlineMessage message, SessionClickListener listener) {
        super(itemView);
        this.listener = listener;
        this.message = message;
    }
}
