package com.bumptech.glide;

import model.Channel;

/** The channel handed to and back from FullScreenLiveActivity. */
public final class CurrentChannel {
    public static Channel channel;

    private CurrentChannel() {
    }
}
