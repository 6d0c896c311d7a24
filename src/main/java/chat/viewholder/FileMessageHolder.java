/*
 * Binds a file-type chat message to a row showing the file name, a type icon and a download
 * control. bind reads the message's online content, which may be a FileMessage or a
 * ChatAttachmentMessage. Each branch sets the name and wires the download click to
 * listener.downloadFile with that content's URI and name. The collected file name then picks the
 * icon by its lowercased extension, falling back to a default icon.
 */
package chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tinet.onlineservicesdk.R;
import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.message.OnlineMessage;
import com.tinet.oslib.model.message.content.ChatAttachmentMessage;
import com.tinet.oslib.model.message.content.FileMessage;
import com.tinet.oslib.model.message.content.OnlineServiceMessage;

public class FileMessageHolder extends BaseMessageHolder {
    private TextView fileNameView;
    private TextView downloadView;
    private ImageView fileIconView;

    public FileMessageHolder(@NonNull View itemView, SessionClickListener listener) {
        super(itemView, listener);
        LinearLayout layout = itemView.findViewById(R.id.layout);
        downloadView = itemView.findViewById(R.id.tvDown);
        fileNameView = itemView.findViewById(R.id.tvFileName);
        fileIconView = itemView.findViewById(R.id.ivBivPic);
    }

    @Override
    public void bind(OnlineMessage message) {
        super.bind(message);
        // Stays empty when the content is neither file type, which leads to the default icon
        // below.
        String fileName = "";
        final OnlineServiceMessage serviceMessage = message.getOnlineContent();
        if (serviceMessage instanceof FileMessage) {
            final FileMessage fileMessage = (FileMessage) serviceMessage;
            fileName = fileMessage.getName();
            fileNameView.setText(fileName);
            if (null != downloadView) {
                // The listener is replaced on every bind, so a recycled row never downloads a file
                // bound earlier.
                downloadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.downloadFile(fileMessage.getUri(), fileMessage.getName());
                        }
                    }
                });
            }
        } else if (serviceMessage instanceof ChatAttachmentMessage) {
            ChatAttachmentMessage attachmentMessage = (ChatAttachmentMessage) serviceMessage;
            fileName = attachmentMessage.getFileName();
            fileNameView.setText(attachmentMessage.getFileName());
            final ChatAttachmentMessage finalAttachmentMessage = attachmentMessage;
            downloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.downloadFile(finalAttachmentMessage.getUri(), finalAttachmentMessage.getFileName());
                    }
                }
            });
        }
        // Lowercasing makes the match case-insensitive: "Report.PDF" becomes "report.pdf" and gets
        // the PDF icon, while a name with no listed extension, such as "notes.csv", gets the
        // default icon.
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
            // Null or empty names get the default icon, and so does content that matched neither
            // file type above.
            fileIconView.setImageResource(R.drawable.ti_ic_file_default);
        }
    }
}
