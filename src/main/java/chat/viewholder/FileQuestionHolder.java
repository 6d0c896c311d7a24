/*
 * Binds a file attached to a question to a row with the file name, a type icon and a download
 * control. The click resolves the file URI through the question using the enclosing message's
 * online content and hands it to listener.downloadFile. The icon is chosen from the lowercased
 * extension of the question's name.
 */
package chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tinet.onlineservicesdk.R;
import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.bean.OnlineQuestion;
import com.tinet.oslib.model.message.OnlineMessage;

public class FileQuestionHolder extends BaseQuestionHolder {
    private TextView fileNameView;
    private TextView downloadView;
    private ImageView fileIconView;

    public FileQuestionHolder(@NonNull View itemView, OnlineMessage message, SessionClickListener listener) {
        super(itemView, message, listener);
        fileNameView = itemView.findViewById(R.id.tvFileName);
        downloadView = itemView.findViewById(R.id.tvDown);
        fileIconView = itemView.findViewById(R.id.ivBivPic);
    }

    @Override
    public void bind(final OnlineQuestion question) {
        super.bind(question);
        fileNameView.setText(question.getName());
        // Set on every bind, so a recycled row always downloads the question it now shows.
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The download name falls back to the question's text when its name is empty;
                    // the URI is resolved at click time, not at bind time.
                    listener.downloadFile(question.getUri(message.getOnlineContent()), TextUtils.isEmpty(question.getName()) ? question.getText() : question.getName());
                }
            }
        });

        String fileName = question.getName();
        // Uses the same extension table as the file message row: for example "Slides.PPTX"
        // lowercases to "slides.pptx" and matches the ppt branch, while null or empty names get
        // the default icon.
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.toLowerCase().endsWith(".pdf")) {
                fileIconView.setImageResource(R.drawable.ti_ic_file_pdf);
            } else if (fileName.toLowerCase().endsWith(".xls") || fileName.toLowerCase().endsWith(".xlsx")) {
                fileIconView.setImageResource(R.drawable.ti_ic_file_xls);
            } else if (fileName.toLowerCase().endsWith(".doc") || fileName.toLowerCase().endsWith(".docx")) {
                fileIconView.setImageResource(R.drawable.ti_ic_file_doc);
            } else if (fileName.toLowerCase().endsWith(".ppt") || fileName.toLowerCase().endsWith(".pptx")) {
                fileIconView.setImageResource(R.drawable.ti_ic_file_pdf);
            } else if (fileName.toLowerCase().endsWith(".mp3")) {
                fileIconView.setImageResource(R.drawable.ti_ic_file_mp3);
            } else if (fileName.toLowerCase().endsWith(".txt")) {
                fileIconView.setImageResource(R.drawable.ti_ic_file_txt);
            } else {
                fileIconView.setImageResource(R.drawable.ti_ic_file_default);
            }
        } else {
            fileIconView.setImageResource(R.drawable.ti_ic_file_default);
        }
    }
}
