/*
 * Stream helpers: reading one line from a pushback byte stream, draining a stream into a byte
 * array, and writing a byte array to a file.
 */
package app.download;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class FileUtils {
    /**
     * 从输入流中读取一行
     */
    public static String readLine(PushbackInputStream in) throws IOException {
        char[] lineBuffer = new char[128];
        int room = lineBuffer.length; //缓存区剩余容量
        int offset = 0;//当前已经存储了多少个字符
        int c;//读到一个字符
        // Each byte becomes one char, with no charset decoding. A line ends at '\n', '\r' or
        // "\r\n", and the terminator is dropped. Example: "ab\rcd" returns "ab" and pushes 'c'
        // back for the next call.
        loop: while (true) {
            switch (c = in.read()) {
                case -1:
                case '\n':
                    break loop;

                case '\r':
                    int c2 = in.read();
                    if ((c2 != '\n') && (c2 != -1)) {
                        in.unread(c2);
                    }
                    break loop;

                default:
                    // When 128 chars are stored, a 256-char buffer replaces the old one and room
                    // becomes 127, since the slot for c is already counted.
                    if (--room < 0) {//处理缓存去剩余容量用完的问题
                        char[] tempBuffer = new char[offset + 128];
                        room = tempBuffer.length - offset - 1;
                        System.arraycopy(lineBuffer, 0, tempBuffer, 0, offset);//copy数组
                        lineBuffer = tempBuffer;
                    }
                    lineBuffer[offset++] = (char) c; //存入当前的字符;
                    break;
            }
        }
        // An empty line returns "", while null is returned only at end of stream with nothing
        // read.
        if ((c == -1) && (offset == 0)) {
            return null;
        }
        return String.copyValueOf(lineBuffer, 0, offset);
    }

    /*
    * 从输入流中读取所有字节，返回字节数组
    */
    public static byte[] readAllBytes(InputStream inStream) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        bout.close();//关流
        // Closes the caller's stream once it is drained.
        inStream.close();
        return bout.toByteArray();
    }

    /**
     * 将字节数组写入指定的文件file中
     */
    public static void writeFile(File file, byte[] data) throws Exception {

        // Replaces any existing content; the stream is closed even if the write throws.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            fileOutputStream.write(data);
        } finally {
            fileOutputStream.close();
        }
    }
}
