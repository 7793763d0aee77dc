// Stand-in for the video ad SDK's own view (an ad SDK, not rebuilt here): only what PlayClickListener uses.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MBridgeVideoView extends FrameLayout {
    public final TextView playView;
    public final VideoCampaign b_3 = new VideoCampaign();
    /** What each dispatched click ran: "template" for the mode 902 handler, else its event. */
    public final List<String> dispatched = new ArrayList<>();

    public MBridgeVideoView(Context context) {
        super(context);
        playView = new TextView(context);
        addView(playView);
        new MBridgeVideoView$12(this);
    }

    static void access$23600(MBridgeVideoView view) {
        view.dispatched.add("template");
    }

    static void access$23700(MBridgeVideoView view, String event) {
        view.dispatched.add(event);
    }
}
