/*
 * Uploads one local file to a fixed server URL as a multipart/form-data POST on a background
 * thread, then deletes the local copy unless the server sends back its known error text.
 * doInBackground takes the file path from the first Uri and writes a metadata part, the file
 * part's headers, the raw file bytes and a closing boundary. As it goes, it reports percent
 * progress through publishProgress. It returns the server's reply, or null if any step throws, and
 * onPostExecute logs that value.
 */
package in.jalvenia.h4uaffiliate;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class uploadFileToServer extends
        AsyncTask<Uri, String, String> {
    /**
     * Set from the first Uri in doInBackground; totalSize holds its byte length, used as the
     * progress divisor.
     */
    File sourceFile;
    int totalSize = 0;
    String imagepath;
    String FILE_UPLOAD_URL="https://upload.example/android_api/UploadToServer.php";

    @Override
    protected String doInBackground(Uri... params) {
        // Only params[0] is read, and its path must name a readable file on the device.
        imagepath=params[0].getPath();
        sourceFile = new File(imagepath);
        totalSize = (int) sourceFile.length();
        // This is a static setting, so it turns off redirect following for every HttpURLConnection
        // in the process, not just this one.
        HttpURLConnection.setFollowRedirects(false);
        HttpURLConnection conn = null;
        // Upload the file inside AsyncTask doInBackground()
        String fileName = sourceFile.getName();

        String boundary = "---------------------------boundary";
        int bufferSize;
        byte[] buffer;
        try
        {
            URL url = new URL(FILE_UPLOAD_URL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            String closingBoundary = "\r\n" + "--" + boundary + "--" + "\r\n";
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setDoOutput(true);
            // empty metadata part

            String stringHeader =
                    "--" + boundary + "\r\n" +
                            "Content-Disposition: form-data; name=\"metadata\"\r\n\r\n" +
                            "\r\n";

            String stringData =
                    "-----------------------------boundary\r\n" +
                            "Content-Disposition: form-data; name=\"fileToUpload\";"  +
                            " filename=\"" + fileName + "\"\r\n" +
                            "Content-Type: application/octet-stream\r\n" +
                            "Content-Transfer-Encoding: binary\r\n";


            // The file part's body is the file bytes plus the closing boundary, so a 1000-byte
            // file gives 1000 plus the closing string's length.
            long length = (sourceFile.length() + closingBoundary.length());
            stringData += "Content-length: " + length + "\r\n";
            stringData += "\r\n";

            // The body length is headers plus file plus closing boundary, counted in characters,
            // which equals bytes only while every header is ASCII.
            long actualLength = stringData.length() + stringHeader.length() + length ;

            conn.setRequestProperty("Content-length", "" + actualLength);
            // In fixed-length mode the body streams without buffering, so the bytes written
            // afterwards must add up to exactly actualLength.
            conn.setFixedLengthStreamingMode((int) actualLength);
            conn.connect();
            DataOutputStream request = new DataOutputStream(conn.getOutputStream());

            request.writeBytes(stringHeader + stringData);
            request.flush();
            bufferSize = 1024;
            buffer = new byte[bufferSize];
            // read file and write it into form...
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(sourceFile));
            int nRead = -1;
            int progressFile = 0;
            while ((nRead = in.read(buffer)) != -1) {
                request.write(buffer, 0, nRead);
                request.flush();
                progressFile += nRead;
                // Multiplying by 100L first keeps the product from overflowing int. For example,
                // 512 of 2048 bytes gives "25".
                publishProgress("" + progressFile * 100L / totalSize);
            }
            in.close();
            request.writeBytes(closingBoundary);
            request.flush();
            request.close();
            //read response from server here

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));

            StringBuilder response = new StringBuilder();
            for (String line = reader.readLine(); line != null; line = reader.readLine())
            {
                response.append(line);
            }
            // Only this exact reply keeps the local file; any other reply deletes it.
            if(response.toString().equals("Sorry, there was an error uploading your file."))
            {

            }
            else
            {
                sourceFile.delete();
            }
            return response.toString();
        }
        catch (Exception e) {
            // Exceptions are logged and control falls through to return null.
            Log.e("ERROR", e.getMessage(), e);
        }
        finally{
            // Runs on both success and failure, releasing the connection.
            if (conn != null) {
                conn.disconnect();
            }
        }
        // null when the upload failed; otherwise the server's reply.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // Logs the reply, or "null" after a failed upload.
        Log.e("Response", "Response from server: " + result);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // update your progress bar here with the value of values[0];
    }
}
