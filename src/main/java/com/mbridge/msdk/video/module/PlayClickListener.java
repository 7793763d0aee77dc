/*
 * Handles a debounced click on the play control by recording which kind of view was tapped, then
 * starting one of two play paths on the enclosing video view.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.NoDoubleClickListener;

final class PlayClickListener extends NoDoubleClickListener {
    final MBridgeVideoView$12 holder;

    PlayClickListener(MBridgeVideoView$12 holder) {
        this.holder = holder;
    }

    @Override
    protected final void onNoDoubleClick(View view) {
        // A TextView tap records source 1, and any other view records source 2.
        if (view instanceof TextView) {
            this.holder.this$0.b_3.setTriggerClickSource(1);
        } else {
            this.holder.this$0.b_3.setTriggerClickSource(2);
        }

        // The null check keeps a missing template mode from throwing. Code 902 takes the
        // no-argument path, and anything else takes the path tagged "video_play_click".
        if (this.holder.this$0.b_3.getRewardTemplateMode() != null && this.holder.this$0.b_3.getRewardTemplateMode().f() == 902) {
            MBridgeVideoView.access$23600(this.holder.this$0);
        } else {
            MBridgeVideoView.access$23700(this.holder.this$0, "video_play_click");
        }

    }
}
