/*
 * Tests live video through the live square, the player and the member's own room list. openSquare
 * logs in, stores main and returns once the replay title shows, so later steps can go back to
 * main's shopping tab. playing reads the player's VideoView through its Robolectric shadow, fails
 * unless the view is in the started state, and returns the URI so tests can compare stream
 * addresses. The broadcast test grants camera and audio permissions first, then checks the
 * streaming intent instead of running that activity.
 */
package com.zaldazo.imopei.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.AVStreamingActivity;
import com.zaldazo.imopei.views.LiveListActivity;
import com.zaldazo.imopei.views.LiveSquareActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.PLVideoTextureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Live video: the live square that the home page opens (rooms live now and recordings), watching
 * a room with the goods it sells, and the member's own rooms where a broadcast starts.
 */
public class LiveTest extends BrowseTestCase {

    /**
     * Set by openSquare or by a test's own login; the first test returns to its shopping tab after
     * the player finishes.
     */
    private MainActivity main;

    private LiveSquareActivity openSquare() {
        main = login(MEMBER, PASSWORD);
        await(() -> shown(main, R.id.iv_live_square) != null);
        click(shown(main, R.id.iv_live_square));
        LiveSquareActivity square = follow(main, LiveSquareActivity.class);
        // Returns once the replay title shows; the tests check the live-now room and its labels
        // directly.
        await(() -> texts(square).contains("华锐刹车系统讲解（回放）"));
        return square;
    }

    private static String playing(PLVideoTextureActivity player) {
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        // The START check sits inside the helper, so every URI comparison also proves the video is
        // playing.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        return video.getVideoURIString();
    }

    @Test
    public void liveRoomPlaysItsStreamAndSellsItsGoods() {
        LiveSquareActivity square = openSquare();
        assertTrue(texts(square).contains("直播中"));
        clickText(square, "华南经销直播间：机油选购");
        PLVideoTextureActivity player = follow(square, PLVideoTextureActivity.class);
        assertTrue(texts(player).contains("华南经销直播间：机油选购"));
        assertEquals("https://play.live.shop.example/mall/lr-1.m3u8", playing(player));
        // 离开一下再回来：接着播放
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(player);
        assertEquals("https://play.live.shop.example/mall/lr-1.m3u8", playing(player));

        click(player, R.id.iv_goods);
        PopupWindow goods = popup();
        RecyclerView list = (RecyclerView) goods.getContentView().findViewById(R.id.rl_content_layout);
        await(() -> withText(list, "粤星摩托车机油 10W-40 1L") != null);
        assertTrue(withText(list, "粤星全合成机油 5W-30 4L") != null);
        // The iv_goto in row 1 of the goods popup adds that goods to the cart. This is checked
        // first by the toast, then by its title on the shopping tab.
        click(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_goto));
        await(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        player.finish();
        click(main, R.id.shopping);
        await(() -> texts(main).contains("粤星摩托车机油 10W-40 1L"));
    }

    @Test
    public void recordingPlaysTheReplay() {
        LiveSquareActivity square = openSquare();
        assertTrue(texts(square).contains("回放"));
        clickText(square, "华锐刹车系统讲解（回放）");
        PLVideoTextureActivity player = follow(square, PLVideoTextureActivity.class);
        assertEquals("https://vod.live.shop.example/mall/lr-2.mp4", playing(player));
    }

    @Test
    public void ownRoomStartsABroadcast() {
        // Granted before the login, so both permissions are already held when the broadcast is
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        main = login(MEMBER, PASSWORD);
        click(main, R.id.me);
        await(() -> shown(main, R.id.me_live) != null);
        click(shown(main, R.id.me_live));
        LiveListActivity rooms = follow(main, LiveListActivity.class);
        await(() -> texts(rooms).contains("华南经销直播间：机油选购"));
        assertTrue(texts(rooms).contains("点击开始你的直播"));

        clickText(rooms, "华南经销直播间：机油选购");
        // Confirming the room starts the streaming activity. The test only reads the intent,
        // checking its class name and the push address in INPUT_TEXT.
        click(shown(rooms, R.id.btn_confirm));
        Intent streaming = shadowOf(rooms).getNextStartedActivity();
        assertEquals(AVStreamingActivity.class.getName(), streaming.getComponent().getClassName());
        assertEquals("rtmp://push.live.shop.example/mall/lr-1", streaming.getStringExtra("INPUT_TEXT"));
    }

    @Test
    public void memberWithoutRoomsSeesNoRooms() {
        main = login("13800000002", PASSWORD);
        click(main, R.id.me);
        await(() -> shown(main, R.id.me_live) != null);
        click(shown(main, R.id.me_live));
        LiveListActivity rooms = follow(main, LiveListActivity.class);
        // The repair-shop login has no rooms and gets the empty-list message, including its line
        // break.
        await(() -> texts(rooms).contains("暂时没有相关直播信息\n更多功能请到后台设置"));
    }
}
