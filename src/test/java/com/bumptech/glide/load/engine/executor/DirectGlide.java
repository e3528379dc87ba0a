package com.bumptech.glide.load.engine.executor;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.google.common.util.concurrent.MoreExecutors;

/** Test helper: Glide with executors that run at once (GlideExecutor's constructor is package-private). */
public class DirectGlide {
    public static void init(Context context) {
        // Direct executors run each load on the calling thread, so results are there when the call
        // returns.
        GlideExecutor direct = new GlideExecutor(MoreExecutors.newDirectExecutorService());
        Glide.init(context, new GlideBuilder().setSourceExecutor(direct).setDiskCacheExecutor(direct)
                .setAnimationExecutor(direct));
    }
}
