/*
 * Binds an image attached to a question. The image is loaded through the kit's global image loader
 * with a default drawable, and tapping it opens the image through listener.onImageMessageClick.
 * Both URIs come from the question, resolved against the enclosing message's online content.
 */
package chat.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tinet.onlineservicesdk.R;
import com.tinet.oskit.TOSClientKit;
import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oskit.listener.TImageLoader;
import com.tinet.oslib.model.bean.OnlineQuestion;
import com.tinet.oslib.model.message.OnlineMessage;

import java.util.ArrayList;

public class ImageQuestionHolder extends BaseQuestionHolder {
    private ImageView imageView;

    public ImageQuestionHolder(@NonNull View itemView, OnlineMessage message, SessionClickListener listener) {
        super(itemView, message, listener);
        imageView = itemView.findViewById(R.id.ivBivPic);
    }

    @Override
    public void bind(final OnlineQuestion question) {
        super.bind(question);
        TImageLoader imageLoader = TOSClientKit.getImageLoader();
        // The same default drawable is passed for both drawable arguments.
        imageLoader.loadImage(imageView, question.getUri(message.getOnlineContent()), R.drawable.ti_ic_load_default_image, R.drawable.ti_ic_load_default_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // A one-item list with index 0, so only this image is offered; its URI is
                    // built with the false flag, unlike the displayed one.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(question.getUri(message.getOnlineContent(), false));
                    listener.onImageMessageClick(list, 0);
                }
            }
        });
    }
}
