/*
 * Checks the play view's click listener on the stub MBridgeVideoView: which click source it stores
 * on the campaign, which handler each click reaches, and that a second click too soon after the
 * first is dropped.
 */
package com.mbridge.msdk.video.module

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayClickListenerTest {
    private val view = MBridgeVideoView(Robolectric.buildActivity(Activity::class.java).setup().get())

    @Test
    fun tapOnPlayViewSetsSourceAndDispatchesOnce() {
        // The clock is not advanced between these clicks, so only the first is expected to reach a
        // handler.
        view.playView.performClick()
        view.playView.performClick()
        assertEquals(1, view.b_3.triggerClickSource)
        assertEquals(listOf("video_play_click"), view.dispatched)
    }

    @Test
    fun otherViewsGiveSourceTwoAndMode902TakesItsOwnHandler() {
        view.b_3.rewardTemplateMode = VideoCampaign.RewardTemplateMode(902)
        // Calls the registered listener with a view other than the play view, which is the case
        // that sets source 2.
        shadowOf(view.playView).onClickListener.onClick(View(view.context))
        assertEquals(2, view.b_3.triggerClickSource)
        // Moves the clock on so the next click is not dropped as a repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.b_3.rewardTemplateMode = VideoCampaign.RewardTemplateMode(901)
        view.playView.performClick()
        assertEquals(listOf("template", "video_play_click"), view.dispatched)
    }
}
