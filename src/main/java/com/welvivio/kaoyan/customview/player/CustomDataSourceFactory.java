package com.welvivio.kaoyan.customview.player;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * 播放器的数据源工厂：本地文件、asset、content:// 与 http(s) 地址都由 DefaultDataSource 读取，
 * http 请求带上给定的 User-Agent。
 */
public class CustomDataSourceFactory implements DataSource.Factory {
    private final DefaultDataSourceFactory defaultFactory;

    public CustomDataSourceFactory(Context context, String userAgent) {
        defaultFactory = new DefaultDataSourceFactory(context.getApplicationContext(), userAgent);
    }

    @Override
    public DataSource createDataSource() {
        return defaultFactory.createDataSource();
    }
}
