/*
 * Checks the in-app update rules: completeUpdate needs a newer catalogued version, nonzero error
 * codes become InstallException failures, intent choice by update type with a recency-bounded
 * fallback, replies to requests made before binding, hex conversion, and size formatting for files
 * and folders.
 */
package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.play.core.install.InstallException;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import module.AppModule;
import taskapi.PendingTask;
import taskapi.TaskSource;
import updatecore.UpdateServiceBinder;

@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();

    private UpdateService service() {
        ContextProvider context = new ContextProvider(new AppModule(app));
        // ProviderFactory mode 0 yields the ContextHelper and mode 2 the ContextClient that the
        // service needs.
        return new UpdateService((ContextHelper) new ProviderFactory(context, 0).get(), (ContextClient) new ProviderFactory(context, 2).get());
    }

    private static PendingTask await(PendingTask task) throws InterruptedException {
        // Waits up to 500 × 10 ms = 5 s for the task to complete.
        for (int i = 0; i < 500 && !task.complete; i++) Thread.sleep(10);
        assertTrue(task.complete);
        return task;
    }

    private PendingIntent pending(int code) {
        // A distinct request code and action for each code keep the four PendingIntents apart.
        return PendingIntent.getActivity(app, code, new Intent("flow" + code), PendingIntent.FLAG_IMMUTABLE);
    }

    @Test
    public void completeUpdateInstallsOnlyANewerVersion() throws Exception {
        UpdateService service = service();
        // Without a newer version in the catalogue, completeUpdate fails with code -7.
        assertEquals(-7, ((InstallException) await(service.completeUpdate()).exception).getErrorCode());
        int installed = new ContextHelper(app).versionCode(app.getPackageName());
        // Records installed + 1 under the package name in the catalogue preferences, so an update
        // counts as newer.
        app.getSharedPreferences(UpdateServiceBinder.CATALOGUE, 0).edit().putInt(app.getPackageName(), installed + 1).commit();
        // Completes with neither an exception nor a result.
        PendingTask done = await(service.completeUpdate());
        assertNull(done.exception);
        assertNull(done.result);
    }

    @Test
    public void errorCodesOtherThanZeroFail() {
        UpdateService service = service();
        TaskSource missing = new TaskSource();
        // A reply with no error.code fails with -2.
        new CompleteUpdateCallback(service, missing).onCompleteUpdate(new Bundle());
        assertEquals(-2, ((InstallException) missing.task.exception).getErrorCode());
        TaskSource info = new TaskSource();
        Bundle reply = new Bundle();
        reply.putInt("error.code", -9);
        // A -9 in the reply is passed through as the exception's code, and no result is set.
        new RequestInfoCallback(service, info, app.getPackageName()).onRequestInfo(reply);
        assertEquals(-9, ((InstallException) info.task.exception).getErrorCode());
        assertNull(info.task.result);
    }

    @Test
    public void intentForPicksByTypeThenFallsBackOnlyWhenAllowedAndRecent() {
        PendingIntent immediate = pending(1), flexible = pending(2), immediateFallback = pending(3), flexibleFallback = pending(4);
        UpdateIntents both = new UpdateIntents(2, 30, 7, immediate, flexible, immediateFallback, flexibleFallback);
        // Type 0 gets the flexible intent and type 1 the immediate one; type 2 gets nothing.
        assertSame(flexible, both.intentFor(new UpdateOptions(0, true)));
        assertSame(immediate, both.intentFor(new UpdateOptions(1, true)));
        assertNull(both.intentFor(new UpdateOptions(2, true)));
        // With the primary intents null and 7 not above 7, the fallbacks are chosen by type.
        UpdateIntents recent = new UpdateIntents(2, 7, 7, null, null, immediateFallback, flexibleFallback);
        assertSame(flexibleFallback, recent.intentFor(new UpdateOptions(0, true)));
        assertSame(immediateFallback, recent.intentFor(new UpdateOptions(1, true)));
        // When the options forbid fallbacks, a null primary gives null.
        assertNull(recent.intentFor(new UpdateOptions(0, false)));
        assertNull(recent.intentFor(new UpdateOptions(1, false)));
        // 8 is above 7, so the fallbacks are too old to use.
        UpdateIntents stale = new UpdateIntents(2, 8, 7, null, null, immediateFallback, flexibleFallback);
        assertNull(stale.intentFor(new UpdateOptions(0, true)));
        assertNull(stale.intentFor(new UpdateOptions(1, true)));
    }

    @Test
    public void requestsMadeBeforeTheServiceIsBoundAllGetTheirReply() throws Exception {
        UpdateService service = service();
        // Both requests are made before the service is bound and must each still get result code
        // 1.
        PendingTask first = service.requestUpdateInfo(), second = service.requestUpdateInfo();
        assertEquals(1, ((UpdateIntents) await(first).result).resultCode);
        assertEquals(1, ((UpdateIntents) await(second).result).resultCode);
        // A request made after binding also succeeds.
        assertNull(await(service.requestUpdateInfo()).exception);
    }

    @Test
    public void hexRoundTripsAndRejectsOddLength() {
        byte[] bytes = {0x0A, (byte) 0xFF, 0, 0x7F};
        // Output is lowercase, two digits a byte.
        assertEquals("0aff007f", FileUtils.toHex(bytes));
        // Parsing accepts mixed case.
        assertArrayEquals(bytes, FileUtils.fromHex("0AFF007f"));
        try {
            // An odd number of digits throws IllegalArgumentException.
            FileUtils.fromHex("abc");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void formatSizeOfFilesAndFolders() throws Exception {
        File folder = tmp.newFolder("album");
        File photo = new File(folder, "a.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // 1536 bytes is 1536 / 1024 = 1.50KB.
            out.write(new byte[1536]);
        }
        File sub = new File(folder, "sub");
        sub.mkdir();
        try (FileOutputStream out = new FileOutputStream(new File(sub, "b.jpg"))) {
            out.write(new byte[512]);
        }
        assertEquals("1.50KB", FileUtils.formatSize(photo));
        // Folders are summed recursively: 1536 + 512 = 2048 bytes, shown as 2.00KB.
        assertEquals("2.00KB", FileUtils.formatSize(folder));
        // A missing file and an empty folder both read 0B.
        assertEquals("0B", FileUtils.formatSize(new File(folder, "missing.jpg")));
        assertEquals("0B", FileUtils.formatSize(tmp.newFolder("empty")));
    }
}
