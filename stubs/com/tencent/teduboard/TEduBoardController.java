// Stand-in for Tencent's interactive whiteboard SDK TEduBoard (a host, not served by Maven Central;
// not rebuilt): only the members the app calls, written from its callers. It draws nothing; it
// keeps the sync data it is handed, and init() reports the board ready and the history synced, as
// the callbacks the app waits for.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TEduBoardController {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TEduBoardCallback> callbacks = new ArrayList<>();
    private final List<String> syncData = new ArrayList<>();
    private final FrameLayout renderView;
    private boolean initialized;

    public TEduBoardController(Context context) {
        renderView = new FrameLayout(context);
        renderView.setBackgroundColor(Color.WHITE);
    }

    public void addCallback(TEduBoardCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(TEduBoardCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * The auth values, room id and init parameters are all ignored and nothing signs in to the
     * board service. Any user signature, even a wrong one, still gets onTEBInit and
     * onTEBHistroyDataSyncCompleted on the main thread, whereas the SDK signs in with these values
     * first.
     */
    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        initialized = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (TEduBoardCallback callback : new ArrayList<>(callbacks)) {
                    callback.onTEBInit();
                    callback.onTEBHistroyDataSyncCompleted();
                }
            }
        });
    }

    /** Board data that came from the other side of the room. */
    public void addSyncData(String data) {
        // Stored data is never drawn and never passed to onTEBSyncData, so the board looks the
        // same after this call. Data handed over before init() or after uninit() is dropped.
        if (initialized) {
            syncData.add(data);
        }
    }

    /** Asks for a file's details; the stand-in has no file store, so nothing comes back. */
    public void getFileInfo(String fileId) {
    }

    public View getBoardRenderView() {
        return renderView;
    }

    public void reset() {
        syncData.clear();
    }

    public void uninit() {
        initialized = false;
        syncData.clear();
        callbacks.clear();
        main.removeCallbacksAndMessages(null);
    }

    public static class TEduBoardAuthParam {
        public int sdkAppId;
        public String userId;
        public String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    public static class TEduBoardInitParam {
        public TEduBoardColor brushColor;
        public float smoothLevel;
        public String ratio;
        public boolean dataSyncEnable;
        public boolean showRemoteOperator;
        public boolean timSync;
        public boolean drawEnable;
    }

    public static class TEduBoardColor {
        public int red;
        public int green;
        public int blue;
        public int alpha;

        public TEduBoardColor(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }

    public static class ElementItem {
    }

    public static class TEduBoardTranscodeFileResult {
    }

    public interface TEduBoardCallback {
        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBSyncData(String s);

        void onTEBRefresh();

        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBOfflineWarning(int code);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBImageStatusChanged(String imageId, String localImg, int status);

        void onTEBFileUploadStatus(String localFile, int status, int errCode, String errMsg);

        void onTEBFileUploadProgress(String fileName, int totalBytes, int connectTimecost, int uploadSpeed, float percent);

        void onTEBTextElementStatusChange(String elemId, String content, String username, int userId, int status);

        void onTEBTextElementWarning(String elemId, String msg);

        void onTEBVideoStatusChanged(String localFile, int status, float currentTime, float durationTime);

        void onTEBAudioStatusChanged(String localFile, int status, float currentTime, float durationTime);

        void onTEBImageElementStatusChanged(int scene, String eleId, String url, String msg);

        void onTEBMathGraphEvent(int event, String graphId, String type, String data);

        void onTEBSelectElement(List<TEduBoardController.ElementItem> elements);

        void onTEBH5PPTStatusChanged(int progress, String url, String fileId);

        void onTEBH5FileStatusChanged(String url, int fileId);

        void onTEBBackgroundH5StatusChanged(String url, String fileId, int finished);

        void onTEBScrollChanged(String fileId, int boardIndex, double xr, double yr, double scale);

        void onTEBZoomDragStatus(String fileId, int boardIndex, int zoem, int toTeacher);

        void onTEBRectSelected();

        void onTEBFileTranscodeProgress(String localFile, String fileId, String status, TEduBoardController.TEduBoardTranscodeFileResult result);

        void onTEBAddTranscodeFile(String localFile);

        void onTEBDeleteElement(List<String> list);

        void onTEBDeleteFile(String localFile);

        void onTEBAddElement(String elementId, int type, String data);

        void onTEBSnapshot(String seq, int mode, String snapImage);

        void onTEBClassGroupStatusChanged(boolean file, String type, int boardId, String group);

        void onTEBGotoStep(int totalStep, int currentStep);

        void onTEBSwitchFile(String fileId);

        void onTEBGotoBoard(String boardId, String addData);

        void onTEBAddBoard(List<String> lists, String client);

        void onTEBDeleteBoard(List<String> lists, String client);

        void onTEBAddImageElement(String url);

        void onTEBAddImagesFile(String localFile);

        void onTEBSetBackgroundImage(String url);
    }
}
