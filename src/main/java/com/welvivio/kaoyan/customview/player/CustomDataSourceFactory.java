package com.welvivio.kaoyan.customview.player;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Data sources for the player: local files (downloaded lessons), assets and content uris, and
 * http(s) with the app's user agent.
 */
public class CustomDataSourceFactory implements DataSource.Factory {
    private final DefaultDataSourceFactory factory;

    public CustomDataSourceFactory(Context context, String userAgent) {
        factory = new DefaultDataSourceFactory(context, userAgent);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
