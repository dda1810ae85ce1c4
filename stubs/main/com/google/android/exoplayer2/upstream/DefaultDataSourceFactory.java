/* Stand-in for ExoPlayer (not served here): a player that keeps its media, play state and position; it renders nothing. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    final DataSource.Factory baseFactory;

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseFactory) {
        this.baseFactory = baseFactory;
    }
}
