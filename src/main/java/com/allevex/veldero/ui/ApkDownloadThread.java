/*
 * Downloads a file over HTTP on its own thread and saves it in the app's external files folder,
 * then reports back to Tixing. run() sends a GET to the given URL. A non-200 status, or any
 * protocol or I/O exception, goes to tixing.downloadFailed(); a finished copy goes to
 * tixing.scheduleInstall(). The saved file name is fixed, so each download overwrites the last
 * one. Both callbacks run on this worker thread, not on the UI thread.
 */
package com.allevex.veldero.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadThread extends Thread {
	final Tixing tixing;
	private final String url;
	ApkDownloadThread(Tixing tixing, String url)
    {
        this.tixing = tixing;
        this.url = url;
    }
	public void run() {
        HttpClient client = new DefaultHttpClient();
        HttpGet get =new HttpGet(url);
        HttpResponse response;
        try {
            response = client.execute(get);
            // Only a 200 answer carries the update file.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                tixing.downloadFailed();
                return;
            }
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();
            FileOutputStream fileOutputStream = null;
            if (is != null) {
            	// The app's own folder, which other apps cannot write to.
            	File file = new File(
                        tixing.getExternalFilesDir(null),"updateapksamples.apk");
                fileOutputStream = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int ch = -1;
                // Copies the stream in 1024-byte chunks and writes only the ch bytes each read
                // returned, so a short final chunk is written at its true length.
                while((ch = is.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0,ch);
                }            
            }
            if(fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            // Reached after a full copy, and also when getContent() returned null, in which case
            // no file was written.
            tixing.scheduleInstall();
        } catch (ClientProtocolException e) {
            e.printStackTrace();  
            tixing.downloadFailed();
        } catch (IOException e) {
            e.printStackTrace();
            tixing.downloadFailed();
        }        
    }
}
