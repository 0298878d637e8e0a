/*
 * Tests the video picker and preview. setUp writes six files into the cache directory, registers
 * their durations with ShadowMediaMetadataRetriever, serves their paths through MediaLibrary under
 * the media store authority, grants storage permission, opens VideoChooseActivity and waits until
 * the grid shows all six. names, durations and paths are parallel arrays: index i is one clip.
 * Tests tap clips, build the preview from the intent started for result, and check confirmation
 * results, rejection toasts, the transcoding of the big file and playback.
 */
package com.cyvimex.ui.shoot;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.biu.activity.PlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPickTest {
    /**
     * Each index tests one case: 1 is too short at 1500 ms, 2 is not mp4, 3 runs 20000 ms, 4 is
     * large, and 5 has extra dots and an upper-case ending.
     */
    private final String[] names = {"ok.mp4", "short.mp4", "clip.avi", "long.mp4", "big.mp4", "trip.day1.MP4"};
    private final long[] durations = {10000, 1500, 5000, 20000, 12000, 8000};
    /**
     * Filled in setUp with each file's full path, in the same order as names.
     */
    private final String[] paths = new String[names.length];
    private VideoChooseActivity choose;
    private RecyclerView grid;
    private Intent previewIntent;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "videos");
        dir.mkdirs();
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // big.mp4 is set to 6 MiB (6 × 1024 × 1024 = 6291456 bytes) and every other file
                // to 1 KiB; setLength sizes the file without writing any content.
                out.setLength(names[i].startsWith("big") ? 6L * 1024 * 1024 : 1024);
            }
            paths[i] = file.getPath();
            // Durations are registered in milliseconds as strings, so ok.mp4's 10000 is shown as
            // 0:10 in the grid.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(paths[i]),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durations[i]));
        }
        // The static fields must be set before the provider is created and the activity queries
        // it.
        MediaLibrary.videos = paths;
        MediaLibrary.refused = false;
        // Registering under MediaStore.AUTHORITY routes the activity's media store queries to
        // MediaLibrary.
        Robolectric.buildContentProvider(MediaLibrary.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choose = Robolectric.buildActivity(VideoChooseActivity.class).setup().get();
        grid = (RecyclerView) choose.findViewById(R.id.recycle_video);
        StandIn.await(() -> grid.getAdapter().getItemCount() == names.length);
    }

    /** The device's media library, holding the videos made for the test. */
    public static class MediaLibrary extends ContentProvider {
        /**
         * Paths returned by query, one row each, in array order.
         */
        static String[] videos;
        /**
         * When true, query throws SecurityException as a denied read would.
         */
        static boolean refused;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (refused) {
                throw new SecurityException("Permission Denial: reading the media library");
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            for (String path : videos) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps a clip in the grid and, unless refused, opens the preview on it. */
    private VideoPreviewActivity preview(int index) throws Exception {
        // Keeps the started intent so a test can later deliver a result for it back to choose.
        StandIn.tapRow(grid, R.id.iv_video, index);
        previewIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(VideoPreviewActivity.class, previewIntent).setup().get();
    }

    @Test
    public void theGridListsTheVideosWithTheirDurations() throws Exception {
        // findViewById returns the first matching cell, which belongs to ok.mp4.
        TextView first = (TextView) grid.findViewById(R.id.tv_time);
        StandIn.await(() -> first.getText().length() > 0);
        assertEquals("0:10", first.getText().toString());

        // Tapping short.mp4 (1500 ms) only shows a toast and opens no preview.
        StandIn.tapRow(grid, R.id.iv_video, 1);
        assertEquals("视频过短或者已损坏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReadAgainOnTheGrantListsEachVideoOnceAndARefusedReadOnlyClosesTheDialog() throws Exception {
        // The old data reference lets the wait detect that a new list was loaded after the grant.
        Object before = ((VideoAdapter) grid.getAdapter()).getData();
        choose.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        StandIn.await(() -> ((VideoAdapter) grid.getAdapter()).getData() != before);
        // The re-read replaces the list rather than appending to it, so the preview still receives
        // exactly six URLs.
        preview(5);
        assertEquals(names.length, previewIntent.getStringArrayListExtra("videoImgUrls").size());

        // With refused set, a new picker's query throws; the test waits until its dialog has been
        // dismissed.
        MediaLibrary.refused = true;
        Robolectric.buildActivity(VideoChooseActivity.class).setup();
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePreviewConfirmsAShortMp4AndTheResultCarriesItsPath() throws Exception {
        VideoPreviewActivity preview = preview(0);
        preview.findViewById(R.id.tv_Confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Intent result = shadowOf(preview).getResultIntent();
        assertEquals(paths[0], result.getStringExtra("videoData"));

        // Delivering the preview's result to choose makes it pass the same path on in its own
        // result and finish.
        shadowOf(choose).receiveResult(previewIntent, Activity.RESULT_OK, result);
        assertEquals(paths[0], shadowOf(choose).getResultIntent().getStringExtra("videoData"));
        assertTrue(choose.isFinishing());

    }

    @Test
    public void anMp4WithMoreDotsAndAnUpperCaseEndingIsTaken() throws Exception {
        // trip.day1.MP4 is accepted even though its name has more dots and its ending is upper
        // case.
        VideoPreviewActivity preview = preview(5);
        preview.findViewById(R.id.tv_Confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(paths[5], shadowOf(preview).getResultIntent().getStringExtra("videoData"));
    }

    @Test
    public void aClipThatIsNotMp4OrTooLongShowsItsToast() throws Exception {
        // clip.avi is rejected for its format and long.mp4 for its 20000 ms length, each with its
        // own toast.
        preview(2).findViewById(R.id.tv_Confirm).performClick();
        assertEquals("仅支持MP4格式的视频文件上传", ShadowToast.getTextOfLatestToast());
        preview(3).findViewById(R.id.tv_Confirm).performClick();
        assertEquals("仅支持15秒以内的视频哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBigFileIsTranscodedAndTheResultCarriesTheNewPath() throws Exception {
        // The 6 MiB file is handled asynchronously: the result names a new file of the same length
        // as the source.
        VideoPreviewActivity preview = preview(4);
        preview.findViewById(R.id.tv_Confirm).performClick();
        StandIn.await(preview::isFinishing);
        String out = shadowOf(preview).getResultIntent().getStringExtra("videoData");
        assertNotEquals(paths[4], out);
        assertEquals(new File(paths[4]).length(), new File(out).length());
    }

    @Test
    public void thePlayButtonPlaysTheFile() throws Exception {
        VideoPreviewActivity preview = preview(0);
        ViewPager pager = (ViewPager) preview.findViewById(R.id.pager);
        // Taps the play button in the pager's last child view.
        StandIn.tapRow(pager, R.id.iv_play, pager.getChildCount() - 1);
        Intent play = shadowOf(preview).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        JCVideoPlayerStandard video = (JCVideoPlayerStandard) player.findViewById(R.id.play_video);
        assertEquals("file://" + paths[0], video.url);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, video.currentState);
    }
}
