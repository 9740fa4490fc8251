package com.welvivio.kaoyan.net;

import android.os.Looper;

import com.welvivio.kaoyan.been.UpdateInfo;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.UpdateContract;
import com.welvivio.kaoyan.presenter.UpdatePresenterImpl;
import com.welvivio.kaoyan.update.BaseUrlLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start path's calls, built by the app's own model code, reach the stand-in and their replies
 * reach the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void serviceHostsAreStoredFromTheServer() throws Exception {
        BaseUrlLoader.getInstance().fetchBaseUrls();

        StandInRule.awaitOnMain(() -> standIn.server.url("").equals(AppPrefs.getBaseUrl()));
        assertEquals(standIn.server.url(""), AppPrefs.getBaseOtherUrl());
        assertEquals(standIn.server.url("/files/oss"), AppPrefs.getBaseOssAudioUrl());
        assertEquals(standIn.server.url(""), AppPrefs.getBaseOssStsUrl());
    }

    @Test
    public void updateCheckReachesTheViewOnTheMainThread() throws Exception {
        final AtomicReference<UpdateInfo.ResultDataBean> shown = new AtomicReference<>();
        final AtomicBoolean onMain = new AtomicBoolean();
        new UpdatePresenterImpl(new UpdateContract.View() {
            @Override
            public void showUpdateInfo(UpdateInfo.ResultDataBean info) {
                // Recorded inside the callback itself, since the presenter must switch to the main
                // thread before calling the view.
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
                shown.set(info);
            }
        }).checkUpdate();

        StandInRule.awaitOnMain(() -> shown.get() != null);
        assertTrue(onMain.get());
        UpdateInfo.ResultDataBean.UpdatedBean release = shown.get().getVersionUpdated().get(0);
        assertEquals(77, release.getVersionCode());
        assertEquals(standIn.server.url("/files/app/kaoyan-3.1.2.apk"), release.getUrl());
        // Checking that the beta list is empty also requires it to be non-null.
        assertTrue(shown.get().getBetaVersionUpdated().isEmpty());
    }
}
