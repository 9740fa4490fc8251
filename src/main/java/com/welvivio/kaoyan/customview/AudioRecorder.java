/*
 * Records microphone audio as AAC into a file under an askQuestionAudio folder in the download
 * directory, using one shared instance obtained from getInstance. prepareRecorder configures a new
 * MediaRecorder; startRecording starts it, preparing one first if none exists; stopRecording or
 * releaseRecorder stops and frees it. The recorder, file name and folder are held in fields
 * between these calls, so the calls must run in that order on the same instance. When stopping
 * fails, the partial file is deleted.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.media.MediaRecorder;

import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.LogUtils;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private Context context;
    private static AudioRecorder instance;
    private MediaRecorder recorder;
    private String fileName;
    private String saveDir;
    public AudioRecorder(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: the Context from the first caller is kept, and later Context
     * arguments are ignored.
     */
    public static AudioRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder(context);
                }
            }
        }
        return instance;
    }

/**
     * 初始化录音对象mediaRecorder
     */

    public void prepareRecorder(String fileName) {
        this.fileName = fileName;
        // MediaRecorder requires the source, then the output format, then the encoder, then the
        // output file, all before prepare(). Setting them in another order makes the setters
        // throw.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        saveDir = CommonUtils.getDownloadDir() + File.separator + "askQuestionAudio";
        CommonUtils.ensureDirectory(saveDir);
        recorder.setOutputFile(saveDir+File.separator + this.fileName);
        // Caps each recording at 1000*60*10 ms, which is ten minutes.
        recorder.setMaxDuration(1000*60*10);
        /* 准备 */
        try {
            // A failed prepare is logged and the recorder is released; startRecording then
            // fails and passes the error on to its caller.
            recorder.prepare();
        } catch (IOException e) {
            LogUtils.logDebug(e.toString(),"");
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording() {
        if (null == recorder) {
            return;
        }
        try {
            recorder.stop();// 停止录制
            recorder.release();// 释放录制对象
            recorder = null;
            // Cleared only after a successful stop; fileName keeps its old value.
            saveDir = "";
        } catch (RuntimeException e) {
            LogUtils.logDebug(e.toString(),"");
            // stop() throws when no valid audio was captured, for example when it is called right
            // after start. The recorder is then reset and freed, and the unusable file is removed.
            recorder.reset();
            recorder.release();
            recorder = null;

            // saveDir still holds the folder here, because it is cleared only after the delete.
            File file = new File(saveDir + File.separator + fileName);
            if (file.exists()) {
                file.delete();
            }
            saveDir = "";
        }
    }

    /**
     * fileName is used only when no recorder is prepared; an existing recorder starts with the
     * name it was prepared with. A failed start releases the recorder and throws on.
     */
    public void startRecording(String fileName) {
        try {

            if (null != recorder) {
                recorder.start();
            } else {
                prepareRecorder(fileName);
                recorder.start();
            }
        } catch (Exception e) {
            LogUtils.logDebug(e.toString(),"");
            if (null != recorder) {
                recorder.reset();
                recorder.release();
            }
            recorder = null;
            // The recorder has already been released and set to null, so a retry prepares a fresh
            // one.
            throw e;
        }
    }

    public void releaseRecorder() {
        try {
            if (null != recorder) {
                // Calling stop() on a recorder that was prepared but never started throws, which
                // leads to the catch block and deletes the file.
                recorder.stop();// 停止录制
                recorder.release();// 释放录制对象
            }
            recorder = null;
            saveDir = "";
        } catch (RuntimeException e) {
            LogUtils.logDebug(e.toString(),"");
            if (null != recorder) {
                recorder.reset();
                recorder.release();
            }
            recorder = null;

            File file = new File(saveDir + File.separator + fileName);
            if (file.exists()) {
                file.delete();
            }
            saveDir = "";
        }
    }
}
