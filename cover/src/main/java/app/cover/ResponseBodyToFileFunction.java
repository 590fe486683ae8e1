/*
 * Streams a response body to a fixed file for use as an Rx map step, as in
 * VideoDownloadPresenter.downloadVideo, and returns that file.
 */
package app.cover;

import io.reactivex.functions.Function;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Writes a response body into the given file and returns that file.
 */
public final class ResponseBodyToFileFunction implements Function<ResponseBody, File> {
    private final File file;

    public ResponseBodyToFileFunction(File file) {
        this.file = file;
    }

    @Override
    public final File apply(ResponseBody responseBody) throws Exception {
        InputStream inputStream = responseBody.byteStream();
        try {
            // Opening the stream empties any existing file; if opening fails, the outer finally
            // still closes the body stream.
            FileOutputStream fileOutputStream = new FileOutputStream(this.file);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            try {
                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                byte[] bytes = new byte[4096];
                while (true) {
                    int len = bufferedInputStream.read(bytes);
                    if (len == -1) break;
                    fileOutputStream.write(bytes, 0, len);
                }
                fileOutputStream.flush();
            } finally {
                // Nested finally blocks close the buffered input even if closing the output
                // throws. A failure leaves a partial file for the caller to remove.
                try {
                    fileOutputStream.close();
                } finally {
                    bufferedInputStream.close();
                }
            }
        } finally {
            inputStream.close();
        }
        return this.file;
    }
}
